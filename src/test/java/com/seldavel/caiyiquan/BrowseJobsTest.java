/*
 * Robolectric tests that drive three home-screen tiles from end to end. Each test signs up and
 * logs in through AppTestSupport, registers further users or jobs through the app's own network
 * calls, then taps a tile and builds the started activity from the intent the shadow recorded. A
 * list is read back as the visible TextView texts under it, polled with waitFor until the server's
 * answer has been bound. The filter panel is driven by taps, each followed by a looper turn so the
 * next tap registers. The server lives for the whole run, so users and jobs from other tests stay
 * on it. For that reason the assertions check for names that are unique to each test, not for
 * whole lists.
 */
package com.seldavel.caiyiquan;

import static com.seldavel.caiyiquan.AppTestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jallevel.baselib.utils.StringUtil;
import com.seldavel.caiyiquan.activity.OrganizationListActivity;
import com.seldavel.caiyiquan.activity.UserListActivity;
import com.seldavel.caiyiquan.activity.WorkListActivity;
import com.seldavel.caiyiquan.activity.ZhaoPinListActivity;
import com.seldavel.caiyiquan.activity.ZhaoYinPinDetailActivity;
import com.seldavel.caiyiquan.activity.ZhaoYinPinListActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

    @Before
    @After
    public void freshStart() throws ReflectiveOperationException {
        AppTestSupport.freshStart();
    }

    /**
     * Holds the logged-in MainActivity whose tiles each test taps; each test assigns it afresh.
     */
    private MainActivity main;

    @Test
    public void musiciansListFiltersByGenderAndPlace() {
        // The logged-in user only views the list; the three users made below are what the list
        // should or should not show.
        main = AppTestSupport.signUpAndLogIn("13400000001", "pass01");
        makeUser("13400000011", "UserNickName", "歌手甲", "ArtCategory", "2", "Gender", "男");
        // Only 歌手乙 gets a province, city and district and coordinates, so only it can survive the
        // place filter applied later.
        makeUser("13400000012", "UserNickName", "歌手乙", "ArtCategory", "2", "Gender", "女",
                "ProvinceID", "440000", "CityID", "440100", "DistrictID", "440106", "Lat", "23.12468", "Lng", "113.3612");
        makeUser("13400000013", "UserNickName", "画家丙", "ArtCategory", "1", "Gender", "女");

        // The tile starts UserListActivity; building the activity from the recorded intent makes
        // the launch extras reach the list.
        click(main, R.id.musicLayout);
        Intent toList = shadowOf(main).getNextStartedActivity();
        assertEquals(UserListActivity.class.getName(), toList.getComponent().getClassName());
        ActivityController<UserListActivity> c = Robolectric.buildActivity(UserListActivity.class, toList).setup();
        UserListActivity list = c.get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Waits for the first page to bind; 画家丙 must be absent because its ArtCategory differs
        // from the two singers'.
        AppTestSupport.waitFor(() -> AppTestSupport.texts(rv).contains("歌手甲"));
        List<String> shown = AppTestSupport.texts(rv);
        assertTrue(shown.toString(), shown.contains("歌手乙") && !shown.contains("画家丙"));

        // women only: the art category of the launch is replaced by the panel's (all)
        click(list, R.id.tvSaiXuan);
        click(list, R.id.tvSexGirl);
        click(list, R.id.btnConfirm);
        // Waiting for 画家丙 shows that the reload happened, since the panel no longer carries the
        // launch's category; 歌手甲 drops out as the only man.
        AppTestSupport.waitFor(() -> AppTestSupport.texts(rv).contains("画家丙"));
        shown = AppTestSupport.texts(rv);
        assertTrue(shown.toString(), shown.contains("歌手乙") && !shown.contains("歌手甲"));

        // a school needs a place first; the place needs all three levels
        click(list, R.id.tvSaiXuan);
        // Tapping the school row before any place is chosen only shows a toast.
        click(list, R.id.academyLayout);
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        click(list, R.id.areaLayout);
        ListView provinces = list.findViewById(R.id.provinceLv);
        // Each level is loaded from the server, so its adapter must fill before pick can search
        // it.
        AppTestSupport.waitFor(() -> provinces.getAdapter().getCount() > 0);
        pick(provinces, "广东省");
        ListView cities = list.findViewById(R.id.cityLv);
        AppTestSupport.waitFor(() -> cities.getAdapter().getCount() > 0);
        pick(cities, "广州市");
        // Confirming with a province and a city but no district is refused with a toast, and the
        // district list stays usable.
        click(list, R.id.tvConfirm);
        assertEquals("请选择区", ShadowToast.getTextOfLatestToast());
        ListView districts = list.findViewById(R.id.districtLv);
        AppTestSupport.waitFor(() -> districts.getAdapter().getCount() > 0);
        pick(districts, "天河区");
        click(list, R.id.tvConfirm);
        // The address line joins the three picked names with no separator.
        assertEquals("广东省广州市天河区", ((TextView) list.findViewById(R.id.tvAddress)).getText().toString());
        click(list, R.id.btnConfirm);
        // 画家丙 has no place, so its disappearance marks the end of the place-filtered reload.
        AppTestSupport.waitFor(() -> !AppTestSupport.texts(rv).contains("画家丙"));
        // the one left is measured from the district's centre (DistanceHelper: two decimals);
        // other test classes' users of that district may be listed too
        shown = AppTestSupport.texts(rv);
        // In the flattened texts, a row's distance is the second text after its name; it reads
        // 0.00km because 歌手乙's own coordinates match the point the list measures from.
        assertEquals(shown.toString(), "0.00km", shown.get(shown.indexOf("歌手乙") + 2));
        assertFalse(shown.toString(), shown.contains("画家丙") || shown.contains("歌手甲"));
        // Takes the list through pause, stop and destroy so it ends within this test.
        c.pause().stop().destroy();
    }

    /** Home -> jobs: both tabs list what was published; the panel opens a filtered list, a row its detail. */
    @Test
    public void jobsListFilterAndDetail() {
        // A boss publishes a full-time job and a part-time job, and a seeker publishes one
        // application; the j7b suffix keeps these titles apart from other tests' rows.
        main = AppTestSupport.signUpAndLogIn("13400000002", "pass02");
        String boss = makeUser("13400000021", "UserNickName", "琴行老板");
        String seeker = makeUser("13400000022", "UserNickName", "求职者", "Gender", "女", "ArtCategory", "2");
        addJob("AddZhaoPinInfo", boss, "钢琴教师j7b", "全职");
        addJob("AddZhaoPinInfo", boss, "声乐陪练j7b", "兼职");
        addJob("AddYingPinInfo", seeker, "求职歌手j7b", "兼职");

        click(main, R.id.zhaopinLayout);
        Intent toJobs = shadowOf(main).getNextStartedActivity();
        assertEquals(ZhaoYinPinListActivity.class.getName(), toJobs.getComponent().getClassName());
        ActivityController<ZhaoYinPinListActivity> c = Robolectric.buildActivity(ZhaoYinPinListActivity.class, toJobs).setup();
        ZhaoYinPinListActivity jobs = c.get();
        // Both tabs sit inside the ViewPager, so its texts cover both lists at once.
        View root = jobs.findViewById(R.id.viewpager);
        // newest first on each tab (a row's title is the job and its kind)
        AppTestSupport.waitFor(() -> shows(root, "声乐陪练j7b 兼职") && shows(root, "求职歌手j7b 兼职"));
        // findViewById returns the first RecyclerView found under the pager, which holds at least
        // the two jobs the boss published.
        RecyclerView zhaoPin = root.findViewById(R.id.recyclerView);
        assertTrue(zhaoPin.getAdapter().getItemCount() >= 2);

        // panel: full-time recruiting -> a new WorkListActivity with those filters
        click(jobs, R.id.tvSaiXuan);
        click(jobs, R.id.tvZhaoPin);
        click(jobs, R.id.tvJobQuanZhi);
        // Confirm does not filter in place: it starts WorkListActivity with the chosen type and
        // kind.
        click(jobs, R.id.btnConfirm);
        Intent toWork = shadowOf(jobs).getNextStartedActivity();
        assertEquals(WorkListActivity.class.getName(), toWork.getComponent().getClassName());
        c.pause().stop().destroy();
        ActivityController<WorkListActivity> w = Robolectric.buildActivity(WorkListActivity.class, toWork).setup();
        WorkListActivity work = w.get();
        RecyclerView rv = work.findViewById(R.id.recyclerView);
        // Only the full-time recruiting job may show; the part-time one must be filtered out.
        AppTestSupport.waitFor(() -> shows(rv, "钢琴教师j7b"));
        assertTrue(!shows(rv, "声乐陪练j7b"));

        // The first laid-out row is the piano job, as the title asserted on the detail screen
        // confirms.
        rv.getChildAt(0).performClick();
        Intent toDetail = shadowOf(work).getNextStartedActivity();
        assertEquals(ZhaoYinPinDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        w.pause().stop().destroy();
        ZhaoYinPinDetailActivity detail = Robolectric.buildActivity(ZhaoYinPinDetailActivity.class, toDetail).setup().get();
        assertEquals("钢琴教师j7b", ((TextView) detail.findViewById(R.id.tvJobName)).getText().toString());
        // The publisher's name shown is the nickname given to makeUser.
        assertEquals("琴行老板", ((TextView) detail.findViewById(R.id.tvName)).getText().toString());

        // the orphan recruiting screen only shows its title
        ZhaoPinListActivity orphan = Robolectric.buildActivity(ZhaoPinListActivity.class).setup().get();
        assertEquals("招聘", orphan.getSupportActionBar().getTitle());
    }

    /** Home -> organisations of one kind; the panel's tags pick another kind. */
    @Test
    public void organisationsByKind() {
        // Two organisation users with different AuthType values; launching from the tile lists
        // only the first one's kind.
        main = AppTestSupport.signUpAndLogIn("13400000003", "pass03");
        // The list assertions look for the OrganiName values, not the nicknames.
        makeUser("13400000031", "UserNickName", "企业j7b", "AuthType", "3", "OrganiName", "艺术公司j7b");
        makeUser("13400000032", "UserNickName", "政府j7b", "AuthType", "7", "OrganiName", "文化局j7b");

        click(main, R.id.socialLayout);
        Intent toOrgs = shadowOf(main).getNextStartedActivity();
        assertEquals(OrganizationListActivity.class.getName(), toOrgs.getComponent().getClassName());
        ActivityController<OrganizationListActivity> c = Robolectric.buildActivity(OrganizationListActivity.class, toOrgs).setup();
        OrganizationListActivity orgs = c.get();
        RecyclerView rv = orgs.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(rv).contains("艺术公司j7b"));
        assertTrue(!AppTestSupport.texts(rv).contains("文化局j7b"));

        click(orgs, R.id.tvSaiXuan);
        // Choosing the other tag and confirming reloads this same list in place, unlike the jobs
        // panel, which starts a new screen.
        click(orgs, R.id.tvTagGoverment);
        click(orgs, R.id.btnConfirm);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(rv).contains("文化局j7b"));
        assertTrue(!AppTestSupport.texts(rv).contains("艺术公司j7b"));
        c.pause().stop().destroy();
    }

    private static boolean shows(View v, String text) {
        // Joins the texts with a separator before searching, so the text can match part of a
        // longer row text, such as a title with its kind appended, but never span two texts.
        return String.join("|", AppTestSupport.texts(v)).contains(text);
    }

    private static void pick(ListView lv, String name) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Matches on the item's toString containing LocationName=name; the first match is
            // clicked with a null view and its index as both position and id.
            if (String.valueOf(lv.getAdapter().getItem(i)).contains("LocationName=" + name)) {
                lv.performItemClick(null, i, i);
                // Turning the looper lets the next level's request start before the caller waits
                // on it.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // No matching item fails the test with the missing name.
        throw new AssertionError(name);
    }

    private static void addJob(String fn, String userId, String job, String jobType) {
        // The same fields serve for recruiting and for applications; fn picks the server function,
        // and the place and salary are fixed.
        Map<String, Object> p = new HashMap<>();
        p.put("PublishUserId", userId);
        p.put("Job", job);
        p.put("JobType", jobType);
        p.put("ProvinceID", "440000");
        p.put("CityID", "440100");
        p.put("DistrictID", "440106");
        p.put("Salary", "5000");
        p.put("JobDescription", "教学");
        call(fn, p);
    }

    /** A tap, then the main looper turned (ButterKnife takes one tap per frame). */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user registered and filled in through the app's network path; returns its id. */
    private static String makeUser(String phone, String... fields) {
        Map<String, Object> p = new HashMap<>();
        p.put("Phone", phone);
        p.put("Type", "register");
        // GetCheckCode makes the server hold a code for this phone; lastCode reads it back to send
        // as InvitationCode.
        call("GetCheckCode", p);
        p.put("Pwd", StringUtil.encodeByMD5("pw"));
        p.put("InvitationCode", AppTestSupport.server().lastCode(phone));
        // The new id is taken from the RegisterUser answer parsed as LoginData and turned into a
        // string for later calls.
        String id = call("RegisterUser", p).getData(com.seldavel.caiyiquan.model.LoginData.class).getUserID() + "";
        Map<String, Object> info = new HashMap<>();
        info.put("UserID", id);
        // fields alternate key and value; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < fields.length; i += 2) info.put(fields[i], fields[i + 1]);
        // The profile is filled by a separate call keyed by the new UserID.
        call("UpdateUInfo", info);
        return id;
    }

}
