/*
 * Robolectric tests of the mine tab and the screens behind it: the counts it shows, where each
 * link goes, the followed-users list with unfollow and paging, and a remark set on a followed
 * user. Users are created through AppTestSupport.signUpAndLogIn, and follows, posts and nicknames
 * are added with direct API calls. The user under test is then logged in again through logIn, so
 * the login data carries the new counts. The next helpers click a view on the mine fragment and
 * read the intent MainActivity started.
 */
package com.seldavel.caiyiquan;

import static com.seldavel.caiyiquan.AppTestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jallevel.baselib.config.Constanst;
import com.seldavel.caiyiquan.activity.DetailActivity;
import com.seldavel.caiyiquan.activity.EditInfoActivity;
import com.seldavel.caiyiquan.activity.IDAuthActivity;
import com.seldavel.caiyiquan.activity.LoginActivity;
import com.seldavel.caiyiquan.activity.MyConcernActivity;
import com.seldavel.caiyiquan.activity.MyFriendNewsActivity;
import com.seldavel.caiyiquan.activity.SettingActivity;
import com.seldavel.caiyiquan.activity.WebActivity;
import com.seldavel.caiyiquan.activity.fragment.MineFragment;
import com.seldavel.caiyiquan.chat.activity.FriendSettingActivity;
import com.seldavel.caiyiquan.model.Friend;
import com.seldavel.caiyiquan.model.LoginData;
import com.seldavel.caiyiquan.model.MyFocusItem;
import com.alibaba.fastjson.JSONObject;
import android.app.AlertDialog;
import android.os.Bundle;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @Before
    @After
    public void freshStart() throws ReflectiveOperationException {
        AppTestSupport.freshStart();
    }

    @Test
    public void mineTabShowsTheServersCountsAndOpensEachLink() {
        // Order matters here. Each sign-up leaves that user logged in, and userId reads whoever is
        // logged in now, so me must be signed up first and other second.
        int me = userId(AppTestSupport.signUpAndLogIn("13100000012", "pwd112"));
        int other = userId(AppTestSupport.signUpAndLogIn("13100000011", "pwd111"));
        // One follow and two posts for me, so the tab should show 1 followed, 2 posts and 0 fans.
        call("AddArtUserFocus", "UID", me, "ToUID", other);
        call("AddArtBlog", "UserID", me, "Blog", "第一条");
        call("AddArtBlog", "UserID", me, "Blog", "第二条");
        // Logging in again after the calls picks up the counts as they now stand.
        MainActivity main = logIn("13100000012", "pwd112");

        main.findViewById(R.id.tabMine).performClick();
        View mine = mine(main).getView();
        TextView follow = mine.findViewById(R.id.tvFollowNum);
        TextView news = mine.findViewById(R.id.tvDongTai);
        // the tab shows the counts that the login data carries
        AppTestSupport.waitFor(() -> "2".contentEquals(news.getText()));
        assertEquals("1", follow.getText().toString());
        assertEquals("0", ((TextView) mine.findViewById(R.id.tvFansNum)).getText().toString());

        // Each next call clicks one link and takes its started intent off the queue, so every
        // check sees only its own click.
        assertEquals(MyConcernActivity.class, next(main, mine, R.id.layoutConcerm));
        assertEquals(MyFriendNewsActivity.class, next(main, mine, R.id.layoutNews));
        assertEquals(SettingActivity.class, next(main, mine, R.id.tvSetting));
        assertEquals(IDAuthActivity.class, next(main, mine, R.id.idAuthLayout));
        assertEquals(EditInfoActivity.class, next(main, mine, R.id.info_layout));
        assertEquals(EditInfoActivity.class, next(main, mine, R.id.headImg));
        // The fans and activities links open web pages; only the URL extra is checked, with the
        // current user's id appended.
        click(mine.findViewById(R.id.layoutFans));
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra(Constanst.URL)
                .contains("/Wap/MMyFansList.aspx?UserID=" + me));
        click(mine.findViewById(R.id.layoutActivity));
        Intent activities = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), activities.getComponent().getClassName());
        assertTrue(activities.getStringExtra(Constanst.URL).contains("/Wap/ActivityList.aspx?UserID=" + me));

        // customer service: the platform's phone number comes back in the Message and is dialled
        click(mine.findViewById(R.id.customerServiceLayout));
        Intent[] dial = new Intent[1];
        // Polls for the dial intent, because the number arrives from a request sent after the
        // click.
        AppTestSupport.waitFor(() -> (dial[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_DIAL, dial[0].getAction());
        assertEquals("tel:020-00000000", dial[0].getData().toString());
    }

    @Test
    public void myConcernsListUnfollowAndTheMineTabFollowsTheChange() {
        int me = userId(AppTestSupport.signUpAndLogIn("13100000023", "pwd123"));
        int a = userId(AppTestSupport.signUpAndLogIn("13100000021", "pwd121"));
        int b = userId(AppTestSupport.signUpAndLogIn("13100000022", "pwd122"));
        // Nicknames let the rows be told apart by their tvName text.
        call("UpdateUInfo", "UserID", a, "UserNickName", "小甲");
        call("UpdateUInfo", "UserID", b, "UserNickName", "小乙");
        call("AddArtUserFocus", "UID", me, "ToUID", a);
        call("AddArtUserFocus", "UID", me, "ToUID", b);
        MainActivity main = logIn("13100000023", "pwd123");
        main.findViewById(R.id.tabMine).performClick();
        TextView follow = mine(main).getView().findViewById(R.id.tvFollowNum);
        // Both follows must show before the list is opened.
        AppTestSupport.waitFor(() -> "2".contentEquals(follow.getText()));

        ActivityController<MyConcernActivity> controller = Robolectric.buildActivity(MyConcernActivity.class,
                next(main, R.id.layoutConcerm)).setup();
        MyConcernActivity concerns = controller.get();
        ListView list = concerns.findViewById(R.id.listview);
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
        // The rows only exist as children after a layout pass.
        layout(list);
        // newest first
        assertEquals("小乙", name(list.getChildAt(0)));
        assertEquals("小甲", name(list.getChildAt(1)));

        // a row opens the user's page
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent detail = shadowOf(concerns).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("" + a, detail.getStringExtra(Constanst._ID));

        // the swipe menu's "取消关注" on the first row unfollows 小乙; the list and the mine tab follow
        TextView unfollow = (TextView) ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).getChildAt(0);
        assertEquals("取消关注", unfollow.getText().toString());
        unfollow.performClick();
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
        layout(list);
        assertEquals("小甲", name(list.getChildAt(0)));
        // The still-running mine tab must drop to 1, and the stored login data's follow sum must
        // match it.
        AppTestSupport.waitFor(() -> "1".contentEquals(follow.getText()));
        assertEquals("1", MyAPP.getInstance().getLoginData().getAttentionSum());
        controller.pause().stop().destroy();
    }

    @Test
    public void myConcernsLoadTheNextPageWhenScrolledToTheEnd() throws Exception {
        int me = userId(AppTestSupport.signUpAndLogIn("13100000040", "pwd140"));
        // Registers 12 extra users through the API, each with the check code the server issued,
        // names them 关注1 to 关注12 and follows them in that order.
        for (int i = 1; i <= 12; i++) {
            // The zero-padded two-digit suffix 01 to 12 keeps each phone number unique and the
            // same length.
            String phone = String.format("131000001%02d", i);
            call("GetCheckCode", "Phone", phone, "Type", "register");
            int id = call("RegisterUser", "Phone", phone, "Pwd", "x", "InvitationCode",
                    AppTestSupport.server().lastCode(phone)).getData(LoginData.class).getUserID();
            call("UpdateUInfo", "UserID", id, "UserNickName", "关注" + i);
            call("AddArtUserFocus", "UID", me, "ToUID", id);
        }
        // Built without an intent, so it shows the logged-in user me; the first load is expected
        // to bring 10 rows.
        ActivityController<MyConcernActivity> controller = Robolectric.buildActivity(MyConcernActivity.class).setup();
        ListView list = controller.get().findViewById(R.id.listview);
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 10);
        scrolledToTheEnd(list);
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 12);
        // Newest first: 关注1 was followed first, so it ends the second page at index 11.
        assertEquals("关注1", ((MyFocusItem) list.getAdapter().getItem(11)).getUserNickName());
        // "12|12": the last page is in, a further scroll asks for nothing
        scrolledToTheEnd(list);
        // Idles the looper so that anything a further load posted would land before the count is
        // checked again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, list.getAdapter().getCount());
        controller.pause().stop().destroy();
    }

    /** Lays the whole list out and tells its scroll listener the scrolling stopped at the end. */
    private static void scrolledToTheEnd(ListView list) throws Exception {
        // A 20000-pixel height lets every loaded row be laid out, and the assertion confirms this
        // by checking that the last visible position is the last item.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
        // Reads the listener the list holds from AbsListView's private field and tells it
        // scrolling stopped, as a fling ending at the bottom would.
        Field field = android.widget.AbsListView.class.getDeclaredField("mOnScrollListener");
        field.setAccessible(true);
        ((android.widget.AbsListView.OnScrollListener) field.get(list))
                .onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void remarkOnAFollowedUserFromTheirPageSettings() {
        // The same sign-up order rule applies: me, then a, then b.
        int me = userId(AppTestSupport.signUpAndLogIn("13100000073", "pwd133"));
        int a = userId(AppTestSupport.signUpAndLogIn("13100000071", "pwd171"));
        int b = userId(AppTestSupport.signUpAndLogIn("13100000072", "pwd172"));
        call("AddArtUserFocus", "UID", me, "ToUID", a);
        call("AddArtUserFocus", "UID", me, "ToUID", b);
        logIn("13100000073", "pwd133");
        // Index 1 of my focus list is the follow of a, as the ToUID check confirms; that record's
        // Id becomes the friend's id.
        JSONObject focusOnA = focuses(me).get(1);
        assertEquals(a, focusOnA.getIntValue("ToUID"));

        // the friend's page, as ActivitySkipHelper opens it for a friend: "设置" leads to the settings
        Friend friend = new Friend();
        friend.setId(focusOnA.getString("Id"));
        friend.setUserID("" + a);
        Bundle bundle = new Bundle();
        bundle.putString(Constanst._ID, "" + a);
        bundle.putString(Constanst.URL, Url.getUserDetail("" + a, "", "", "" + me));
        bundle.putSerializable("friend", friend);
        bundle.putBoolean("more", true);
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtras(bundle)).setup();
        DetailActivity detail = controller.get();
        TextView right = detail.findViewById(R.id.tvRightText);
        assertEquals("设置", right.getText().toString());
        click(right);
        Intent toSettings = shadowOf(detail).getNextStartedActivity();
        FriendSettingActivity settings = Robolectric.buildActivity(FriendSettingActivity.class, toSettings).setup().get();

        // an empty remark keeps the dialog open; a remark is saved on the focus record
        click(settings.findViewById(R.id.setNicknameLayout));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // OK with the field still empty must be refused.
        dialog.findViewById(R.id.btnNicknameOk).performClick();
        assertEquals("请输入备注名", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.etNickname)).setText("甲老师");
        dialog.findViewById(R.id.btnNicknameOk).performClick();
        AppTestSupport.waitFor(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("甲老师", ((TextView) settings.findViewById(R.id.tvName)).getText().toString());
        // Only a's focus record gets the remark; b's record at index 0 keeps an empty one.
        assertEquals("甲老师", focuses(me).get(1).getString("ToUserRemark"));
        assertEquals("", focuses(me).get(0).getString("ToUserRemark"));
        controller.pause().stop().destroy();
    }

    // ---------------------------------------------------------------- helpers

    private static java.util.List<JSONObject> focuses(int me) {
        // Reads only the first page, which holds the two follows this test makes.
        return call("GetMyFocusList", "UserID", me, "CurrentIndex", 1).getList(JSONObject.class);
    }

    /** Logs an existing user in on LoginActivity; returns the started MainActivity. */
    static MainActivity logIn(String phone, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.etPwd)).setText(pwd);
        login.findViewById(R.id.btnConfirm).performClick();
        // The login answer is asynchronous, so the test polls for the started intent and then
        // builds MainActivity from it.
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    private static Fragment mine(MainActivity main) {
        // Looks for the MineFragment among the attached fragments and fails the test if the tab
        // was never created.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f;
            }
        }
        throw new AssertionError("no mine tab");
    }

    private static Class<?> next(MainActivity main, View mine, int id) {
        // A click that starts nothing leaves a null intent, and the NullPointerException from
        // getComponent fails the test.
        click(mine.findViewById(id));
        Intent intent = shadowOf(main).getNextStartedActivity();
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the started intent itself, for tests that go on to build that screen; unlike click,
     * it does not idle first.
     */
    private static Intent next(MainActivity main, int id) {
        mine(main).getView().findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** ButterKnife's click listeners take one click per looper turn. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /**
     * Ignores its argument and returns the id of whoever signed in last, so each call must come
     * right after its sign-up.
     */
    private static int userId(MainActivity main) {
        return MyAPP.getInstance().getUserId_2();
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tvName)).getText().toString();
    }

    /**
     * An exact 720x1280 measure and layout, so the list creates its visible row children.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

}
