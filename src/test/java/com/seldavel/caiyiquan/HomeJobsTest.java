/*
 * Robolectric tests for the home screen, the city and location flow, a post's nearby-place picker
 * and the province, city and district panel. Most tests sign up through AppTestSupport, then build
 * MainActivity or another screen directly and poll its views with waitFor until the server's
 * answers are bound. The location the app sees is set through the location system properties,
 * which a paired before-and-after method clears so no fix carries over between tests. Tests that
 * build MainActivity call homeLoaded before destroying it. The screen returned by the login is
 * taken off EventBus, so only the screen each test builds reacts to later events.
 */
package com.seldavel.caiyiquan;

import static com.seldavel.caiyiquan.AppTestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jallevel.baselib.utils.SPUtils;
import com.seldavel.caiyiquan.activity.AddressListActivity;
import com.seldavel.caiyiquan.activity.LocationActivity;
import com.seldavel.caiyiquan.activity.PublicTextPicActivity;
import com.seldavel.caiyiquan.activity.SearchOrganizationActivity;
import com.seldavel.caiyiquan.activity.SelectAddressActivity;
import com.seldavel.caiyiquan.activity.fragment.HomeFragment;
import com.seldavel.caiyiquan.model.LocationAddress;
import com.seldavel.caiyiquan.model.TencentPoiParam;
import com.seldavel.caiyiquan.model.param.SearchOrgParam;
import com.seldavel.caiyiquan.activity.NoLoginTipsActivity;
import com.seldavel.caiyiquan.model.LoginData;
import com.seldavel.caiyiquan.widget.UserDefineScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Before
    @After
    public void freshStart() throws ReflectiveOperationException {
        AppTestSupport.freshStart();
    }


    /**
     * Also runs after each test, so a test that sets no fix, such as the guest test, sees none
     * even when an earlier test failed before reaching its end.
     */
    @Before
    @After
    public void noFix() {
        System.clearProperty("standin.location");
        System.clearProperty("standin.location.pois");
    }

    @Test
    public void homeShowsTheCityRecommendationsJobsActivitiesAndPullsToFriendNews() {
        // 发布者: 一个机构, 发两条招聘、一条应聘和两个活动
        loggedIn("13300000001", "pwd111");
        // The logged-in user's own id; each publishing call below is made for this user.
        String org = "" + MyAPP.getInstance().getUserId_2();
        call("SaveUserAuth", "UserID", org, "Type", "3", "RealName", "一三三画廊", "NickName", "甲");
        call("AddZhaoPinInfo", "PublishUserId", org, "Job", "油画老师133", "CityID", "440300");
        call("AddZhaoPinInfo", "PublishUserId", org, "Job", "钢琴老师133", "CityID", "440300");
        call("AddYingPinInfo", "PublishUserId", org, "Job", "求职模特133");
        call("AddArtActivity", "UserID", org, "ActivityName", "画展133", "ActivityType", "0");
        call("AddArtActivity", "UserID", org, "ActivityName", "音乐会133", "ActivityType", "1");

        // The fix is set before MainActivity is built, so its first location request gets it; the
        // city reaches tvCity and the coordinates reach MyAPP.
        System.setProperty("standin.location", "lat=22.54;lng=114.05;province=广东省;city=深圳市");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TextView tvCity = main.findViewById(R.id.tvCity);
        AppTestSupport.waitFor(() -> "深圳市".equals(tvCity.getText().toString()));
        assertEquals("22.54", MyAPP.getInstance().getLat());

        LinearLayout zhaopin = main.findViewById(R.id.zhaopinContainer);
        LinearLayout yinpin = main.findViewById(R.id.yinpinContainer);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(zhaopin).contains("油画老师133"));
        // The piano job, published later, is listed above the oil-painting one.
        assertTrue(AppTestSupport.texts(zhaopin).indexOf("钢琴老师133") < AppTestSupport.texts(zhaopin).indexOf("油画老师133"));
        // Applications have their own container, and a recruiting job must not appear in it.
        assertTrue(AppTestSupport.texts(yinpin).contains("求职模特133"));
        assertFalse(AppTestSupport.texts(yinpin).contains("油画老师133"));

        ViewPager activities = main.findViewById(R.id.activityViewpager);
        // The pager can get its adapter before its pages hold text, so the count and the text are
        // awaited separately.
        AppTestSupport.waitFor(() -> activities.getAdapter() != null && activities.getAdapter().getCount() >= 2);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(activities).contains("音乐会133"));
        // The right arrow moves the pager on by one page, from 0 to 1.
        main.findViewById(R.id.imgRight).performClick();
        assertEquals(1, activities.getCurrentItem());

        // 机构推荐: 机构一格 + "更多"
        LinearLayout orgs = main.findViewById(R.id.socailOrgContainer);
        // At least two children: the organisation cell and the "更多" cell.
        AppTestSupport.waitFor(() -> orgs.getChildCount() >= 2);

        // 在底部上拉: 换到朋友动态页
        UserDefineScrollView scroll = main.findViewById(R.id.scroll_view);
        // Scrolls to the content's height to reach the bottom, then sends a down at y 600 and an
        // up at y 100 one hundred milliseconds later: a 500-pixel upward drag past the end.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        long t = SystemClock.uptimeMillis();
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        // The pull shows the friend news fragment and hides the home top fragment.
        AppTestSupport.waitFor(() -> main.getFriendNewsFragment().isVisible());
        assertTrue(main.getHomeTopFragment().isHidden());
        homeLoaded(main);
        controller.pause().stop().destroy();
    }

    @Test
    public void aNewCityIsAskedAboutAndACityCanBePicked() {
        loggedIn("13300000002", "pwd222");
        // A saved city that differs from the fix is what makes the app ask about switching.
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "current_city", "广州市");
        System.setProperty("standin.location", "lat=22.54;lng=114.05;city=深圳市");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TextView tvCity = main.findViewById(R.id.tvCity);
        // The label follows the fix even though the saved city is still the old one.
        AppTestSupport.waitFor(() -> "深圳市".equals(tvCity.getText().toString()));
        // 未切换前仍记着原来的城市
        assertEquals("广州市", SPUtils.getPrefString(main, "current_city", ""));
        // The question is the latest dialog; its text embeds the fixed city's name.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.texts(ask.getWindow().getDecorView()).contains("当前定位: 深圳市\n\n是否切换到当前城市?"));
        // Confirming writes the city to preferences and the longitude to MyAPP.
        ask.findViewById(R.id.tvTipsOk).performClick();
        assertEquals("深圳市", SPUtils.getPrefString(main, "current_city", ""));
        assertEquals("114.05", MyAPP.getInstance().getLng());

        // 手动选城市: 服务器的城市列表, 选中的城市回到首页
        main.findViewById(R.id.cityLayout).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), pick.getComponent().getClassName());
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, pick).setup().get();
        ListView cities = location.findViewById(R.id.cityListView);
        // The city list comes from the server; the adapter appears once the answer arrives.
        AppTestSupport.waitFor(() -> cities.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            names.add((String) cities.getAdapter().getItem(i));
        }
        assertEquals(Arrays.asList("广州市", "深圳市", "北京市"), names);
        // Picking the third city sends it back to the home screen, which updates tvCity and the
        // saved city, and the picker finishes.
        shadowOf(cities).performItemClick(2);
        AppTestSupport.waitFor(() -> "北京市".equals(tvCity.getText().toString()));
        assertEquals("北京市", SPUtils.getPrefString(main, "current_city", ""));
        assertTrue(location.isFinishing());
        homeLoaded(main);
        controller.pause().stop().destroy();
    }

    @Test
    public void aGuestWithoutAFixIsSentToLogInFromSearchAndTheTiles() {
        // Only starts the server and points the app's addresses at it; no one logs in.
        AppTestSupport.server();
        LoginData guest = new LoginData();
        // Setting LoginData with user id 0 directly makes the app treat the user as a guest, as
        // the login tips below show.
        guest.setUserID(0);
        MyAPP.getInstance().setLoginData(guest);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ViewPager banners = main.findViewById(R.id.viewpager);
        AppTestSupport.waitFor(() -> banners.getAdapter() != null);
        // 没有定位: 城市空着, 也没有问要不要切换
        assertEquals("", ((TextView) main.findViewById(R.id.tvCity)).getText().toString());
        assertEquals("", SPUtils.getPrefString(main, "current_city", ""));

        // Search is guarded: a guest is sent to NoLoginTipsActivity instead.
        main.findViewById(R.id.searchLayout).performClick();
        assertEquals(NoLoginTipsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        LinearLayout jobs = main.findViewById(R.id.zhaopinContainer);
        AppTestSupport.waitFor(() -> jobs.getChildCount() > 0);
        // The last child of the jobs container is tapped; a guest gets the same login tip from it.
        jobs.getChildAt(jobs.getChildCount() - 1).performClick();
        assertEquals(NoLoginTipsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        homeLoaded(main);
        controller.pause().stop().destroy();
    }

    @Test
    public void theOlderHomeFragmentShowsBannersOrganisationsAndTheCity() {
        loggedIn("13300000005", "pwd555");
        call("SaveUserAuth", "UserID", "" + MyAPP.getInstance().getUserId_2(), "Type", "3", "RealName", "旧首页画廊133");
        System.setProperty("standin.location", "lat=39.9;lng=116.4;city=北京市");
        // 没有界面用它了: 放进一个空的 FragmentActivity
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be found on the host right
        // after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        TextView tvCity = host.findViewById(R.id.tvCity);
        AppTestSupport.waitFor(() -> "北京市".equals(tvCity.getText().toString()));
        ViewPager banners = host.findViewById(R.id.viewpager);
        AppTestSupport.waitFor(() -> banners.getAdapter() != null);
        // The server answers with two banners.
        assertEquals(2, banners.getAdapter().getCount());
        ViewGroup firstOrg = host.findViewById(R.id.c1);
        // The first organisation slot is filled with exactly one child view, which must carry
        // text.
        AppTestSupport.waitFor(() -> firstOrg.getChildCount() == 1);
        assertFalse(AppTestSupport.texts(firstOrg).isEmpty());
    }

    @Test
    public void aPostPicksANearbyPlaceFromTheLocation() {
        loggedIn("13300000003", "pwd333");
        System.setProperty("standin.location", "lat=22.54;lng=114.05;city=深圳市");
        // Two nearby places, separated by |, each given an address and coordinates, listed in this
        // order.
        System.setProperty("standin.location.pois", "address=深南大道1号;lat=22.541;lng=114.051|address=华强北路2号;lat=22.55;lng=114.08");
        PublicTextPicActivity post = Robolectric.buildActivity(PublicTextPicActivity.class,
                new Intent().putExtra("type", "0")).setup().get();
        // The place row starts AddressListActivity for a result; the request intent is reused to
        // build that activity.
        post.findViewById(R.id.layout2).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(AddressListActivity.class.getName(), ask.intent.getComponent().getClassName());

        AddressListActivity places = Robolectric.buildActivity(AddressListActivity.class, ask.intent).setup().get();
        RecyclerView list = places.findViewById(R.id.recyclerView);
        // Three rows: a fixed first row that hides the place, then the two places in their given
        // order.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // RecyclerView makes its row views only when laid out, so it is measured and laid out at
        // 1080 by 2000 before its texts are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        assertEquals(Arrays.asList("不显示位置", "深南大道1号", "华强北路2号"), AppTestSupport.texts(list));
        // Position 2 is the second place, 华强北路2号; choosing it finishes the picker with the place
        // as the serializable extra named data.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(places.isFinishing());
        Intent chosen = shadowOf(places).getResultIntent();
        TencentPoiParam place = (TencentPoiParam) chosen.getSerializableExtra("data");
        assertEquals(22.55, place.getLat(), 1e-9);
        assertEquals(114.08, place.getLng(), 1e-9);

        // The result is handed back to the post by hand, and the post then shows the chosen
        // address.
        shadowOf(post).receiveResult(ask.intent, Activity.RESULT_OK, chosen);
        assertEquals("华强北路2号", ((TextView) post.findViewById(R.id.tvAddress)).getText().toString());
    }

    @Test
    public void theAddressPanelWalksProvinceCityDistrictAndInsistsOnEach() {
        loggedIn("13300000004", "pwd444");
        ActivityController<SearchOrganizationActivity> controller =
                Robolectric.buildActivity(SearchOrganizationActivity.class).setup();
        SearchOrganizationActivity search = controller.get();
        // tap rather than a bare performClick, so the taps that follow are not lost within the
        // same frame.
        tap(search.findViewById(R.id.areaLayout));
        View panel = search.findViewById(R.id.slide_fragment_layout);
        ListView provinces = panel.findViewById(R.id.provinceLv);
        ListView cities = panel.findViewById(R.id.cityLv);
        ListView districts = panel.findViewById(R.id.districtLv);
        // The server's province list has two entries, so the panel is ready once the adapter holds
        // two.
        AppTestSupport.waitFor(() -> provinces.getAdapter().getCount() == 2);
        // Confirming with nothing chosen gives the province prompt.
        tap(panel.findViewById(R.id.tvConfirm));
        assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());

        // Province 0, then city 1; each pick loads the next level, which is awaited before it is
        // used.
        shadowOf(provinces).performItemClick(0);
        AppTestSupport.waitFor(() -> cities.getAdapter().getCount() == 2);
        shadowOf(cities).performItemClick(1);
        AppTestSupport.waitFor(() -> districts.getAdapter().getCount() == 2);
        // Without a district, the confirm is refused.
        tap(panel.findViewById(R.id.tvConfirm));
        assertEquals("请选择区", ShadowToast.getTextOfLatestToast());
        shadowOf(districts).performItemClick(1);
        tap(panel.findViewById(R.id.tvConfirm));
        // The three picked names are joined with no separator.
        assertEquals("广东省深圳市福田区", ((TextView) search.findViewById(R.id.tvAddress)).getText().toString());

        // The search confirm starts the next screen with a SearchOrgParam extra whose district id
        // is that of the picked district.
        tap(search.findViewById(R.id.btnConfirm));
        SearchOrgParam param = (SearchOrgParam) shadowOf(search).getNextStartedActivity().getSerializableExtra("param");
        assertEquals("440304", param.getDistrictID());
        controller.pause().stop().destroy();

        // 单独的选地址页 (没有入口): 同样的列表, 同样的检查
        SelectAddressActivity alone = Robolectric.buildActivity(SelectAddressActivity.class).setup().get();
        ListView all = alone.findViewById(R.id.provinceLv);
        AppTestSupport.waitFor(() -> all.getAdapter().getCount() == 2);
        // The items are LocationAddress objects; the second province is 北京市.
        assertEquals("北京市", ((LocationAddress) all.getAdapter().getItem(1)).getLocationName());
        tap(alone.findViewById(R.id.tvConfirm));
        assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
    }

    /** 首页的四个请求 (横幅、工作、推荐、活动) 都已回来: 晚到的回答会往已销毁的界面里加载图片 (Glide 报错) */
    private static void homeLoaded(MainActivity main) {
        ViewPager banners = main.findViewById(R.id.viewpager);
        ViewPager activities = main.findViewById(R.id.activityViewpager);
        LinearLayout jobs = main.findViewById(R.id.zhaopinContainer);
        LinearLayout orgs = main.findViewById(R.id.socailOrgContainer);
        AppTestSupport.waitFor(() -> banners.getAdapter() != null && activities.getAdapter() != null
                && jobs.getChildCount() > 0 && orgs.getChildCount() > 0);
    }

    /** 点一下, 再让主线程跑完: ButterKnife 的点击在同一帧里只认第一下 */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 登录后的主界面不再用: 不让它留在 EventBus 上收到以后的登录事件 */
    private static void loggedIn(String phone, String pwd) {
        EventBus.getDefault().unregister(AppTestSupport.signUpAndLogIn(phone, pwd));
    }

}
