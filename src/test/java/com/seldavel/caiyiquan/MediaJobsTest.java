/*
 * Robolectric tests of the media paths a user reaches from their own posts: a post's photos
 * opening in the paged viewer and being saved, a video post played through the app's cache proxy,
 * a picked picture clipped and uploaded as the avatar, and a bare lifecycle run of the caf test
 * screen. Each test signs a user up through AppTestSupport, makes files with file(), uploads them
 * and posts a blog with blogDetail(). It then drives the screens by building each activity from
 * the intent the previous screen started. Shared app state is reset by AppTestSupport.freshStart()
 * before and after every test, so the tests do not depend on their order.
 */
package com.seldavel.caiyiquan;

import static com.seldavel.caiyiquan.AppTestSupport.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.HttpUtil;
import com.jallevel.baselib.widget.CustomVideoView;
import com.jallevel.baselib.widget.HackyViewPager;
import com.seldavel.caiyiquan.activity.ClipActivity;
import com.seldavel.caiyiquan.activity.EditInfoActivity;
import com.seldavel.caiyiquan.activity.FriendNewsDetailActivity;
import com.seldavel.caiyiquan.activity.LocalVideoActivity;
import com.seldavel.caiyiquan.activity.ScanPhotoActivity;
import com.seldavel.caiyiquan.activity.TestPlayCafAudioActivity;
import com.seldavel.caiyiquan.utils.BitmapTemp;
import com.yuyh.library.imgsel.ImgSelActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    /**
     * Runs both before and after each test, so whatever one test leaves behind is cleared before
     * the next one starts.
     */
    @Before
    @After
    public void freshStart() throws ReflectiveOperationException {
        AppTestSupport.freshStart();
    }

    /**
     * setup() takes the activity through create, start and resume, and the given intent becomes
     * its getIntent(); null is passed where a screen needs no extras.
     */
    private static <T extends Activity> T build(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Drains pending main-looper work before the click, so the screen handles it in its settled
     * state rather than in the middle of an earlier step.
     */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** A finger held down on the view's middle (PhotoView's gestures take the long click). */
    private static void longPress(View view) {
        // Both events share the down time t, and the centre point x, y. The up event is only sent
        // after one second of idle time, which is longer than the platform's long-press timeout,
        // so the long click fires while the finger is still down.
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        long up = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, up, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A file of the given name and size under the app's files folder. */
    private static File file(String name, int size) throws Exception {
        // The file holds size zero bytes and overwrites any earlier file of that name; the tests
        // rely only on its name and size.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(f.toPath(), new byte[size]);
        return f;
    }

    /** Posts a blog of the user's and opens its detail screen as the lists do. */
    private static FriendNewsDetailActivity blogDetail(String typeId, String text, String photoIds) {
        // typeId picks the kind of post: "1" is used for photos and "3" for video. photoIds is a
        // comma-joined list of upload ids or an empty string, and CategoryID is always "1".
        Map<String, Object> param = new HashMap<>();
        param.put("UserID", "" + MyAPP.getInstance().getUserId_2());
        param.put("TypeID", typeId);
        param.put("CategoryID", "1");
        param.put("Blog", text);
        param.put("PhotoIds", photoIds);
        // A one-element array lets the anonymous listener hand the new id back out; the answer
        // comes asynchronously, which is why waitFor is used below.
        String[] blogId = new String[1];
        HttpUtil.executeBody("AddArtBlog", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                blogId[0] = ((com.alibaba.fastjson.JSONObject) result.getContent()).getString("BlogId");
            }

            @Override
            public void onFailure(String message) {
                // A refused post fails the test with the server's message, instead of showing up
                // later only as a missing id.
                throw new AssertionError(message);
            }
        });
        AppTestSupport.waitFor(() -> blogId[0] != null);
        // The post's id is the only extra the detail screen is given.
        FriendNewsDetailActivity detail = build(FriendNewsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendNewsDetailActivity.class).putExtra("id", blogId[0]));
        // tvFocus says 关注 from the layout on; tvTime gets its text only once the detail has come
        android.widget.TextView time = detail.findViewById(R.id.tvTime);
        AppTestSupport.waitFor(() -> time.getText().length() > 0);
        return detail;
    }

    /** The profile EditInfoActivity has loaded from the server, or null before it has come. */
    private static Object profileOf(EditInfoActivity edit) {
        // Reads the screen's private userInfo field by reflection; a renamed or missing field is
        // rethrown as an AssertionError, not a checked exception.
        try {
            java.lang.reflect.Field field = EditInfoActivity.class.getDeclaredField("userInfo");
            field.setAccessible(true);
            return field.get(edit);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aBlogsPhotosOpenInTheViewerAtTheTappedOneAndSave() throws Exception {
        AppTestSupport.signUpAndLogIn("13700000011", "abc123");
        // Two uploads give two ids, joined as "first,second" into the post, so the grid is
        // expected to hold exactly two cells.
        String first = upload(file("a.png", 300));
        String second = upload(file("b.png", 400));
        FriendNewsDetailActivity detail = blogDetail("1", "两张新画", first + "," + second);
        GridView grid = detail.findViewById(R.id.picGridView);
        assertEquals(2, grid.getAdapter().getCount());
        // Taps the second photo (index 1); the viewer must open on that same page, which the
        // getCurrentItem check confirms.
        shadowOf(grid).performItemClick(1);

        ScanPhotoActivity scan = build(ScanPhotoActivity.class, shadowOf(detail).getNextStartedActivity());
        HackyViewPager pager = scan.findViewById(R.id.scan_photo_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("图片预览", scan.getSupportActionBar().getTitle().toString());

        // a long press offers to save the shown picture
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Takes the image view from the pager child at the current index, the page that is on
        // screen.
        ImageView photo = pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.img);
        // the placeholder is shown at once; saving reads the picture Glide brings
        AppTestSupport.waitFor(() -> photo.getDrawable() instanceof com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable);
        longPress(photo);
        // The long press is expected to have opened the save dialog, picked up here as the latest
        // dialog.
        Dialog save = ShadowDialog.getLatestDialog();
        click(save.findViewById(R.id.save_img_layout));
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        assertFalse(save.isShowing());
        // Only names ending in .png are counted, so exactly one saved picture is expected in
        // external storage.
        File[] saved = Environment.getExternalStorageDirectory().listFiles((d, n) -> n.endsWith(".png"));
        assertEquals(1, saved.length);
    }

    @Test
    public void aBlogsVideoPlaysThroughTheCacheProxyAndAMissingOneIsRefused() throws Exception {
        AppTestSupport.signUpAndLogIn("13700000012", "abc123");
        String clip = upload(file("clip.mp4", 2048));
        // Type "3" with the uploaded clip's id makes a video post, whose video icon starts the
        // player.
        FriendNewsDetailActivity detail = blogDetail("3", "一段舞蹈", clip);
        click(detail.findViewById(R.id.imgVideo));
        Intent play = shadowOf(detail).getNextStartedActivity();
        String path = play.getStringExtra("path");
        // The player gets the file's server URL, which must begin with the server's base URL and
        // end in .mp4; the path itself is the failure message.
        assertTrue(path, path.startsWith(AppTestSupport.server().baseUrl()) && path.endsWith(".mp4"));

        LocalVideoActivity video = build(LocalVideoActivity.class, play);
        CustomVideoView view = video.findViewById(R.id.videoView);
        // The video view is handed the proxy's URL for that server path, not the server path
        // itself, so playback goes through the cache proxy.
        assertEquals(MyAPP.getProxy(video).getProxyUrl(path), shadowOf(view).getVideoPath());
        assertEquals(View.VISIBLE, video.findViewById(R.id.progressBar).getVisibility());
        // played to the end: the play button comes back, and starts it again
        shadowOf(view).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, video.findViewById(R.id.imgPlay).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.progressBar).getVisibility());
        click(video.findViewById(R.id.imgPlay));
        assertEquals(View.GONE, video.findViewById(R.id.imgPlay).getVisibility());
        assertTrue(view.isPlaying());

        // a video blog without a video file
        FriendNewsDetailActivity empty = blogDetail("3", "视频稍后补上", "");
        click(empty.findViewById(R.id.imgVideo));
        assertEquals("无效视频", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void aPickedPictureIsClippedAndBecomesTheAvatar() throws Exception {
        AppTestSupport.signUpAndLogIn("13700000013", "abc123");
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dcim");
        dir.mkdirs();
        // Writes a real 60x40 RGB JPEG with ImageIO so the clip screen has a decodable picture,
        // next to a text file that is not an image. The url check below expects me.jpg back, not
        // notes.txt.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(60, 40, java.awt.image.BufferedImage.TYPE_INT_RGB),
                "jpg", new File(dir, "me.jpg"));
        Files.write(new File(dir, "notes.txt").toPath(), new byte[5]);
        // The property is cleared in finally, so a failed assertion cannot leave it set for later
        // tests.
        System.setProperty("standin.imgsel.dir", dir.getPath());
        try {
            EditInfoActivity edit = build(EditInfoActivity.class, null);
            GridView grid = edit.findViewById(R.id.gridview);
            // the screen's own GetUserInfoMore must be in first, or its late answer puts the old
            // avatar back into the login data after the upload
            AppTestSupport.waitFor(() -> grid.getAdapter().getCount() > 0 && profileOf(edit) != null);
            // The last grid cell is the one that is expected to start the picker.
            shadowOf(grid).performItemClick(grid.getAdapter().getCount() - 1);
            Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
            // The picker is only created, not resumed. Its result code and intent are read from
            // its shadow and delivered to the edit screen as if it had finished.
            ActivityController<ImgSelActivity> picker = Robolectric.buildActivity(ImgSelActivity.class, pick).create();
            shadowOf(edit).receiveResult(pick, shadowOf(picker.get()).getResultCode(),
                    shadowOf(picker.get()).getResultIntent());

            Intent toClip = shadowOf(edit).getNextStartedActivityForResult().intent;
            assertEquals(new File(dir, "me.jpg").getPath(), toClip.getStringExtra("url"));
            ClipActivity clip = build(ClipActivity.class, toClip);
            ImageView srcPic = clip.findViewById(R.id.src_pic);
            // The clip is confirmed only after the source picture has loaded into the view.
            AppTestSupport.waitFor(() -> srcPic.getDrawable() != null);
            click(clip.findViewById(R.id.tvRightText));
            assertTrue(clip.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
            // The clip result delivered next carries no data, so the clipped picture has to reach
            // the edit screen through BitmapTemp.temp.
            assertNotNull(BitmapTemp.temp);

            // String.valueOf turns a null old id into "null", so the wait below compares without
            // throwing when the user had no photo.
            String before = MyAPP.getInstance().getLoginData().getPhotoID();
            shadowOf(edit).receiveResult(toClip, Activity.RESULT_OK, null);
            AppTestSupport.waitFor(() -> !String.valueOf(before)
                    .equals(MyAPP.getInstance().getLoginData().getPhotoID()));
            // The new photo id is a server path under /Upload/.
            assertTrue(MyAPP.getInstance().getLoginData().getPhotoID().startsWith("/Upload/"));

            // the picker came back without a picture
            shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", new ArrayList<>()));
            assertEquals("获取图片出错!", ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("standin.imgsel.dir");
        }
    }

    @Test
    public void theCafTestScreenPlaysAndLetsTheTrackGo() {
        // Checks only the title, and that pause, stop and destroy complete without throwing; the
        // test creates no file at the given path.
        ActivityController<TestPlayCafAudioActivity> controller = Robolectric.buildActivity(TestPlayCafAudioActivity.class,
                new Intent().putExtra("path", "/sdcard/test.caf")).setup();
        assertEquals("播放caf音频", controller.get().getSupportActionBar().getTitle().toString());
        controller.pause().stop().destroy();
    }
}
