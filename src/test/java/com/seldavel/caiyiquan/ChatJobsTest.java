package com.seldavel.caiyiquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.HttpUtil;
import com.seldavel.caiyiquan.chat.activity.ChatActivity;
import com.seldavel.caiyiquan.chat.activity.ContactActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    @Test
    public void chatWithAFriendFromTheContacts() {
        String bob = user("13600000002", "Bob");
        String carl = user("13600000003", "carl");
        String amy = user("13600000001", "Amy");
        for (String f : Arrays.asList(bob, carl)) {
            call("AddArtUserFocus", "UID", amy, "ToUID", f);
            call("AddArtUserFocus", "UID", f, "ToUID", amy);
        }
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class).setup().get();
        RecyclerView list = contacts.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        System.out.println("CONTACTS " + AppTestSupport.texts(list));
        list.getChildAt(0).performClick();
        Intent toChat = shadowOf(contacts).getNextStartedActivity();
        System.out.println("TOCHAT " + toChat.getExtras());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, toChat).setup().get();
        System.out.println("TITLE " + chat.getSupportActionBar().getTitle());
        EditText et = chat.findViewById(R.id.etMessage);
        et.setText("hello");
        chat.findViewById(R.id.btnSend).performClick();
        et.setText("again");
        chat.findViewById(R.id.btnSend).performClick();
        et.setText("  ");
        chat.findViewById(R.id.btnSend).performClick();
        RecyclerView msgs = chat.findViewById(R.id.chatRecyclerView);
        msgs.measure(0, 0);
        msgs.layout(0, 0, 1000, 2000);
        System.out.println("MSGS " + AppTestSupport.texts(msgs));
    }

    @Test
    public void groupFromTheContacts() {
        String bob = user("13600000012", "Bob");
        String carl = user("13600000013", "Carl");
        String amy = user("13600000011", "Amy");
        for (String f : Arrays.asList(bob, carl)) {
            com.hyphenate.chat.EMClient.getInstance().contactManager().addContact("hx_" + f, "");
        }
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class).setup().get();
        contacts.findViewById(R.id.tvRightText).performClick();
        Intent toNew = shadowOf(contacts).getNextStartedActivity();
        System.out.println("TONEW " + toNew);
        com.seldavel.caiyiquan.chat.activity.NewGroupActivity ng = Robolectric.buildActivity(com.seldavel.caiyiquan.chat.activity.NewGroupActivity.class, toNew).setup().get();
        RecyclerView nl = ng.findViewById(R.id.recyclerView);
        layout(nl);
        System.out.println("NEWGROUP " + AppTestSupport.texts(nl));
        ng.findViewById(R.id.tvRightText).performClick();
        idle();
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) ng.findViewById(R.id.etGroupName)).setText("Art club");
        nl.getChildAt(0).performClick();
        idle(); layout(nl);
        nl.getChildAt(1).performClick();
        idle();
        ng.findViewById(R.id.tvRightText).performClick();
        idle();
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " " + ng.isFinishing());
        contacts = Robolectric.buildActivity(ContactActivity.class).setup().get();
        contacts.findViewById(R.id.group_header_layout).performClick();
        idle();
        android.support.v4.view.ViewPager vp = contacts.findViewById(R.id.contact_viewpager);
        System.out.println("PAGE " + vp.getCurrentItem());
        RecyclerView groups = (RecyclerView) ((android.view.ViewGroup) vp.getChildAt(1)).findViewById(R.id.recyclerView);
        layout(groups);
        System.out.println("GROUPS " + AppTestSupport.texts(groups) + " " + groups.getAdapter().getItemCount());
        groups.getChildAt(0).performClick();
        Intent toChat = shadowOf(contacts).getNextStartedActivity();
        System.out.println("TOCHAT " + toChat.getExtras());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, toChat).setup().get();
        System.out.println("TITLE " + chat.getSupportActionBar().getTitle());
        chat.findViewById(R.id.imgRightButton).performClick();
        Intent toSet = shadowOf(chat).getNextStartedActivity();
        System.out.println("TOSET " + toSet.getExtras());
        com.seldavel.caiyiquan.chat.activity.GroupSettingActivity set = Robolectric.buildActivity(com.seldavel.caiyiquan.chat.activity.GroupSettingActivity.class, toSet).setup().get();
        android.widget.TextView count = set.findViewById(R.id.tvCount);
        AppTestSupport.waitFor(() -> count.getText().toString().contains("3"));
        System.out.println("SET " + AppTestSupport.texts(set.getWindow().getDecorView()));
        set.findViewById(R.id.groupNameLayout).performClick();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btnNicknameOk).performClick();
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.etNickname)).setText("Art club 2");
        d.findViewById(R.id.btnNicknameOk).performClick();
        AppTestSupport.waitFor(() -> "修改成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        System.out.println("CHAT TITLE " + chat.getSupportActionBar().getTitle());
        set.findViewById(R.id.memberLayout).performClick();
        Intent toMembers = shadowOf(set).getNextStartedActivity();
        com.seldavel.caiyiquan.chat.activity.GroupMemberListActivity ml = Robolectric.buildActivity(com.seldavel.caiyiquan.chat.activity.GroupMemberListActivity.class, toMembers).setup().get();
        android.widget.ListView lv = ml.findViewById(R.id.listview);
        AppTestSupport.waitFor(() -> lv.getAdapter().getCount() == 3);
        layout(lv);
        System.out.println("MEMBERS " + AppTestSupport.texts(lv));
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void layout(android.view.View v) {
        v.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1000, 2000);
    }

    /** Signs a user up and in and gives it a nickname; returns its user id. */
    private static String user(String phone, String nick) {
        AppTestSupport.signUpAndLogIn(phone, "pass123");
        String id = "" + MyAPP.getInstance().getUserId_2();
        call("UpdateUserNickName", "UserID", id, "NickName", nick);
        return id;
    }

    private static void call(String fn, String... kv) {
        Map<String, Object> param = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            param.put(kv[i], kv[i + 1]);
        }
        String[] answer = new String[1];
        HttpUtil.executeBody(fn, param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                answer[0] = "ok";
            }

            @Override
            public void onFailure(String message) {
                answer[0] = message;
            }
        });
        AppTestSupport.waitFor(() -> answer[0] != null);
        assertEquals(fn, "ok", answer[0]);
    }
}
