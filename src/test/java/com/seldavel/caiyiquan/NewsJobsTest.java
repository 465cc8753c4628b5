package com.seldavel.caiyiquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.HttpUtil;
import com.seldavel.caiyiquan.activity.FriendNewsDetailActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    @Before
    @After
    public void freshStart() throws ReflectiveOperationException {
        AppTestSupport.freshStart();
    }

    @Test
    public void friendNewsListsByCategoryAndLikesAndFollows() {
        AppTestSupport.signUpAndLogIn("13200000011", "pwd123");
        String author = "" + MyAPP.getInstance().getUserId_2();
        post("画了一幅油画", 2);
        post("新歌练好了", 1);
        FriendNewsParentFragment news = friendNews("13200000012");
        RecyclerView list = news.getView().findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> row(list, "画了一幅油画") != null);
        assertTrue(row(list, "新歌练好了") != null);
        // the post's time is read by NewsTimeHelper, not the fallback text
        assertTrue(!AppTestSupport.texts(row(list, "新歌练好了")).contains("分钟"));

        news.getView().findViewById(R.id.artLayout).performClick();
        AppTestSupport.waitFor(() -> row(list, "新歌练好了") == null);
        View row = row(list, "画了一幅油画");
        row.findViewById(R.id.tvDianzhan).performClick();
        AppTestSupport.waitFor(() -> "1".equals(((TextView) row(list, "画了一幅油画").findViewById(R.id.tvDianzhan)).getText().toString()));
        row(list, "画了一幅油画").findViewById(R.id.followLayout).performClick();
        AppTestSupport.waitFor(() -> AppTestSupport.texts(row(list, "画了一幅油画")).contains("已关注"));
        // the server keeps both: the same list asked again says liked and followed
        news.getView().findViewById(R.id.allLayout).performClick();
        AppTestSupport.waitFor(() -> row(list, "新歌练好了") != null);
        assertTrue(AppTestSupport.texts(row(list, "画了一幅油画")).containsAll(java.util.Arrays.asList("已关注", "1")));
        assertTrue(AppTestSupport.texts(row(list, "新歌练好了")).contains("已关注"));
    }

    @Test
    public void postDetailShowsCommentsAndAddsOne() {
        AppTestSupport.signUpAndLogIn("13200000021", "pwd123");
        String blogId = post("今天的写生", 3);
        FriendNewsParentFragment news = friendNews("13200000022");
        MainActivity main = (MainActivity) news.getActivity();
        RecyclerView list = news.getView().findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> row(list, "今天的写生") != null);
        row(list, "今天的写生").performClick();
        Intent toDetail = shadowOf(main).getNextStartedActivity();
        assertEquals(blogId, toDetail.getStringExtra("id"));
        FriendNewsDetailActivity detail = Robolectric.buildActivity(FriendNewsDetailActivity.class, toDetail).setup().get();
        AppTestSupport.waitFor(() -> AppTestSupport.texts(detail.findViewById(R.id.tvBlog).getRootView()).contains("今天的写生"));

        detail.findViewById(R.id.btnSend).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        EditText input = detail.findViewById(R.id.etInput);
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the send button takes one tap per turn of the looper
        input.setText("画得真好");
        detail.findViewById(R.id.btnSend).performClick();
        android.widget.ListView comments = detail.findViewById(R.id.commentListview);
        AppTestSupport.waitFor(() -> items(comments).contains("画得真好"));
        input.setText("光影不错");
        detail.findViewById(R.id.btnSend).performClick();
        AppTestSupport.waitFor(() -> items(comments).contains("光影不错"));
        assertTrue(items(comments).indexOf("画得真好") < items(comments).indexOf("光影不错"));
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
        MyFriendNewsActivity mine = Robolectric.buildActivity(MyFriendNewsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> row(list, "第一条") != null && row(list, "第二条") != null);
        row(list, "第一条").findViewById(R.id.followLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTipsOk).performClick();
        AppTestSupport.waitFor(() -> row(list, "第一条") == null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(row(list, "第二条") != null);
    }

    /** A post of the logged-in user through the app's network path; returns its BlogId. */
    private static String post(String text, int category) {
        Map<String, Object> param = new HashMap<>();
        param.put("UserID", MyAPP.getInstance().getUserId_2());
        param.put("TypeID", "0");
        param.put("CategoryID", category);
        param.put("Blog", text);
        param.put("lat", 23.02);
        param.put("Lng", 113.75);
        param.put("PhotoIds", "");
        param.put("Address", "东莞");
        String[] id = new String[1];
        HttpUtil.executeBody("AddArtBlog", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                id[0] = com.alibaba.fastjson.JSON.parseObject(String.valueOf(result.getContent())).getString("BlogId");
            }

            @Override
            public void onFailure(String message) {
                id[0] = "fail " + message;
            }
        });
        AppTestSupport.waitFor(() -> id[0] != null);
        return id[0];
    }

    /** Logs in as a new user; pulls the home page up to the friend news. */
    private FriendNewsParentFragment friendNews(String phone) {
        MainActivity main = AppTestSupport.signUpAndLogIn(phone, "pwd123");
        View scroll = main.getHomeTopFragment().getView().findViewById(R.id.scroll_view);
        AppTestSupport.waitFor(() -> scroll.getHeight() > 0);
        scroll.scrollTo(0, 100000);
        scroll.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 100, 1500, 0));
        scroll.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 100, 200, 0));
        FriendNewsParentFragment news = main.getFriendNewsFragment();
        AppTestSupport.waitFor(() -> news.isVisible());
        return news;
    }

    /** The texts of a ListView's rows as its adapter makes them. */
    private static List<String> items(android.widget.ListView list) {
        List<String> out = new java.util.ArrayList<>();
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
