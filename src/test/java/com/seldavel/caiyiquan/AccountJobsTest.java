/*
 * Drives the account screens under Robolectric against the server that AppTestSupport.server()
 * provides. It covers login and guest browsing, registering with an SMS code and completing the
 * profile, changing and resetting the password, logging out, and QQ sign-in. Each test builds the
 * next activity from the intent the previous screen started and clicks through click, which runs
 * the main looper. AppTestSupport.waitFor is used wherever the server answers asynchronously.
 * Results are read from MyAPP's login data, from shared preferences via pref, from the chat
 * client's current user and from the push alias.
 */
package com.seldavel.caiyiquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMClient;
import com.jallevel.baselib.utils.AppUtil;
import com.jallevel.baselib.utils.SPUtils;
import com.seldavel.caiyiquan.activity.ChangePwdActivity;
import com.seldavel.caiyiquan.activity.EditAcademeActivity;
import com.seldavel.caiyiquan.activity.EditAddressActivity;
import com.seldavel.caiyiquan.activity.LoginActivity;
import com.seldavel.caiyiquan.activity.NoLoginTipsActivity;
import com.seldavel.caiyiquan.activity.RegisterActivity;
import com.seldavel.caiyiquan.activity.RegisterInfoActivity;
import com.seldavel.caiyiquan.activity.ResetPwdActivity;
import com.seldavel.caiyiquan.activity.SettingActivity;
import com.seldavel.caiyiquan.event.SelectAcademyEvent;
import com.seldavel.caiyiquan.event.SelectAddressEvent;
import com.seldavel.caiyiquan.model.AcademyItem;
import com.seldavel.caiyiquan.model.LocationAddress;
import com.seldavel.caiyiquan.model.LoginData;
import com.seldavel.caiyiquan.utils.BitmapTemp;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Runs both before and after every test, so each test starts from the state
     * AppTestSupport.freshStart sets.
     */
    @Before
    @After
    public void freshStart() throws ReflectiveOperationException {
        AppTestSupport.freshStart();
    }

    @Test
    public void logInStoresTheUserAndLogsIntoChatAndPush() {
        AppTestSupport.signUpAndLogIn("13000000001", "pw-one");
        // Kept to show that the second login carries a different user id.
        int first = MyAPP.getInstance().getLoginData().getUserID();
        AppTestSupport.signUpAndLogIn("13000000011", "pw-two");

        LoginData data = MyAPP.getInstance().getLoginData();
        assertEquals("13000000011", data.getPhone());
        assertNotEquals(first, data.getUserID());
        // login_data holds the user as JSON, and its id must match the in-memory login data.
        LoginData stored = JSON.parseObject(pref("login_data"), LoginData.class);
        assertEquals(data.getUserID(), stored.getUserID());
        assertEquals("13000000011", pref("account"));
        // The chat user name is hx_ followed by the user id, and it is stored both in the chat
        // client and in preferences.
        assertEquals("hx_" + data.getUserID(), EMClient.getInstance().getCurrentUser());
        assertEquals("hx_" + data.getUserID(), pref("hx_current_user"));
        // At login the push alias becomes the device IMEI; before any login it is null, as the
        // next test checks.
        assertEquals(AppUtil.getIMEI(MyAPP.getInstance()), JPushInterface.getAlias());
    }

    @Test
    public void loginChecksItsFieldsAndAGuestIsSentToLogIn() {
        AppTestSupport.server();
        // Without a login, MainActivity starts LoginActivity, and the login screen is built from
        // that intent.
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(start).getNextStartedActivity()).setup();
        LoginActivity login = c.get();
        assertNull(JPushInterface.getAlias());

        // Empty fields are rejected on the device, so the toast is checked right after the click
        // without waiting.
        click(login, R.id.btnConfirm);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.etPhone, "13000000099");
        click(login, R.id.btnConfirm);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.etPwd, "nobody");
        click(login, R.id.btnConfirm);
        // An unknown account is rejected by the server, hence waitFor, and no screen is started.
        AppTestSupport.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());

        // no QQ account on this device: the sign-in fails and the user stays here
        click(login, R.id.imgLoginQQ);
        // The QQ account comes from a system property that only the QQ test sets, so here sign-in
        // finds none.
        assertNull(shadowOf(login).getNextStartedActivity());

        // a guest browses with user id 0; publishing needs an account
        click(login, R.id.btnBrowerLogin);
        // A guest still gets login_data, with user id 0.
        assertEquals(0, JSON.parseObject(pref("login_data"), LoginData.class).getUserID());
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        // Publishing as a guest opens NoLoginTipsActivity instead of the publish screen.
        click(main, R.id.imgPublish);
        Intent tips = shadowOf(main).getNextStartedActivity();
        assertEquals(NoLoginTipsActivity.class.getName(), tips.getComponent().getClassName());
        NoLoginTipsActivity tipsScreen = Robolectric.buildActivity(NoLoginTipsActivity.class, tips).setup().get();
        click(tipsScreen, R.id.layoutLogin);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(tipsScreen).getNextStartedActivity().getComponent().getClassName());
        // The tips screen finishes itself as it opens the login screen.
        assertTrue(tipsScreen.isFinishing());
        // Takes the login activity through its lifecycle to destroyed.
        c.pause().stop().destroy();
    }

    @Test
    public void registerWithTheSmsCodeThenCompleteTheProfileAndLogIn() {
        StandInServer server = AppTestSupport.server();
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = c.get();
        click(login, R.id.tvRegister);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();

        // A code request without a phone number is rejected on the device.
        click(register, R.id.btnGetCode);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.etPhone, "13000000002");
        click(register, R.id.btnGetCode);
        // The server records the last code sent to each phone, and the test reads it from there.
        AppTestSupport.waitFor(() -> server.lastCode("13000000002") != null);
        type(register, R.id.etPwd, "pw-reg");
        // A wrong code must be refused by the server before the real one is entered.
        type(register, R.id.etCode, "wrong");
        click(register, R.id.btnConfirm);
        AppTestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.etCode, server.lastCode("13000000002"));
        click(register, R.id.btnConfirm);
        // A one-element array lets the lambda keep the intent it took, because
        // getNextStartedActivity removes it from the queue.
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(register).getNextStartedActivity()) != null);
        // The phone number travels to the profile screen as the "phone" extra.
        assertEquals("13000000002", next[0].getStringExtra("phone"));

        ActivityController<RegisterInfoActivity> ic = Robolectric.buildActivity(RegisterInfoActivity.class, next[0]).setup();
        RegisterInfoActivity info = ic.get();
        // The avatar is checked before any other profile field.
        click(info, R.id.btnConfirm);
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());

        // avatar: the picker hands back a path, the clip screen the cropped bitmap, then it is uploaded
        click(info, R.id.addLayout);
        // The picker answers with a list of file paths under "result", after which the screen
        // starts the clip screen.
        Intent picker = shadowOf(info).getNextStartedActivity();
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList("/sdcard/a.jpg"))));
        Intent clip = shadowOf(info).getNextStartedActivity();
        // Set before the clip result is delivered, since the profile screen takes the cropped
        // bitmap from BitmapTemp when that result arrives.
        BitmapTemp.temp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(info).receiveResult(clip, Activity.RESULT_OK, null);
        // The preview appears only after the upload has been answered.
        AppTestSupport.waitFor(() -> info.findViewById(R.id.preLayout).getVisibility() == View.VISIBLE);

        type(info, R.id.tvNickName, "小画家");
        // Checked at the end as gender 女.
        click(info, R.id.tvSexGirl);
        // Checked at the end as art category 美术.
        click(info, R.id.imgArt);
        click(info, R.id.btnConfirm);
        // The school is required next, before the address.
        assertEquals("请选择学校", ShadowToast.getTextOfLatestToast());

        click(info, R.id.schoolLayout);
        ActivityController<EditAcademeActivity> ac = Robolectric.buildActivity(EditAcademeActivity.class,
                shadowOf(info).getNextStartedActivity()).setup();
        // The school screen receives a region event first, then the chosen school, then confirm.
        EventBus.getDefault().post(address());
        AcademyItem school = new AcademyItem();
        school.setSchoolName("星海音乐学院");
        SelectAcademyEvent picked = new SelectAcademyEvent();
        picked.setAcademyItem(school);
        EventBus.getDefault().post(picked);
        click(ac.get(), R.id.btnConfirm);
        // Closed before the address screen opens.
        ac.pause().stop().destroy();

        click(info, R.id.addressLayout);
        ActivityController<EditAddressActivity> dc = Robolectric.buildActivity(EditAddressActivity.class,
                shadowOf(info).getNextStartedActivity()).setup();
        // The address screen receives the same region event.
        EventBus.getDefault().post(address());
        type(dc.get(), R.id.etDetailAddress, "华夏路1号");
        click(dc.get(), R.id.btnConfirm);
        dc.pause().stop().destroy();
        // The address is shown as province, city, district and detail joined without separators.
        assertEquals("广东省广州市天河区华夏路1号", ((TextView) info.findViewById(R.id.tvAddress)).getText().toString());
        assertEquals("星海音乐学院", ((TextView) info.findViewById(R.id.tvSchool)).getText().toString());

        // profile saved, then the login screen below logs the new user in
        click(info, R.id.btnConfirm);
        Intent[] toMain = new Intent[1];
        // The login screen underneath, not the profile screen, starts MainActivity, so the wait
        // polls the login activity.
        AppTestSupport.waitFor(() -> (toMain[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), toMain[0].getComponent().getClassName());
        assertTrue(info.isFinishing());
        LoginData data = MyAPP.getInstance().getLoginData();
        assertEquals("13000000002", data.getPhone());
        assertEquals("小画家", data.getUserNickName());
        assertEquals("女", data.getGender());
        assertEquals("星海音乐学院", data.getSchool());
        assertEquals("天河区", data.getDistrict());
        assertEquals("美术", data.getArtCategoryName());
        // The avatar path is the one the server returned for the upload.
        assertTrue(data.getPhotoID().startsWith("/Upload/"));
        ic.pause().stop().destroy();
        c.pause().stop().destroy();
    }

    @Test
    public void resetAForgottenPasswordAndChangeItInTheSettings() {
        StandInServer server = AppTestSupport.server();
        MainActivity main = AppTestSupport.signUpAndLogIn("13000000004", "pw-old");

        // change: the old password is checked by the server
        click(main, R.id.tabMine);
        click(main, R.id.tvSetting);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        click(setting, R.id.changePwdLayout);
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        type(change, R.id.etOldPwd, "pw-old");
        type(change, R.id.etNewPwd, "pw-new");
        type(change, R.id.etConfirmPwd, "pw-typo");
        // The mismatch between new password and confirmation is caught on the device, so the toast
        // is immediate.
        click(change, R.id.btnConfirm);
        assertEquals("两次输入的新密码不一致哦.", ShadowToast.getTextOfLatestToast());
        // A wrong old password is rejected only by the server, hence the wait below.
        type(change, R.id.etOldPwd, "pw-guess");
        type(change, R.id.etConfirmPwd, "pw-new");
        click(change, R.id.btnConfirm);
        AppTestSupport.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(change, R.id.etOldPwd, "pw-old");
        click(change, R.id.btnConfirm);
        // A successful change finishes the screen.
        AppTestSupport.waitFor(change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // logsIn confirms that only the new password works from now on.
        assertFalse(logsIn("13000000004", "pw-old"));
        assertTrue(logsIn("13000000004", "pw-new"));

        // forgotten: a new password with the SMS code
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        click(c.get(), R.id.tvResetPwd);
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class,
                shadowOf(c.get()).getNextStartedActivity()).setup().get();
        // Asking for a code for an unregistered phone is refused by the server.
        type(reset, R.id.etPhone, "13000000098");
        click(reset, R.id.btnGetCode);
        AppTestSupport.waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        type(reset, R.id.etPhone, "13000000004");
        click(reset, R.id.btnGetCode);
        AppTestSupport.waitFor(() -> server.lastCode("13000000004") != null);
        // A missing code is rejected on the device before any request is sent.
        click(reset, R.id.btnConfirm);
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.etCode, server.lastCode("13000000004"));
        type(reset, R.id.etPwd, "pw-reset");
        click(reset, R.id.btnConfirm);
        AppTestSupport.waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        c.pause().stop().destroy();
        // After the reset, the previously changed password no longer logs in.
        assertFalse(logsIn("13000000004", "pw-new"));
        assertTrue(logsIn("13000000004", "pw-reset"));
    }

    @Test
    public void logOutFromTheSettingsEndsChatAndGoesBackToLogIn() {
        MainActivity main = AppTestSupport.signUpAndLogIn("13000000005", "pw-out");
        // A logged-in user has a non-empty chat user.
        assertFalse(EMClient.getInstance().getCurrentUser().isEmpty());

        click(main, R.id.tabMine);
        click(main, R.id.tvSetting);
        Intent toSetting = shadowOf(main).getNextStartedActivity();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, toSetting).setup().get();
        click(setting, R.id.btnLogout);
        AppTestSupport.waitFor(setting::isFinishing);
        // Settings finishes with RESULT_OK to tell the main screen to log out.
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());

        // Robolectric does not pass the result back by itself, so the test delivers it to main
        // with the intent that opened settings.
        shadowOf(main).receiveResult(toSetting, Activity.RESULT_OK, null);
        AppTestSupport.waitFor(main::isFinishing);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // pref returns "" for a missing key, so "" covers both a removed and an emptied value.
        assertEquals("", pref("login_data"));
        assertEquals("", EMClient.getInstance().getCurrentUser());
        assertEquals("", pref("hx_current_user"));
    }

    /** Logs in on a new LoginActivity; true when it goes on to the main screen. */
    private static boolean logsIn(String phone, String pwd) {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = c.get();
        // started activities are kept app-wide: take the ones started before
        while (shadowOf(login).getNextStartedActivity() != null) {
        }
        // Clears earlier toasts so an old message cannot end the wait below.
        ShadowToast.reset();
        type(login, R.id.etPhone, phone);
        type(login, R.id.etPwd, pwd);
        click(login, R.id.btnConfirm);
        // peek leaves the intent queued while waiting, and get below then takes it.
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null
                || ShadowToast.getTextOfLatestToast() != null);
        // A toast with no started screen means the login failed.
        boolean in = shadowOf(login).getNextStartedActivity() != null;
        c.pause().stop().destroy();
        return in;
    }

    /** 广东省 广州市 天河区, as SelectAddressFragment hands it on */
    private static SelectAddressEvent address() {
        // Builds the region event that the school and address screens receive.
        SelectAddressEvent event = new SelectAddressEvent();
        event.setSelectProvince(place("440000", "广东省"));
        event.setSelectCity(place("440100", "广州市"));
        event.setSelectDistrict(place("440106", "天河区"));
        return event;
    }

    private static LocationAddress place(String id, String name) {
        LocationAddress place = new LocationAddress();
        place.setLocationID(id);
        place.setLocationName(name);
        return place;
    }

    /** Clicks a view as a finger would and lets the main looper run what the click posted. */
    /** Third-party sign-in with the QQ account on the device: the server makes the user, chat logs in. */
    @Test
    public void qqSignInLogsInThroughTheServer() {
        AppTestSupport.server();
        // The property describes the QQ account the sign-in SDK reports. Its gender f arrives as
        // 女.
        System.setProperty("standin.sharesdk.QQ", "userId=qq-13000000031;userName=小青;gender=f");
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            click(login, R.id.imgLoginQQ);
            Intent[] next = new Intent[1];
            AppTestSupport.waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
            assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
            LoginData user = JSON.parseObject(pref("login_data"), LoginData.class);
            assertEquals("小青", user.getUserNickName());
            assertEquals("女", user.getGender());
            assertEquals("hx_" + user.getUserID(), EMClient.getInstance().getCurrentUser());
        } finally {
            // Cleared in finally, so later tests see no QQ account even if an assertion fails.
            System.clearProperty("standin.sharesdk.QQ");
        }
    }

    /**
     * Idling the main looper runs whatever the click posted, so the assertions that follow see its
     * effects.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns "" when the key is absent.
     */
    private static String pref(String key) {
        return SPUtils.getPrefString(MyAPP.getInstance(), key, "");
    }
}
