/*
 * Exercises a user's detail page against the server: following and unfollowing, opening a chat,
 * and the friend settings for remarks and removing a fan. Other users and follow links are made
 * with direct server calls through AppTestSupport.call, using the map and makeUser helpers.
 * Results are checked both on screen and by reading the server's focus list back with focusesOf.
 * Taps use a local click that performs the click and then drains the main looper, so the
 * listener's work runs before the next assertion.
 */
package com.seldavel.caiyiquan;

import static com.seldavel.caiyiquan.AppTestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.jallevel.baselib.config.Constanst;
import com.jallevel.baselib.utils.StringUtil;
import com.seldavel.caiyiquan.activity.DetailActivity;
import com.seldavel.caiyiquan.activity.UserListActivity;
import com.seldavel.caiyiquan.chat.activity.ChatActivity;
import com.seldavel.caiyiquan.chat.activity.FriendSettingActivity;
import com.seldavel.caiyiquan.chat.activity.SetupRemarkActivity;
import com.seldavel.caiyiquan.model.Friend;
import com.seldavel.caiyiquan.model.LoginData;
import com.seldavel.caiyiquan.model.MyFocusItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserDetailJobsTest {

    @Before
    @After
    public void freshStart() throws ReflectiveOperationException {
        AppTestSupport.freshStart();
    }

    /**
     * Holds the logged-in main screen of the running test; each test assigns it after signing up.
     */
    private MainActivity main;

    @Test
    public void followUnfollowAndChatFromTheUserPage() {
        main = AppTestSupport.signUpAndLogIn("13400000101", "pass11");
        // The trailing arguments are key/value pairs for UpdateUInfo, here the nickname and an art
        // category of 1, so the painter shows in the art user list.
        String painter = makeUser("13400000111", "UserNickName", "画家j7b", "ArtCategory", "1");

        click(main, R.id.artLayout);
        UserListActivity list = Robolectric.buildActivity(UserListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(rv).contains("画家j7b"));
        // The list holds only the painter, so the first row is the painter's entry.
        rv.getChildAt(0).performClick();
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), toDetail.getComponent().getClassName());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, toDetail).setup().get();
        TextView focus = detail.findViewById(R.id.tvFocus);
        // The follow state comes from the server, so the label is awaited before the first tap.
        AppTestSupport.waitFor(() -> "关注".equals(focus.getText().toString()));

        click(detail, R.id.followLayout);
        AppTestSupport.waitFor(() -> "取消关注".equals(focus.getText().toString()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // After following, my first focus entry points at the painter; getToUID is joined with ""
        // to compare as a string.
        assertEquals(painter, focusesOf(myId()).get(0).getToUID() + "");
        click(detail, R.id.followLayout);
        AppTestSupport.waitFor(() -> "关注".equals(focus.getText().toString()));
        // A second tap on the same layout unfollows, and the server's list for me is empty again.
        assertTrue(focusesOf(myId()).isEmpty());

        click(detail, R.id.chatLayout);
        Intent[] toChat = new Intent[1];
        AppTestSupport.waitFor(() -> (toChat[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(ChatActivity.class.getName(), toChat[0].getComponent().getClassName());
        // The chat is addressed by the painter's id with Config.PREFIX_HX in front, not by the
        // bare id.
        assertEquals(com.jallevel.baselib.config.Config.PREFIX_HX + painter, toChat[0].getStringExtra("userId"));

        // one's own page: no chat with oneself
        DetailActivity mine = Robolectric.buildActivity(DetailActivity.class, pageOf(myId(), null)).setup().get();
        click(mine, R.id.chatLayout);
        assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
    }

    /** A friend's page -> 设置: change the remark (empty first), remove the fan; the orphan remark screen. */
    @Test
    public void friendSettingsRemarkAndRemoveFan() {
        main = AppTestSupport.signUpAndLogIn("13400000102", "pass12");
        String me = myId();
        String friendId = makeUser("13400000112", "UserNickName", "朋友j7b");
        // Two direct AddArtUserFocus calls make a mutual follow, so each user has a focus entry
        // pointing at the other.
        call("AddArtUserFocus", map("UID", me, "ToUID", friendId));
        call("AddArtUserFocus", map("UID", friendId, "ToUID", me));
        // My only focus entry is the one on the friend; its id becomes the Friend's id below.
        MyFocusItem focus = focusesOf(me).get(0);
        Friend friend = new Friend();
        friend.setId(focus.getId() + "");
        friend.setUserID(friendId);
        friend.setUserNickName("朋友j7b");

        // Passing a Friend sets the more flag in pageOf, which makes the page show 设置 on its
        // right.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, pageOf(friendId, friend)).setup().get();
        assertEquals("设置", ((TextView) detail.findViewById(R.id.tvRightText)).getText().toString());
        click(detail, R.id.tvRightText);
        Intent toSetting = shadowOf(detail).getNextStartedActivity();
        assertEquals(FriendSettingActivity.class.getName(), toSetting.getComponent().getClassName());
        FriendSettingActivity setting = Robolectric.buildActivity(FriendSettingActivity.class, toSetting).setup().get();

        click(setting, R.id.setNicknameLayout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with the empty field is refused with 请输入备注名 and sends nothing.
        dialog.findViewById(R.id.btnNicknameOk).performClick();
        assertEquals("请输入备注名", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.etNickname)).setText("老朋友");
        dialog.findViewById(R.id.btnNicknameOk).performClick();
        AppTestSupport.waitFor(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("老朋友", ((TextView) setting.findViewById(R.id.tvName)).getText().toString());
        // The new remark is checked in the raw JSON the server returns, as ToUserRemark.
        assertTrue(String.valueOf(call("GetMyFocusList", map("UserID", me)).getContent()).contains("\"ToUserRemark\":\"老朋友\""));

        // Drains any work left by the remark dialog before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        click(setting, R.id.btnDelFans);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTipsOk).performClick();
        AppTestSupport.waitFor(() -> "移除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Removing the fan deletes the friend's follow of me, while my follow of the friend stays,
        // so my list still has one entry.
        assertTrue(focusesOf(friendId).isEmpty());
        assertEquals(1, focusesOf(me).size());

        // The remark screen built with no intent still rejects an empty remark on confirm.
        SetupRemarkActivity remark = Robolectric.buildActivity(SetupRemarkActivity.class).setup().get();
        click(remark, R.id.btnConfirm);
        assertEquals("请输入备注名", ShadowToast.getTextOfLatestToast());
    }

    private static String myId() {
        // Joining the numeric user id with "" turns it into the string the server calls and
        // intents use.
        return MyAPP.getInstance().getUserId_2() + "";
    }

    /** The intent the app builds for a user's page (as ChatActivity does for a friend). */
    private static Intent pageOf(String userId, Friend friend) {
        Bundle bundle = new Bundle();
        bundle.putString(Constanst._ID, userId);
        // The detail URL gets empty lng and lat and the current user as viewer.
        bundle.putString(Constanst.URL, Url.getUserDetail(userId, "", "", myId()));
        if (friend != null) {
            bundle.putBoolean("more", true);
            bundle.putSerializable("friend", friend);
        }
        return new Intent(MyAPP.getInstance(), DetailActivity.class).putExtras(bundle);
    }

    private static List<MyFocusItem> focusesOf(String userId) {
        // Reads the server's focus list for a user and parses it into MyFocusItem rows; an empty
        // list means the user follows nobody.
        return call("GetMyFocusList", map("UserID", userId)).getList(MyFocusItem.class);
    }

    private static void click(Activity a, int id) {
        // Clicks first and then drains the looper, so work the listener queued has run when the
        // method returns.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Map<String, Object> map(String... kv) {
        Map<String, Object> m = new HashMap<>();
        // Reads arguments as key, value pairs: map("UID", "5", "ToUID", "9") gives {UID=5,
        // ToUID=9}; an odd count throws ArrayIndexOutOfBoundsException at kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private static String makeUser(String phone, String... fields) {
        Map<String, Object> p = map("Phone", phone, "Type", "register");
        // Requests a check code for the phone first, so the server has a code to hand back through
        // lastCode.
        call("GetCheckCode", p);
        p.put("Pwd", StringUtil.encodeByMD5("pw"));
        // The code the server last issued for this phone is sent under the InvitationCode key of
        // the registration.
        p.put("InvitationCode", AppTestSupport.server().lastCode(phone));
        String id = call("RegisterUser", p).getData(LoginData.class).getUserID() + "";
        Map<String, Object> info = map(fields);
        info.put("UserID", id);
        // The profile fields are saved under the new id, so the returned id names a user who
        // already has them.
        call("UpdateUInfo", info);
        return id;
    }

}
