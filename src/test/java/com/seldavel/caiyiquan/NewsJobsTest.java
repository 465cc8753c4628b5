/*
 * Robolectric tests that drive the friend-news screens against the server. Posts are created
 * through HttpUtil's AddArtBlog call as whichever user signed in last. A later user then opens the
 * news list, post detail, more-news or my-posts screen and taps rows, checking what the rows show.
 * Every test is bracketed by AppTestSupport.freshStart and polls with AppTestSupport.waitFor,
 * because replies arrive asynchronously. row() finds a row by its text by scrolling and laying out
 * the RecyclerView at a fixed size, and click() idles the main looper before each tap.
 */
package com.seldavel.caiyiquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.jallevel.baselib.config.Config;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.NetConfig;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.HttpUtil;
import com.seldavel.caiyiquan.activity.FriendNews2Activity;
import com.seldavel.caiyiquan.activity.FriendNewsActivity;
import com.seldavel.caiyiquan.activity.FriendNewsDetailActivity;
import com.seldavel.caiyiquan.activity.LocalVideoActivity;
import com.seldavel.caiyiquan.activity.LoginActivity;
import com.seldavel.caiyiquan.activity.NoLoginTipsActivity;
import com.seldavel.caiyiquan.adapter.FriendNewsListAdapter;
import com.seldavel.caiyiquan.chat.DemoHelper;
import com.seldavel.caiyiquan.utils.Player;
import com.seldavel.caiyiquan.activity.MyFriendNewsActivity;
import com.seldavel.caiyiquan.activity.fragment.FriendNewsParentFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    /**
     * Runs both before and after each test, so each test starts from, and leaves behind, the state
     * AppTestSupport.freshStart resets.
     */
    @Before
    @After
    public void freshStart() throws ReflectiveOperationException {
        AppTestSupport.freshStart();
    }

    @Test
    public void friendNewsListsByCategoryAndLikesAndFollows() {
        AppTestSupport.signUpAndLogIn("13200000011", "pwd123");
        String author = "" + MyAPP.getInstance().getUserId_2();
        // Two posts in categories 2 and 1; the art filter tapped below keeps the category-2 post
        // and drops the category-1 one.
        post("画了一幅油画", 2);
        post("新歌练好了", 1);
        // A second user signs up here and becomes the logged-in user, so the like and follow below
        // come from someone other than the author.
        FriendNewsParentFragment news = friendNews("13200000012");
        RecyclerView list = news.getView().findViewById(R.id.recyclerView);
        // The list is filled from a server reply, so the first row has to be waited for; after
        // that the second can be checked at once.
        AppTestSupport.waitFor(() -> row(list, "画了一幅油画") != null);
        assertTrue(row(list, "新歌练好了") != null);
        // the post's time is read by NewsTimeHelper, not the fallback text
        assertTrue(!AppTestSupport.texts(row(list, "新歌练好了")).contains("分钟"));

        // The art filter: the category-1 post has to leave the list.
        news.getView().findViewById(R.id.artLayout).performClick();
        AppTestSupport.waitFor(() -> row(list, "新歌练好了") == null);
        View row = row(list, "画了一幅油画");
        // Liking from the list should raise this row's count from 0 to 1.
        row.findViewById(R.id.tvDianzhan).performClick();
        AppTestSupport.waitFor(() -> "1".equals(((TextView) row(list, "画了一幅油画").findViewById(R.id.tvDianzhan)).getText().toString()));
        // The row is looked up again because the list may have rebound its views after the like.
        row(list, "画了一幅油画").findViewById(R.id.followLayout).performClick();
        AppTestSupport.waitFor(() -> AppTestSupport.texts(row(list, "画了一幅油画")).contains("已关注"));
        // the server keeps both: the same list asked again says liked and followed
        news.getView().findViewById(R.id.allLayout).performClick();
        // The category-1 post coming back shows that the unfiltered list has reloaded.
        AppTestSupport.waitFor(() -> row(list, "新歌练好了") != null);
        assertTrue(AppTestSupport.texts(row(list, "画了一幅油画")).containsAll(java.util.Arrays.asList("已关注", "1")));
        // Following is per author, so the author's other post also reads 已关注 even though it was
        // never tapped.
        assertTrue(AppTestSupport.texts(row(list, "新歌练好了")).contains("已关注"));
    }

    @Test
    public void postDetailShowsCommentsAndAddsOne() {
        AppTestSupport.signUpAndLogIn("13200000021", "pwd123");
        // Keeps the BlogId so the detail screen's intent can be checked against it.
        String blogId = post("今天的写生", 3);
        FriendNewsParentFragment news = friendNews("13200000022");
        MainActivity main = (MainActivity) news.getActivity();
        RecyclerView list = news.getView().findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> row(list, "今天的写生") != null);
        row(list, "今天的写生").performClick();
        // The row tap only records the started intent; the detail activity is built by hand from
        // that intent.
        Intent toDetail = shadowOf(main).getNextStartedActivity();
        assertEquals(blogId, toDetail.getStringExtra("id"));
        FriendNewsDetailActivity detail = Robolectric.buildActivity(FriendNewsDetailActivity.class, toDetail).setup().get();
        AppTestSupport.waitFor(() -> AppTestSupport.texts(detail.findViewById(R.id.tvBlog).getRootView()).contains("今天的写生"));

        // An empty send is refused with a toast before any request is made.
        detail.findViewById(R.id.btnSend).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        EditText input = detail.findViewById(R.id.etInput);
        // The trailing note explains this idle: without it, the next send tap would be dropped.
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the send button takes one tap per turn of the looper
        input.setText("画得真好");
        detail.findViewById(R.id.btnSend).performClick();
        android.widget.ListView comments = detail.findViewById(R.id.commentListview);
        AppTestSupport.waitFor(() -> items(comments).contains("画得真好"));
        input.setText("光影不错");
        detail.findViewById(R.id.btnSend).performClick();
        AppTestSupport.waitFor(() -> items(comments).contains("光影不错"));
        // Comments are listed in the order they were sent.
        assertTrue(items(comments).indexOf("画得真好") < items(comments).indexOf("光影不错"));
        // tvReview counts the comments: two sends give "2".
        assertEquals("2", ((TextView) detail.findViewById(R.id.tvReview)).getText().toString());
        detail.findViewById(R.id.tvDianzhan).performClick();
        AppTestSupport.waitFor(() -> "1".equals(((TextView) detail.findViewById(R.id.tvDianzhan)).getText().toString()));
    }

    @Test
    public void myPostsListsAndDeletes() {
        MainActivity main = AppTestSupport.signUpAndLogIn("13200000031", "pwd123");
        post("第一条", 1);
        post("第二条", 2);
        main.findViewById(R.id.tabMine).performClick();
        main.findViewById(R.id.layoutNews).performClick();
        // Tapping layoutNews on the mine tab started MyFriendNewsActivity; it is built here from
        // that intent.
        MyFriendNewsActivity mine = Robolectric.buildActivity(MyFriendNewsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> row(list, "第一条") != null && row(list, "第二条") != null);
        // On the user's own posts the followLayout tap asks to delete the post through a dialog.
        row(list, "第一条").findViewById(R.id.followLayout).performClick();
        // Confirming in the dialog removes the post; the row disappearing shows the list has
        // updated.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTipsOk).performClick();
        AppTestSupport.waitFor(() -> row(list, "第一条") == null);
        // Exactly one of the two posts is left.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(row(list, "第二条") != null);
    }

    @Test
    public void friendNewsScreenShowsFriendPostsFollowsUnfollowsAndLikesUnlikes() {
        // The first user posts three times, in categories 3, 3 and 1; author keeps this user's id
        // for the chat-contact check.
        AppTestSupport.signUpAndLogIn("13900000001", "pwd123");
        String author = "" + MyAPP.getInstance().getUserId_2();
        post("周末一起写生", 3);
        post("新朋友你好", 3);
        post("一段钢琴曲", 1);
        // A second sign-up makes this user the poster of 我的新朋友 and the one who follows and likes
        // below.
        AppTestSupport.signUpAndLogIn("13900000002", "pwd123");
        post("我的新朋友", 3);
        // FriendNewsActivity is built directly, without going through the home page.
        FriendNewsActivity screen = Robolectric.buildActivity(FriendNewsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendNewsActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> row(list, "周末一起写生") != null && row(list, "新朋友你好") != null
                && row(list, "我的新朋友") != null);
        // The author's category-1 post is expected to be left out of this screen even though the
        // other posts show.
        assertNull(row(list, "一段钢琴曲"));
        // one's own post cannot be followed (the server refuses); the author's can
        click(row(list, "我的新朋友").findViewById(R.id.followLayout));
        // following also adds the author as a chat friend
        click(row(list, "周末一起写生").findViewById(R.id.followLayout));
        // A follow on one of the author's posts shows on the author's other post and adds the
        // author, under Config.PREFIX_HX plus the user id, to the chat contacts.
        AppTestSupport.waitFor(() -> AppTestSupport.texts(row(list, "新朋友你好")).contains("已关注")
                && DemoHelper.getInstance().getContactList().containsKey(Config.PREFIX_HX + author));
        // The user's own post keeps the plain 关注 label.
        assertTrue(AppTestSupport.texts(row(list, "我的新朋友")).contains("关注"));
        // the same tap unfollows
        click(row(list, "周末一起写生").findViewById(R.id.followLayout));
        // After the second tap, the author's other row reads 关注 again.
        AppTestSupport.waitFor(() -> AppTestSupport.texts(row(list, "新朋友你好")).contains("关注"));
        // like, then unlike
        click(row(list, "新朋友你好").findViewById(R.id.tvDianzhan));
        // Like then unlike: the count goes 0 to 1 and back to 0.
        AppTestSupport.waitFor(() -> "1".equals(likes(row(list, "新朋友你好"))));
        click(row(list, "新朋友你好").findViewById(R.id.tvDianzhan));
        AppTestSupport.waitFor(() -> "0".equals(likes(row(list, "新朋友你好"))));
    }

    @Test
    public void moreNewsPlaysVoiceShowsVideoAndShares() throws Exception {
        AppTestSupport.signUpAndLogIn("13900000011", "pwd123");
        // Each upload sends a 512-byte file and returns the server's id for it.
        String song = upload("song.mp3");
        String clip = upload("clip.mp4");
        // Type "2" posts carry audio and type "3" posts carry video, which is how the checks below
        // treat them; the file ids go in as PhotoIds.
        post("2", "听听这首歌", 1, song);
        String dance = post("3", "舞蹈片段", 2, clip);
        // A .caf file, which the player refuses further down.
        post("2", "旧录音", 1, upload("memo.caf"));
        // the device's media reader: the song's length, the clip's first frame
        String songUrl = NetConfig.PIC_URL + "/Upload/" + song + ".mp3";
        String clipUrl = NetConfig.PIC_URL + "/Upload/" + clip + ".mp4";
        // A duration of 4730 ms, which the row shows as "4s": the part below a whole second is
        // dropped.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(songUrl), MediaMetadataRetriever.METADATA_KEY_DURATION, "4730");
        // A frame registered at time -1, which the list's thumbnail request is expected to find
        // for the clip.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(clipUrl), -1,
                android.graphics.Bitmap.createBitmap(320, 240, android.graphics.Bitmap.Config.ARGB_8888));
        // A third user opens the news, so the actions below are not the author's.
        FriendNewsParentFragment news = friendNews(AppTestSupport.signUpAndLogIn("13900000012", "pwd123"));
        // discussMoreLayout opens FriendNews2Activity, which is built from the started intent.
        click(news.getView().findViewById(R.id.discussMoreLayout));
        Intent toMore = shadowOf(news.getActivity()).getNextStartedActivity();
        FriendNews2Activity more = Robolectric.buildActivity(FriendNews2Activity.class, toMore).setup().get();
        RecyclerView list = more.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> row(list, "听听这首歌") != null && row(list, "舞蹈片段") != null);

        // a voice post shows its length and plays through the list's one player; a tap again pauses it
        AppTestSupport.waitFor(() -> AppTestSupport.texts(row(list, "听听这首歌")).contains("4s"));
        // Gives ShadowMediaPlayer media info for the song, 3000 ms long and 0 ms to prepare, so
        // that playback can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(songUrl), new ShadowMediaPlayer.MediaInfo(3000, 0));
        click(row(list, "听听这首歌").findViewById(R.id.voiceLayout));
        // The adapter owns a single Player shared by every row; its isPlay flag is what the voice
        // taps toggle.
        Player player = ((FriendNewsListAdapter) list.getAdapter()).getPlayer();
        AppTestSupport.waitFor(player::isPlay);
        click(row(list, "听听这首歌").findViewById(R.id.voiceLayout));
        // The pause needs no wait: a second tap stops playback right away.
        assertFalse(player.isPlay());
        click(row(list, "旧录音").findViewById(R.id.voiceLayout));
        // A .caf file gets the 不支持格式 toast and is not played.
        assertEquals("不支持格式", ShadowToast.getTextOfLatestToast());

        // a video post opens the player on its file
        assertEquals(View.VISIBLE, row(list, "舞蹈片段").findViewById(R.id.vedioLayout).getVisibility());
        // The thumbnail appears once the frame registered above has been read.
        AppTestSupport.waitFor(() -> ((android.widget.ImageView) row(list, "舞蹈片段").findViewById(R.id.imgVideo)).getDrawable() != null);
        click(row(list, "舞蹈片段").findViewById(R.id.imgVideo));
        // The thumbnail tap starts LocalVideoActivity, with the clip's full URL as its path.
        Intent play = shadowOf(more).getNextStartedActivity();
        assertEquals(LocalVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(NetConfig.PIC_URL + "/Upload/" + clip + ".mp4", play.getStringExtra("path"));

        // share: the picked platform gets the post's text and its page
        click(row(list, "舞蹈片段").findViewById(R.id.tvZhuangFa));
        // The params of the latest share, as OnekeyShare recorded them.
        Platform.ShareParams shared = OnekeyShare.getLastShared();
        assertEquals("艺术论坛", shared.getTitle());
        assertEquals("舞蹈片段", shared.getText());
        // The shared page is identified by its BlogId at the end of the URL.
        assertTrue(shared.getUrl().endsWith("BlogId=" + dance));
    }

    @Test
    public void postDetailFollowsUnfollowsAndShares() {
        AppTestSupport.signUpAndLogIn("13900000021", "pwd123");
        String blogId = post("展览邀请", 3);
        AppTestSupport.signUpAndLogIn("13900000022", "pwd123");
        // The detail screen is opened directly with the post's id, as a row tap would pass it.
        FriendNewsDetailActivity detail = Robolectric.buildActivity(FriendNewsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendNewsDetailActivity.class).putExtra("id", blogId)).setup().get();
        TextView focus = detail.findViewById(R.id.tvFocus);
        // the layout already reads 关注: wait for the post (tvTime is filled only when it arrives)
        TextView time = detail.findViewById(R.id.tvTime);
        AppTestSupport.waitFor(() -> time.getText().length() > 0 && "关注".equals(focus.getText().toString()));
        // The same follow control toggles: 已关注 after the first tap, 关注 after the second.
        click(detail.findViewById(R.id.followLayout));
        AppTestSupport.waitFor(() -> "已关注".equals(focus.getText().toString()));
        click(detail.findViewById(R.id.followLayout));
        AppTestSupport.waitFor(() -> "关注".equals(focus.getText().toString()));
        // Sharing from the detail screen sends the post's text and a URL ending in its BlogId, as
        // in the list.
        click(detail.findViewById(R.id.tvZhuangFa));
        assertEquals("展览邀请", OnekeyShare.getLastShared().getText());
        assertTrue(OnekeyShare.getLastShared().getUrl().endsWith("BlogId=" + blogId));
    }

    @Test
    public void guestIsSentToLogInFromTheFriendNews() {
        // A user is signed up only to author a post; the guest who browses comes after.
        AppTestSupport.signUpAndLogIn("13900000031", "pwd123");
        post("欢迎来看看", 3);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // btnBrowerLogin enters as a guest; MainActivity is built from the intent it starts.
        login.findViewById(R.id.btnBrowerLogin).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        FriendNewsParentFragment news = friendNews(main);
        RecyclerView list = news.getView().findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> row(list, "欢迎来看看") != null);
        // Each of follow, like and share sends the guest to NoLoginTipsActivity instead of acting.
        for (int id : new int[]{R.id.followLayout, R.id.tvDianzhan, R.id.tvZhuangFa}) {
            click(row(list, "欢迎来看看").findViewById(id));
            assertEquals(NoLoginTipsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Tapping the row itself also leads to the login tips.
        click(row(list, "欢迎来看看"));
        NoLoginTipsActivity tips = Robolectric.buildActivity(NoLoginTipsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The login option starts LoginActivity and closes the tips screen.
        click(tips.findViewById(R.id.layoutLogin));
        assertEquals(LoginActivity.class.getName(), shadowOf(tips).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tips.isFinishing());
        // The guest's like tap changed nothing: the count is still 0.
        assertEquals("0", likes(row(list, "欢迎来看看")));
    }

    /** A tap as a person makes it: ButterKnife takes one tap per turn of the main looper. */
    private static void click(View view) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        view.performClick();
    }

    /**
     * The like count as the row's tvDianzhan text shows it.
     */
    private static String likes(View row) {
        return ((TextView) row.findViewById(R.id.tvDianzhan)).getText().toString();
    }

    /** A post of the given type and uploaded files through the app's network path; returns its BlogId. */
    private static String post(String typeId, String text, int category, String photoIds) {
        // Reorders the arguments for the four-argument post below.
        return post(text, category, typeId, photoIds);
    }

    /** A small file uploaded through the app's upload path; returns its id. */
    private static String upload(String name) throws java.io.IOException {
        // Written into the app's files directory, then sent through AppTestSupport.upload.
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // 512 zero bytes.
        java.nio.file.Files.write(f.toPath(), new byte[512]);
        return AppTestSupport.upload(f);
    }

    /** A post of the logged-in user through the app's network path; returns its BlogId. */
    private static String post(String text, int category) {
        // A plain post: type "0" with no attached files.
        return post(text, category, "0", "");
    }

    /**
     * Sends AddArtBlog as the logged-in user with a fixed location and address, and blocks until a
     * reply; it returns the new BlogId, or "fail " followed by the message.
     */
    private static String post(String text, int category, String typeId, String photoIds) {
        Map<String, Object> param = new HashMap<>();
        param.put("UserID", MyAPP.getInstance().getUserId_2());
        param.put("TypeID", typeId);
        param.put("CategoryID", category);
        param.put("Blog", text);
        param.put("lat", 23.02);
        param.put("Lng", 113.75);
        param.put("PhotoIds", photoIds);
        param.put("Address", "东莞");
        // A one-element array so that the anonymous listener can hand the result back.
        String[] id = new String[1];
        HttpUtil.executeBody("AddArtBlog", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                // The reply's content is a JSON object whose BlogId field names the new post.
                id[0] = com.alibaba.fastjson.JSON.parseObject(String.valueOf(result.getContent())).getString("BlogId");
            }

            @Override
            public void onFailure(String message) {
                // A failure still fills the slot, so the wait ends and the odd id makes later
                // checks fail.
                id[0] = "fail " + message;
            }
        });
        // Ends once either callback has run.
        AppTestSupport.waitFor(() -> id[0] != null);
        return id[0];
    }

    /** Logs in as a new user; pulls the home page up to the friend news. */
    private FriendNewsParentFragment friendNews(String phone) {
        return friendNews(AppTestSupport.signUpAndLogIn(phone, "pwd123"));
    }

    /**
     * Scrolls the home top fragment to its bottom and drags upward to switch to the friend news,
     * then waits until that fragment is visible.
     */
    private FriendNewsParentFragment friendNews(MainActivity main) {
        View scroll = main.getHomeTopFragment().getView().findViewById(R.id.scroll_view);
        // Before layout the height is 0 and the scroll below would have no effect.
        AppTestSupport.waitFor(() -> scroll.getHeight() > 0);
        scroll.scrollTo(0, 100000);
        // A touch pressed at y 1500 and lifted at y 200, an upward pull from the bottom of the
        // scroll view.
        scroll.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 100, 1500, 0));
        scroll.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 100, 200, 0));
        FriendNewsParentFragment news = main.getFriendNewsFragment();
        AppTestSupport.waitFor(() -> news.isVisible());
        return news;
    }

    /** The texts of a ListView's rows as its adapter makes them. */
    private static List<String> items(android.widget.ListView list) {
        List<String> out = new java.util.ArrayList<>();
        // With no adapter yet, the result is an empty list.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.addAll(AppTestSupport.texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    /** The list row showing the text (the list scrolled to it), or null. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && AppTestSupport.texts(holder.itemView).contains(text)) {
                return holder.itemView;
            }
        }
        return null;
    }
}
