/*
 * Drives the settings screen and its neighbours through Robolectric against the server
 * AppTestSupport provides. Most tests sign up and log in a fresh user and tap through the Mine tab
 * into SettingActivity. They then build each activity or service a tap starts from the recorded
 * intent, and check the toasts, dialogs, texts and files that result. Taps go through a local
 * helper that runs the main looper first, and asynchronous results are awaited with
 * AppTestSupport.waitFor. Sharing is observed through an EventBus subscriber, and a system
 * property picks the share platform.
 */
package com.seldavel.caiyiquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jallevel.baselib.config.Constanst;
import com.seldavel.caiyiquan.activity.AboutUsActivity;
import com.seldavel.caiyiquan.activity.FeedBackActivity;
import com.seldavel.caiyiquan.activity.SettingActivity;
import com.seldavel.caiyiquan.activity.TermsServiceActivity;
import com.seldavel.caiyiquan.activity.WebActivity;
import com.seldavel.caiyiquan.event.ShareSuccessEvent;
import com.seldavel.caiyiquan.service.VersionService;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.moments.WechatMoments;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Runs the shared reset both before and after each test, so a test neither inherits nor leaves
     * behind state from another.
     */
    @Before
    @After
    public void freshStart() throws ReflectiveOperationException {
        AppTestSupport.freshStart();
    }

    /** A tap: ButterKnife's click listeners take one tap per turn of the main looper. */
    private static void click(View view) {
        // Draining the looper before the tap, not after, lets whatever the previous tap queued
        // finish first, so this tap is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Opens the settings screen from the Mine tab, as the user does. */
    private static SettingActivity openSettings(String phone) {
        MainActivity main = AppTestSupport.signUpAndLogIn(phone, "abc123");
        click(main.findViewById(R.id.tabMine));
        click(main.findViewById(R.id.tvSetting));
        // The Mine tab starts settings for a result, so the intent is read from the for-result
        // queue; a plain getNextStartedActivity would not see it.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the captured intent gives SettingActivity the same extras the app passed.
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    /** Runs the version check the screen started and returns the service's toast. */
    private static void runVersionCheck(SettingActivity settings) {
        click(settings.findViewById(R.id.versionLayout));
        // Under Robolectric the tap only records the service start, so the test builds
        // VersionService itself from that intent; startCommand(0, 1) passes no flags and start id
        // 1.
        Intent service = shadowOf(settings).getNextStartedService();
        assertEquals(VersionService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(VersionService.class, service).create().startCommand(0, 1);
    }

    @Test
    public void settingsShowCacheAndVersionClearTheCacheAndSendFeedback() throws Exception {
        // A 3 MB file of zero bytes in a subfolder of the cache dir makes the shown cache size
        // large enough to be given in MB.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "j9/pic.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[3 * 1024 * 1024]);
        SettingActivity settings = openSettings("13700000001");
        TextView size = settings.findViewById(R.id.tvCacheSize);
        assertTrue(size.getText().toString(), size.getText().toString().endsWith("MB"));
        assertEquals("V1.0", ((TextView) settings.findViewById(R.id.tvVersion)).getText().toString());

        // The clear action asks first; only the tips dialog's OK deletes the cache and resets the
        // label to 0.00KB with the 已清理 toast.
        click(settings.findViewById(R.id.clearCacheLayout));
        Dialog tips = ShadowDialog.getLatestDialog();
        click(tips.findViewById(R.id.tvTipsOk));
        assertFalse(cached.exists());
        assertEquals("0.00KB", size.getText().toString());
        assertEquals("已清理", ShadowToast.getTextOfLatestToast());

        click(settings.findViewById(R.id.feedbackLayout));
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        ((EditText) feedback.findViewById(R.id.etMsg)).setText("希望多一些展览活动, 谢谢");
        click(feedback.findViewById(R.id.btnConfirm));
        // Submission is asynchronous, so the test waits for the screen to finish before reading
        // the success toast.
        AppTestSupport.waitFor(feedback::isFinishing);
        assertEquals("提交成功,感谢您宝贵的意见", ShadowToast.getTextOfLatestToast());

        click(settings.findViewById(R.id.aboutusLayout));
        Intent web = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Only the path suffix is checked, so the test does not depend on the host part of the
        // URL.
        assertTrue(web.getStringExtra(Constanst.URL).endsWith("/Wap/AboutUs.aspx"));

        // the server's version "1" is the app's own 1.0
        runVersionCheck(settings);
        // The service answers asynchronously, so the toast is polled rather than read once.
        AppTestSupport.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNewerServerVersionOffersTheUpdateAndEmptyFeedbackIsNotSent() throws Exception {
        SettingActivity settings = openSettings("13700000002");
        // Lowering the installed versionName to 0.9.5 makes the server's version 1 count as newer,
        // so the update dialog appears instead of the up-to-date toast.
        shadowOf(settings.getPackageManager())
                .getInternalMutablePackageInfo(settings.getPackageName()).versionName = "0.9.5";
        // The dialog showing before the check is kept so the wait below ends only when a new
        // dialog has been shown.
        Dialog before = ShadowDialog.getLatestDialog();
        runVersionCheck(settings);
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本V1", ((TextView) update.findViewById(R.id.tvVersionTitle)).getText().toString());
        assertEquals("当前为最新版本", ((TextView) update.findViewById(R.id.tvVersionMessage)).getText().toString());
        // not forced: it can be put off
        click(update.findViewById(R.id.btnVersionCancel));
        assertFalse(update.isShowing());

        // 立即更新: the package the server's version names is downloaded into the cache and installed
        runVersionCheck(settings);
        // The second check must show a fresh dialog; comparing against the dismissed one tells
        // them apart.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != update);
        Dialog again = ShadowDialog.getLatestDialog();
        click(again.findViewById(R.id.btnVersionOk));
        // After 立即更新 is tapped, the OK button's label changes to 正在下载 while the download runs.
        assertEquals("正在下载", ((TextView) again.findViewById(R.id.btnVersionOk)).getText().toString());
        // A one-element array lets the lambda store the intent it found, so the test can inspect
        // it after the wait.
        Intent[] install = new Intent[1];
        // peek leaves the intent queued, and the application's shadow is read because the install
        // intent is started from the application.
        AppTestSupport.waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertFalse(again.isShowing());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(install[0].getData().getPath());
        // The downloaded package lands in the directory AppUtil.getFileCachePath names for this
        // context.
        assertEquals(com.jallevel.baselib.utils.AppUtil.getFileCachePath(settings), apk.getParent());
        // The saved file must match the server's package byte for byte, so a partial or altered
        // download fails here.
        org.junit.Assert.assertArrayEquals(Files.readAllBytes(new File("stubs/standin/server/app.apk").toPath()),
                Files.readAllBytes(apk.toPath()));

        // Built without an intent, since the feedback screen needs no extras to check its
        // empty-input rule.
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.etMsg)).setText("");
        click(feedback.findViewById(R.id.btnConfirm));
        assertEquals("请输入您的意见!", ShadowToast.getTextOfLatestToast());
        // An empty message only raises the toast; the screen stays open and nothing is submitted.
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void termsAndAboutUsShowTheServersTexts() {
        // Only the server is started here; no user is logged in for the terms and about screens.
        AppTestSupport.server();
        TermsServiceActivity terms = Robolectric.buildActivity(TermsServiceActivity.class).setup().get();
        TextView termsText = terms.findViewById(R.id.tvMsg);
        // Both texts arrive from the server asynchronously, so each wait ends once the TextView is
        // non-empty.
        AppTestSupport.waitFor(() -> termsText.getText().length() > 0);
        // the HTML is rendered, not shown as tags
        assertTrue(termsText.getText().toString().startsWith("服务条款"));
        assertFalse(termsText.getText().toString().contains("<p>"));

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TextView aboutText = about.findViewById(R.id.tvMsg);
        AppTestSupport.waitFor(() -> aboutText.getText().length() > 0);
        assertTrue(aboutText.getText().toString().startsWith("本应用是面向艺术爱好者"));
    }

    /**
     * Collects the art blog id of each ShareSuccessEvent posted on the default EventBus, in order,
     * so the test can count how many shares reported success.
     */
    public static class ShareWatcher {
        final List<String> shared = new ArrayList<>();

        @Subscribe
        public void onShared(ShareSuccessEvent event) {
            shared.add(event.getArtBlogID());
        }
    }

    @Test
    public void invitingAFriendSharesTheDownloadPageOnThePickedPlatform() {
        SettingActivity settings = openSettings("13700000003");
        ShareWatcher watcher = new ShareWatcher();
        // Registered before any share so no success event is missed; it is unregistered in the
        // finally block.
        EventBus.getDefault().register(watcher);
        try {
            // The share step reads this system property to pick the platform from its grid.
            System.setProperty("standin.share.platform", QQ.NAME);
            click(settings.findViewById(R.id.inviteFriendLayout));
            Platform.ShareParams qq = OnekeyShare.getLastShared();
            assertEquals("我是才艺圈", qq.getTitle());
            assertEquals("马上下载,即刻体验!", qq.getText());
            assertTrue(qq.getTitleUrl().endsWith("/DownLoadPage/wap/index.html"));
            // For QQ the download link goes in the title URL and the plain URL is left null.
            assertNull(qq.getUrl());

            // Moments shows only the title, and the logo as the picture
            System.setProperty("standin.share.platform", WechatMoments.NAME);
            click(settings.findViewById(R.id.inviteFriendLayout));
            Platform.ShareParams moments = OnekeyShare.getLastShared();
            assertEquals("我是才艺圈", moments.getText());
            assertTrue(moments.getImageData() != null);

            // the user closes the platform grid: nothing is shared
            System.setProperty("standin.share.platform", "");
            click(settings.findViewById(R.id.inviteFriendLayout));
            // Two entries, one for each platform share above and each carrying id -1; the closed
            // grid adds none.
            assertEquals(java.util.Arrays.asList("-1", "-1"), watcher.shared);
        } finally {
            // Clearing the property and unregistering in finally keeps a failed assertion from
            // leaking the platform choice or the subscriber into later tests.
            System.clearProperty("standin.share.platform");
            EventBus.getDefault().unregister(watcher);
        }
    }
}
