/*
 * Tests the web-backed screens: the activities tab, WebActivity's link routing, rating, the error
 * page, WebFragment and the X5 screen. Each page's WebViewClient is fed URLs directly through the
 * WebView shadow, and the started intents, last loaded URL and reload count are checked. Data the
 * pages need, such as a new activity, is created on the server through HttpUtil. Tests that sign
 * up unregister the main screen from the default EventBus at the end. Taps use a local click that
 * drains the main looper after the click.
 */
package com.seldavel.caiyiquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.jallevel.baselib.config.Constanst;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.NetConfig;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.HttpUtil;
import com.seldavel.caiyiquan.activity.DetailActivity;
import com.seldavel.caiyiquan.activity.DiscussListActivity;
import com.seldavel.caiyiquan.activity.LoginActivity;
import com.seldavel.caiyiquan.activity.NoLoginTipsActivity;
import com.seldavel.caiyiquan.activity.ReviewActivity;
import com.seldavel.caiyiquan.activity.TencentWebviewActivity;
import com.seldavel.caiyiquan.activity.WebActivity;
import com.seldavel.caiyiquan.activity.fragment.WebFragment;
import com.seldavel.caiyiquan.widget.X5WebView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    @Before
    @After
    public void freshStart() throws ReflectiveOperationException {
        AppTestSupport.freshStart();
    }

    @Test
    public void activitiesTabLoadsItsPageAndCommentsOnAnActivityListAndReloadIt() {
        MainActivity main = AppTestSupport.signUpAndLogIn("13500000001", "web123");
        String me = "" + MyAPP.getInstance().getUserId_2();
        click(main.findViewById(R.id.tabActivity));
        WebView page = main.findViewById(R.id.webView);
        // Opening the activities tab loads the activity list for the current user, with an empty
        // second argument.
        assertEquals(Url.getActivity(me, ""), shadowOf(page).getLastLoadedUrl());

        // following needs an activity page first; its link loads in the tab and can be followed
        click(main.findViewById(R.id.imgFollow));
        // Without an activity page loaded there is no activity id to follow, so the tap only
        // raises a toast.
        assertEquals("获取活动ID失败,请重新进入活动页", ShadowToast.getTextOfLatestToast());
        String activityId = addActivity(me, "写生");
        // The Title parameter is the activity name 写生 in UTF-8 percent-encoding.
        String detail = Url.getOficalActivityDetail(activityId, me) + "&Title=%E5%86%99%E7%94%9F";
        // The client claims the link, returning true, and loads it in the same WebView, which is
        // where the follow tap gets the activity id.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, detail));
        assertEquals(detail, shadowOf(page).getLastLoadedUrl());
        click(main.findViewById(R.id.imgFollow));
        AppTestSupport.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));

        // a link on the page to an activity's comments opens the native list
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                NetConfig.H5_URL + "/Wap/MDiscussList.aspx?ActivityID=" + activityId));
        Intent toList = shadowOf(main).getNextStartedActivity();
        assertEquals(DiscussListActivity.class.getName(), toList.getComponent().getClassName());
        DiscussListActivity list = Robolectric.buildActivity(DiscussListActivity.class, toList).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        EditText input = list.findViewById(R.id.etInput);
        // Reload count before commenting, so the check below counts only reloads caused by the two
        // comments.
        int reloads = shadowOf(page).getReloadInvocations();

        input.setText("很好的活动");
        click(list.findViewById(R.id.btnSend));
        // Each send reaches the list asynchronously, so the test waits for the row count to step
        // to 1 and then 2.
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        input.setText("下次还来");
        click(list.findViewById(R.id.btnSend));
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Measuring and laying out makes the RecyclerView create child views for its rows, so
        // their texts can be read.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        assertTrue(AppTestSupport.texts(rows).containsAll(java.util.Arrays.asList("很好的活动", "下次还来")));
        assertEquals("", input.getText().toString());
        // the activities page shows the new comments
        assertEquals(reloads + 2, shadowOf(page).getReloadInvocations());

        // an empty comment is not sent
        click(list.findViewById(R.id.btnSend));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // Removes the main screen from the shared default bus so it does not receive events from
        // later tests.
        EventBus.getDefault().unregister(main);
    }

    @Test
    public void aGuestOnTheActivitiesTabIsSentToLogIn() {
        AppTestSupport.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.btnBrowerLogin));
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        WebView page = main.findViewById(R.id.webView);
        // The detail link carries UserID=0, the id a guest has.
        String detail = NetConfig.H5_URL + "/Wap/MActivityDetail.aspx?id=7&UserID=0";
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, detail);
        assertEquals(NoLoginTipsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // After sending the guest to NoLoginTipsActivity, the page falls back to the activity list
        // for user 0.
        assertEquals(Url.getActivity("0", ""), shadowOf(page).getLastLoadedUrl());
        EventBus.getDefault().unregister(main);
    }

    @Test
    public void webPageRoutesItsLinksAndARatingReloadsIt() throws Exception {
        MainActivity main = AppTestSupport.signUpAndLogIn("13500000002", "web123");
        String me = "" + MyAPP.getInstance().getUserId_2();
        click(main.findViewById(R.id.layoutFans));
        Intent toWeb = shadowOf(main).getNextStartedActivity();
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, toWeb).setup();
        WebActivity web = controller.get();
        // WebActivity puts its WebView into this container, so it is read as the first child.
        WebView page = (WebView) ((FrameLayout) web.findViewById(R.id.webViewContainer)).getChildAt(0);
        assertEquals(Url.getFansList(me, MyAPP.getInstance().getLng(), MyAPP.getInstance().getLat()),
                shadowOf(page).getLastLoadedUrl());

        // a user's page opens the native detail screen, seen by the current user
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                NetConfig.H5_URL + "/Wap/MUserDetail.aspx?UserID=" + me + "&lng=1&lat=2");
        Intent toDetail = shadowOf(web).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // The user page is rebuilt from the link's UserID, lng and lat, with the current user as
        // viewer: lng=1 and lat=2 become Url.getUserDetail(me, "1", "2", me).
        assertEquals(Url.getUserDetail(me, "1", "2", me), toDetail.getStringExtra(Constanst.URL));
        // a phone number is dialled
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:02000000000");
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:02000000000", dial.getDataString());
        // The tel link started exactly one activity; the queue is now empty.
        assertNull(shadowOf(web).getNextStartedActivity());

        // rating a user: the page's link opens the rating screen
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                NetConfig.H5_URL + "/Wap/EvaluationUser.aspx?UserID=" + me);
        Intent toReview = shadowOf(web).getNextStartedActivity();
        assertEquals(ReviewActivity.class.getName(), toReview.getComponent().getClassName());
        ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class, toReview).setup().get();
        click(review.findViewById(R.id.btnConfirm));
        // Submitting with no star chosen is refused before the comment is checked.
        assertEquals("请选择总体评分", ShadowToast.getTextOfLatestToast());
        click(review.findViewById(R.id.imgStar4));
        click(review.findViewById(R.id.btnConfirm));
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        // Baseline reload count, so exactly one reload is expected after the rating is sent.
        int reloads = shadowOf(page).getReloadInvocations();
        ((EditText) review.findViewById(R.id.etComment)).setText("认真负责");
        click(review.findViewById(R.id.btnConfirm));
        AppTestSupport.waitFor(review::isFinishing);
        // A successful rating closes the review screen and reloads the page that opened it once.
        assertEquals(reloads + 1, shadowOf(page).getReloadInvocations());

        // a page that fails to load lands on the packaged error page
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "net::ERR_NAME_NOT_RESOLVED", toWeb.getStringExtra(Constanst.URL));
        // Trimmed because only the address itself is compared.
        assertEquals("file:///android_asset/failError.html", shadowOf(page).getLastLoadedUrl().trim());
        try (java.io.InputStream in = web.getAssets().open("failError.html")) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("页面加载失败"));
        }
        // Runs the web activity through the rest of its lifecycle, so its teardown is exercised.
        controller.pause().stop().destroy();
        EventBus.getDefault().unregister(main);
    }

    @Test
    public void ratingAnUnknownUserStaysOnTheScreen() {
        // Signs up and logs in, then at once takes the main screen off the EventBus, since only
        // the review screen is used here.
        EventBus.getDefault().unregister(AppTestSupport.signUpAndLogIn("13500000003", "web123"));
        // The review screen reads its link from the url extra; user 999999 is one the server does
        // not know.
        Intent intent = new Intent().putExtra("url", NetConfig.H5_URL + "/Wap/EvaluationUser.aspx?UserID=999999");
        ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();
        click(review.findViewById(R.id.imgStar5));
        ((EditText) review.findViewById(R.id.etComment)).setText("好");
        click(review.findViewById(R.id.btnConfirm));
        // the server refuses: the progress dialog goes and the screen stays
        AppTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(review.isFinishing());
    }

    @Test
    public void olderWebFragmentAndTheX5ScreenLoadTheirAddress() {
        AppTestSupport.server();
        String about = Url.aboutus();
        WebFragment fragment = new WebFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString(Constanst.URL, about);
        fragment.setArguments(args);
        android.support.v7.app.AppCompatActivity host =
                Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view and WebView exist for the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(about, shadowOf((WebView) fragment.getView().findViewById(R.id.webView)).getLastLoadedUrl());

        String video = NetConfig.H5_URL + "/Wap/MShareBlogsDetail.aspx?BlogId=1";
        TencentWebviewActivity x5 = Robolectric.buildActivity(TencentWebviewActivity.class,
                new Intent().putExtra(Constanst.URL, video)).setup().get();
        X5WebView view = x5.findViewById(R.id.m_web_view);
        // The X5 view reports the address from the intent's URL extra.
        assertEquals(video, view.getUrl());
    }

    /** A click, then the main looper run: ButterKnife's listeners take the next click only after that. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String addActivity(String userId, String name) {
        Map<String, Object> param = new HashMap<>();
        param.put("UserID", userId);
        param.put("ActivityName", name);
        param.put("ActivityType", "1");
        // A one-element array lets the callback hand the id back to this method.
        String[] id = new String[1];
        HttpUtil.executeBody("AddArtActivity", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                id[0] = result.getData(com.alibaba.fastjson.JSONObject.class).getString("ActivityID");
            }

            @Override
            public void onFailure(String message) {
                // A failure also fills the slot, so the wait below ends either way and the
                // returned string carries the server's message.
                id[0] = "failed: " + message;
            }
        });
        AppTestSupport.waitFor(() -> id[0] != null);
        return id[0];
    }
}
