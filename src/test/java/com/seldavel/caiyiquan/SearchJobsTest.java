/*
 * Robolectric tests that drive the search screens end to end: seed accounts and content through
 * AppTestSupport.call, log in, walk from the search entry into each category screen, and check the
 * rows each RecyclerView shows and the activities it starts. Nothing is launched by the framework
 * here. Each next screen is built by hand from the intent the previous screen started, read with
 * next(). Seed accounts come from signUp, which logs each one in and at once unregisters its
 * returned activity from the default EventBus. The helpers idle the main looper after clicks, wait
 * for rows to arrive, and force a fixed layout so row views and view holders exist.
 */
package com.seldavel.caiyiquan;

import static com.seldavel.caiyiquan.AppTestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jallevel.baselib.config.Constanst;
import com.seldavel.caiyiquan.activity.DetailActivity;
import com.seldavel.caiyiquan.activity.SearchActivity;
import com.seldavel.caiyiquan.activity.SearchActivityActivity;
import com.seldavel.caiyiquan.activity.SearchAllResultActivity;
import com.seldavel.caiyiquan.activity.SearchNewsActivity;
import com.seldavel.caiyiquan.activity.SearchOrgResultActivity;
import com.seldavel.caiyiquan.activity.SearchOrganizationActivity;
import com.seldavel.caiyiquan.activity.SearchUserActivity;
import com.seldavel.caiyiquan.activity.SearchUserResultActivity;
import com.seldavel.caiyiquan.activity.SearchWorkActivity;
import com.seldavel.caiyiquan.activity.WebActivity;
import com.seldavel.caiyiquan.activity.ZhaoYinPinDetailActivity;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /**
     * Both annotations run the same reset, so each test starts clean and leaves nothing behind for
     * the next one, whatever order JUnit picks.
     */
    @Before
    @After
    public void freshStart() throws ReflectiveOperationException {
        AppTestSupport.freshStart();
    }

    @Test
    public void searchingFromTheHomeFindsUsersOrganisationsPostsActivitiesAndJobs() {
        // Each signUp logs in as that account, so the seeding calls that follow use its id as the
        // publishing user.
        String org = signUp("13300000011", "pwd011");
        call("SaveUserAuth", "UserID", org, "Type", "3", "RealName", "叁叁画院", "NickName", "乙");
        call("AddArtActivity", "UserID", org, "ActivityName", "叁叁展览", "ActivityType", "0");
        call("AddZhaoPinInfo", "PublishUserId", org, "Job", "叁叁讲师", "JobType", "全职", "JobTab", "油画");
        // The last login is the account the test acts as; its MainActivity stays registered until
        // the end of the test, where it is unregistered.
        MainActivity main = AppTestSupport.signUpAndLogIn("13300000012", "pwd012");
        // Concatenating with the empty string turns the id into the String form that call() takes.
        String me = "" + MyAPP.getInstance().getUserId_2();
        call("UpdateUserNickName", "UserID", me, "NickName", "叁叁甲");
        call("AddArtBlog", "UserID", me, "Blog", "叁叁的画");

        // tap idles the main looper, so the click has started its activity before next() reads it.
        tap(main.findViewById(R.id.searchLayout));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                next(main, SearchActivity.class)).setup().get();
        EditText box = search.findViewById(R.id.etToolbarSearch);
        box.setText("叁叁");
        // Fires the keyboard's search action directly, as pressing the search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent toResults = next(search, SearchAllResultActivity.class);
        assertEquals("叁叁", toResults.getStringExtra("key"));

        ActivityController<SearchAllResultActivity> results =
                Robolectric.buildActivity(SearchAllResultActivity.class, toResults).setup();
        // Waits for at least five rows, one for each seeded hit: user, organisation, post,
        // activity and job. The list text is the failure message, so a miss shows what was
        // rendered.
        List<String> shown = listTexts(results.get(), 5);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("叁叁甲", "叁叁画院", "企业", "叁叁的画", "叁叁展览",
                "叁叁讲师 全职", "油画")));
        // 用户、机构、动态、活动、工作依次排列; 点用户只打开一次用户详情, 点活动打开官方活动页
        clickRow(results.get(), 0);
        // next() consumes the DetailActivity intent, so the null check below proves the single
        // click started nothing more.
        next(results.get(), DetailActivity.class);
        assertNull(shadowOf(results.get()).getNextStartedActivity());
        clickRow(results.get(), 3);
        // Row 3 is the activity, after user, organisation and post in rows 0 to 2.
        assertTrue(next(results.get(), WebActivity.class).getStringExtra(Constanst.URL).contains("/Wap/MActivityDetail.aspx"));
        results.pause().stop().destroy();
        EventBus.getDefault().unregister(main);
    }

    @Test
    public void theCategoryScreensSearchWithTheirFilters() {
        String girl = signUp("13300000021", "pwd021");
        call("UpdateUInfo", "UserID", girl, "UserNickName", "肆肆小红", "Gender", "女");
        String boy = signUp("13300000022", "pwd022");
        call("UpdateUInfo", "UserID", boy, "UserNickName", "肆肆小明", "Gender", "男");
        String gov = signUp("13300000023", "pwd023");
        call("SaveUserAuth", "UserID", gov, "Type", "7", "RealName", "肆肆文化局");
        String school = signUp("13300000024", "pwd024");
        call("SaveUserAuth", "UserID", school, "Type", "6", "RealName", "肆肆美院");
        call("AddZhaoPinInfo", "PublishUserId", school, "Job", "肆肆助教");
        call("AddYingPinInfo", "PublishUserId", boy, "Job", "肆肆模特");
        call("AddArtActivity", "UserID", school, "ActivityName", "肆肆毕业展", "ActivityType", "1");
        call("AddArtBlog", "UserID", girl, "Blog", "肆肆写生");
        // The searching account is logged in only to have a session; its activity is unregistered
        // at once, so no MainActivity stays subscribed.
        EventBus.getDefault().unregister(AppTestSupport.signUpAndLogIn("13300000025", "pwd025"));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();

        // 用户: 只要女生
        tap(search.findViewById(R.id.userLayout));
        ActivityController<SearchUserActivity> users = Robolectric.buildActivity(SearchUserActivity.class,
                next(search, SearchUserActivity.class)).setup();
        ((EditText) users.get().findViewById(R.id.etToolbarSearch)).setText("肆肆");
        // The girl filter is set before confirming, so the result screen must include the female
        // account and exclude the male one.
        tap(users.get().findViewById(R.id.tvSexGirl));
        tap(users.get().findViewById(R.id.btnConfirm));
        SearchUserResultActivity userResults = Robolectric.buildActivity(SearchUserResultActivity.class,
                next(users.get(), SearchUserResultActivity.class)).setup().get();
        List<String> shown = listTexts(userResults, 1);
        assertTrue(shown.contains("肆肆小红"));
        assertFalse(shown.contains("肆肆小明"));
        // Only the filter screen's controller is destroyed; the result screens built with get()
        // are left as they are.
        users.pause().stop().destroy();

        // 机构: 政府一类, 不含院校
        tap(search.findViewById(R.id.organizationLayout));
        ActivityController<SearchOrganizationActivity> orgs = Robolectric.buildActivity(SearchOrganizationActivity.class,
                next(search, SearchOrganizationActivity.class)).setup();
        ((EditText) orgs.get().findViewById(R.id.etToolbarSearch)).setText("肆肆");
        // The government tag alone should keep the Type 7 account and drop the Type 6 school.
        tap(orgs.get().findViewById(R.id.tvTagGoverment));
        tap(orgs.get().findViewById(R.id.btnConfirm));
        SearchOrgResultActivity orgResults = Robolectric.buildActivity(SearchOrgResultActivity.class,
                next(orgs.get(), SearchOrgResultActivity.class)).setup().get();
        shown = listTexts(orgResults, 1);
        assertTrue(shown.toString(), shown.contains("肆肆文化局"));
        assertFalse(shown.contains("肆肆美院"));
        orgs.pause().stop().destroy();

        // 工作: 招聘和应聘都搜到; 招聘一条以类型 1 打开详情
        SearchWorkActivity work = searchOwnBox(search, R.id.workLayout, SearchWorkActivity.class, "肆肆");
        shown = listTexts(work, 2);
        // 新的在前: 应聘 "肆肆模特" 在第 0 行, 招聘 "肆肆助教" 在第 1 行
        assertTrue(shown.indexOf("肆肆模特 ") >= 0 && shown.indexOf("肆肆模特 ") < shown.indexOf("肆肆助教 "));
        clickRow(work, 1);
        Intent detail = next(work, ZhaoYinPinDetailActivity.class);
        // The default 0 makes a missing "type" extra fail the assertion.
        assertEquals(1, detail.getIntExtra("type", 0));

        SearchActivityActivity acts = searchOwnBox(search, R.id.activityLayout, SearchActivityActivity.class, "肆肆");
        assertTrue(listTexts(acts, 1).contains("肆肆毕业展"));
        SearchNewsActivity news = searchOwnBox(search, R.id.newsLayout, SearchNewsActivity.class, "肆肆");
        assertTrue(listTexts(news, 1).contains("肆肆写生"));
    }

    @Test
    public void anEmptyKeySearchesNothingAndAMissShowsNoData() {
        EventBus.getDefault().unregister(AppTestSupport.signUpAndLogIn("13300000031", "pwd031"));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.etToolbarSearch);
        // Searching with the box never filled must only toast, and start no activity.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        // The work screen still opens from its tab. Only its own empty search is refused, and its
        // list is checked as empty further down.
        SearchWorkActivity work = searchOwnBox(search, R.id.workLayout, SearchWorkActivity.class, "");
        assertEquals("请输入搜索工作关键字", ShadowToast.getTextOfLatestToast());

        box.setText("没有这种东西133");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchAllResultActivity results = Robolectric.buildActivity(SearchAllResultActivity.class,
                next(search, SearchAllResultActivity.class)).setup().get();
        View noData = results.findViewById(R.id.layoutNoData);
        // The results arrive after setup, so the test polls until the no-data view shows and only
        // then checks the empty adapter.
        AppTestSupport.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) results.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) work.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    // ---------------------------------------------------------------- helpers

    /** 从搜索页进入一个自带搜索框的分类页, 输入并按搜索键 */
    private static <T extends Activity> T searchOwnBox(SearchActivity search, int layout, Class<T> type, String key) {
        // The started intent is consumed here, so the caller's next() call sees only later starts.
        tap(search.findViewById(layout));
        T screen = Robolectric.buildActivity(type, next(search, type)).setup().get();
        EditText box = screen.findViewById(R.id.etToolbarSearch);
        box.setText(key);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return screen;
    }

    /** 点一下, 再让主线程跑完: ButterKnife 的点击在同一帧里只认第一下 */
    private static void tap(View view) {
        view.performClick();
        // Idling runs every task posted by the click before the next tap, so a second tap is not
        // swallowed as a repeat within the same frame.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent from the queue. If nothing was started it
        // returns null, and getComponent then throws, failing the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** 等列表至少有 n 行, 排版后返回各行的文字 */
    private static List<String> listTexts(Activity screen, int n) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Polls until the adapter holds at least n rows, then lays out the list so the row views
        // exist before their text is read.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() >= n);
        layout(list);
        return AppTestSupport.texts(list);
    }

    private static void layout(RecyclerView list) {
        // A fixed 1080 by 20000 exact size gives the list room to lay out many rows without a real
        // window, for example every row of a five-hit search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    private static void clickRow(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        layout(list);
        // findViewHolderForAdapterPosition only finds rows that have been laid out, which is why
        // layout runs first.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String signUp(String phone, String pwd) {
        // Logs the new account in and unregisters the returned activity from EventBus, then
        // returns the current user id, which now belongs to the new account.
        EventBus.getDefault().unregister(AppTestSupport.signUpAndLogIn(phone, pwd));
        return "" + MyAPP.getInstance().getUserId_2();
    }

}
