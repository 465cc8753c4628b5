/*
 * Robolectric tests of the message screens: another user's like and comment reaching the author's
 * dynamic messages, an empty list for a user with no news, and the system notification list with
 * its detail. Data is made directly through AppTestSupport.call. Each screen is built from the
 * intent its predecessor started and checked after waiting for its asynchronous load. In this
 * class, click runs the looper after the click, and layout gives a RecyclerView a fixed 480 by
 * 1600 size so its rows exist as children.
 */
package com.seldavel.caiyiquan;

import static com.seldavel.caiyiquan.AppTestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.seldavel.caiyiquan.activity.DynamicMessageActivity;
import com.seldavel.caiyiquan.activity.FriendNewsDetailActivity;
import com.seldavel.caiyiquan.activity.MyFriendNewsActivity;
import com.seldavel.caiyiquan.activity.PushSysMessageDetailActivity;
import com.seldavel.caiyiquan.activity.SystemNotifyActivity;
import com.seldavel.caiyiquan.activity.fragment.HomeParentFragment;
import com.seldavel.caiyiquan.activity.fragment.MessageFragment;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    @Before
    @After
    public void freshStart() throws ReflectiveOperationException {
        AppTestSupport.freshStart();
    }

    @Test
    public void likesAndCommentsOnMyPostReachMyDynamicMessages() {
        // The first user signed up only supplies the fan's id; its MainActivity is unregistered
        // from EventBus, so only the author's main screen stays subscribed.
        MainActivity other = AppTestSupport.signUpAndLogIn("13500000012", "msg123");
        String fan = "" + MyAPP.getInstance().getUserId_2();
        EventBus.getDefault().unregister(other);
        MainActivity main = AppTestSupport.signUpAndLogIn("13500000011", "msg123");
        String me = "" + MyAPP.getInstance().getUserId_2();

        // the messages tab
        click(main.findViewById(R.id.tabMessage));
        // After the tab click, the message fragment must be visible and the home fragment hidden;
        // any other fragments are ignored.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment || f instanceof HomeParentFragment) {
                assertEquals(f instanceof MessageFragment, f.isVisible());
            }
        }

        // The post is made for me, and the like and comment come from the fan, so two messages
        // should reach me.
        String blog = call("AddArtBlog", "UserID", me, "Blog", "今天的写生").getData(com.alibaba.fastjson.JSONObject.class).getString("BlogId");
        call("AddBlogUpVote", "ArtBlogID", blog, "UserID", fan);
        call("AddBlogDiscuss", "ArtBlogID", blog, "UID", fan, "ToUID", "0", "DisContent", "画得真好");

        click(main.findViewById(R.id.layoutNews));
        ActivityController<MyFriendNewsActivity> posts = Robolectric.buildActivity(MyFriendNewsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        TextView newsCount = posts.get().findViewById(R.id.tvNewsCount);
        // "2条动态" matches the two messages, the like and the comment.
        AppTestSupport.waitFor(() -> "2条动态".equals(newsCount.getText().toString()));
        click(newsCount);
        Intent toMessages = shadowOf(posts.get()).getNextStartedActivity();
        assertEquals(DynamicMessageActivity.class.getName(), toMessages.getComponent().getClassName());

        DynamicMessageActivity messages = Robolectric.buildActivity(DynamicMessageActivity.class, toMessages).setup().get();
        RecyclerView rows = messages.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The RecyclerView has no row children to read or click until it has been measured and
        // laid out.
        layout(rows);
        List<String> texts = AppTestSupport.texts(rows);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("画得真好", "赞了你的动态")));
        // the list was read: my posts screen hides the count
        AppTestSupport.waitFor(() -> newsCount.getVisibility() == View.GONE);

        // The first row must open the post it refers to, passing the blog id as the "id" extra.
        click(rows.getChildAt(0));
        Intent toPost = shadowOf(messages).getNextStartedActivity();
        assertEquals(FriendNewsDetailActivity.class.getName(), toPost.getComponent().getClassName());
        assertEquals(blog, toPost.getStringExtra("id"));
        // Ends the posts screen's lifecycle and unregisters main from EventBus before the
        // after-test reset.
        posts.pause().stop().destroy();
        EventBus.getDefault().unregister(main);
    }

    @Test
    public void aUserWithoutNewsSeesAnEmptyList() {
        MainActivity main = AppTestSupport.signUpAndLogIn("13500000013", "msg123");
        EventBus.getDefault().unregister(main);
        DynamicMessageActivity messages = Robolectric.buildActivity(DynamicMessageActivity.class).setup().get();
        // The loading dialog closing marks the answer's arrival; only after that does a count of 0
        // mean an empty list rather than one not yet loaded.
        AppTestSupport.waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((RecyclerView) messages.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void systemNotificationsListAndOpenTheirDetail() {
        EventBus.getDefault().unregister(AppTestSupport.signUpAndLogIn("13500000014", "msg123"));
        SystemNotifyActivity notify = Robolectric.buildActivity(SystemNotifyActivity.class).setup().get();
        RecyclerView rows = notify.findViewById(R.id.recyclerView);
        // The rows are read only once both notifications are in the adapter.
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        layout(rows);
        assertTrue(AppTestSupport.texts(rows).containsAll(Arrays.asList("欢迎加入才艺圈", "活动功能上线")));

        click(rows.getChildAt(0));
        Intent toDetail = shadowOf(notify).getNextStartedActivity();
        assertEquals(PushSysMessageDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        PushSysMessageDetailActivity detail = Robolectric.buildActivity(PushSysMessageDetailActivity.class, toDetail)
                .setup().get();
        // The detail screen shows the notification's title taken from the tapped row.
        assertEquals("欢迎加入才艺圈", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        // the body is shown as text, its markup rendered
        assertEquals("完善资料并认证, 让更多艺术同好找到你。",
                ((TextView) detail.findViewById(R.id.tvContent)).getText().toString().trim());
    }

    /** A click, then the main looper run: ButterKnife's listeners take the next click only after that. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An exact 480x1600 measure and layout, so the rows become child views that can be read and
     * clicked.
     */
    private static void layout(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
    }

}
