/*
 * Drives the chat screens end to end under Robolectric. Users are signed up with nicknames through
 * the server call helper and made friends or chat contacts. The contact list, chat, new-group,
 * group-setting and member-list activities are then built and clicked the way a user would. Each
 * test logs in as different users in turn through the real login screen, so what one user did
 * (messages sent, a group created, renamed or dismissed, a member removed) is checked from another
 * user's screens. The app singleton and the EMClient managers are the state the steps share.
 */
package com.seldavel.caiyiquan;

import static com.seldavel.caiyiquan.AppTestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.seldavel.caiyiquan.activity.LoginActivity;
import com.seldavel.caiyiquan.chat.activity.ChatActivity;
import com.seldavel.caiyiquan.chat.activity.ContactActivity;
import com.seldavel.caiyiquan.chat.activity.GroupMemberListActivity;
import com.seldavel.caiyiquan.chat.activity.GroupSettingActivity;
import com.seldavel.caiyiquan.chat.activity.NewGroupActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Chat on the in-memory chat stand-in: contacts (friends from the server, groups), one-to-one and
 * group chat, group settings and members.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    @Before
    @After
    public void freshStart() throws ReflectiveOperationException {
        AppTestSupport.freshStart();
    }

    @Test
    public void friendsFromTheContactsChatWithEachOther() {
        String bob = user("13600000002", "Bob");
        String carl = user("13600000003", "carl");
        // Amy is created last, and user() ends by logging its user in, so Amy is the one logged in
        // when the contact screen opens.
        String amy = user("13600000001", "Amy");
        // Each pair follows each other both ways; the contact list below waits for exactly two
        // entries, Bob and Carl.
        for (String f : Arrays.asList(bob, carl)) {
            call("AddArtUserFocus", "UID", amy, "ToUID", f);
            call("AddArtUserFocus", "UID", f, "ToUID", amy);
        }
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class).setup().get();
        RecyclerView friends = contacts.findViewById(R.id.recyclerView);
        // The friend list fills asynchronously, so this polls until both rows have arrived.
        AppTestSupport.waitFor(() -> friends.getAdapter().getItemCount() == 2);
        // A RecyclerView creates no child views until it is measured and laid out; without this,
        // getChildAt and texts would find nothing.
        layout(friends);
        // sorted by first letter, the letter shown over the first friend of each
        assertEquals(Arrays.asList("B", "Bob", "C", "carl"), AppTestSupport.texts(friends));

        // Child 0 holds both the letter "B" and Bob's name, so this opens the chat with Bob,
        // titled with his nickname.
        ChatActivity chat = open(contacts, friends.getChildAt(0), ChatActivity.class).get();
        assertEquals("Bob", chat.getSupportActionBar().getTitle());
        send(chat, "hello");
        // A message of spaces only must not be sent: the check below finds just the two real
        // messages.
        send(chat, "  ");
        send(chat, "see you");
        RecyclerView messages = chat.findViewById(R.id.chatRecyclerView);
        layout(messages);
        // Each message row yields the sender's nickname and then the text, so two messages give
        // four strings.
        assertEquals(Arrays.asList("Amy", "hello", "Amy", "see you"), AppTestSupport.texts(messages));

        // Bob finds them in his chat with Amy; Carl has none from her
        logIn("13600000002");
        // Rebuilt after logging in as Bob; Bob follows only Amy both ways, so one row is expected.
        contacts = Robolectric.buildActivity(ContactActivity.class).setup().get();
        RecyclerView bobs = contacts.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> bobs.getAdapter().getItemCount() == 1);
        layout(bobs);
        messages = open(contacts, bobs.getChildAt(0), ChatActivity.class).get().findViewById(R.id.chatRecyclerView);
        layout(messages);
        assertEquals(Arrays.asList("Amy", "hello", "Amy", "see you"), AppTestSupport.texts(messages));
        logIn("13600000003");
        // Carl opens no contact list; the chat is started directly with Amy's id prefixed by
        // "hx_", the same form addChatContacts uses.
        Intent toAmy = new Intent().putExtra("userId", "hx_" + amy);
        messages = Robolectric.buildActivity(ChatActivity.class, toAmy).setup().get().findViewById(R.id.chatRecyclerView);
        // Messages belong to one conversation, so Carl's chat with Amy shows none of those Amy
        // sent Bob.
        assertEquals(0, messages.getAdapter().getItemCount());
    }

    @Test
    public void ownerMakesRenamesAndDismissesAGroup() {
        String bob = user("13600000012", "Bob");
        String carl = user("13600000013", "Carl");
        // Amy, created last, stays logged in, adds Bob and Carl as chat contacts and owns the
        // group she makes.
        user("13600000011", "Amy");
        addChatContacts(bob, carl);

        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class).setup().get();
        NewGroupActivity newGroup = open(contacts, contacts.findViewById(R.id.tvRightText), NewGroupActivity.class).get();
        // Create with no name is refused with the name prompt before any other check.
        click(newGroup.findViewById(R.id.tvRightText));
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());
        ((EditText) newGroup.findViewById(R.id.etGroupName)).setText("Art club");
        RecyclerView picks = newGroup.findViewById(R.id.recyclerView);
        layout(picks);
        click(picks.getChildAt(0));
        // Layout runs again between the two picks, so the second row is taken from a fresh layout
        // after the first click.
        layout(picks);
        click(picks.getChildAt(1));
        click(newGroup.findViewById(R.id.tvRightText));
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertTrue(newGroup.isFinishing());

        // A new contact screen is built so that it loads the group just created.
        contacts = Robolectric.buildActivity(ContactActivity.class).setup().get();
        click(contacts.findViewById(R.id.group_header_layout));
        ViewPager pages = contacts.findViewById(R.id.contact_viewpager);
        // Page 1 of the ViewPager is the group page, shown after the tap on the group header.
        RecyclerView groups = pages.getChildAt(1).findViewById(R.id.recyclerView);
        layout(groups);
        assertEquals(Collections.singletonList("Art club"), AppTestSupport.texts(groups));
        ActivityController<ChatActivity> chatController = open(contacts, groups.getChildAt(0), ChatActivity.class);
        ChatActivity chat = chatController.get();
        assertEquals("Art club", chat.getSupportActionBar().getTitle());
        send(chat, "welcome");
        assertEquals(1, ((RecyclerView) chat.findViewById(R.id.chatRecyclerView)).getAdapter().getItemCount());

        ActivityController<GroupSettingActivity> settings = open(chat, chat.findViewById(R.id.imgRightButton), GroupSettingActivity.class);
        GroupSettingActivity set = settings.get();
        TextView count = set.findViewById(R.id.tvCount);
        // The count, the owner plus the two picks, arrives asynchronously; as owner Amy sees the
        // dismiss option and no quit button.
        AppTestSupport.waitFor(() -> count.getText().toString().equals("群成员(3)"));
        assertEquals(View.VISIBLE, set.findViewById(R.id.tvReleaseGroup).getVisibility());
        assertEquals(View.GONE, set.findViewById(R.id.btnQuit).getVisibility());

        click(set.findViewById(R.id.groupNameLayout));
        Dialog rename = ShadowDialog.getLatestDialog();
        // Confirming an empty name is refused with the same prompt as on creation.
        rename.findViewById(R.id.btnNicknameOk).performClick();
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());
        ((EditText) rename.findViewById(R.id.etNickname)).setText("Art club 2");
        rename.findViewById(R.id.btnNicknameOk).performClick();
        // The rename completes asynchronously; waiting for the success toast puts the checks below
        // after it.
        AppTestSupport.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Art club 2", ((TextView) set.findViewById(R.id.tvGroupName)).getText().toString());
        // The chat screen still open behind settings follows the rename, as does the group
        // EMClient holds.
        assertEquals("Art club 2", chat.getSupportActionBar().getTitle());
        assertEquals("Art club 2", EMClient.getInstance().groupManager().getAllGroups().get(0).getGroupName());
        chatController.pause().stop().destroy();

        click(set.findViewById(R.id.tvReleaseGroup));
        // Dismissing asks in a tips dialog; its OK button carries out the dismiss.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTipsOk).performClick();
        // A one-element array lets the lambda keep the intent it polled, since locals captured by
        // a lambda must be effectively final.
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(set).getNextStartedActivity()) != null);
        assertEquals("该群解散成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ContactActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(EMClient.getInstance().groupManager().getAllGroups().isEmpty());
        settings.pause().stop().destroy();
    }

    @Test
    public void ownerRemovesMembersAndOthersMayOnlyLeave() throws InterruptedException {
        String bob = user("13600000022", "Bob");
        String carl = user("13600000023", "Carl");
        // Amy is created last, so she is logged in and becomes the owner of the group created
        // below.
        String amy = user("13600000021", "Amy");
        addChatContacts(bob, carl);
        // The group is created straight through EMClient's group manager; its id is what the
        // settings and member screens are opened with.
        String groupId = EMClient.getInstance().groupManager()
                .createGroup("Choir", new String[]{"hx_" + bob, "hx_" + carl}).getGroupId();

        // This intent with id and name extras is reused for the settings screen and both member
        // lists below.
        Intent toSettings = new Intent().putExtra("id", groupId).putExtra("name", "Choir");
        ActivityController<GroupSettingActivity> settings =
                Robolectric.buildActivity(GroupSettingActivity.class, toSettings).setup();
        TextView count = settings.get().findViewById(R.id.tvCount);
        AppTestSupport.waitFor(() -> count.getText().toString().equals("群成员(3)"));
        // the members' names come with GetUserAvatarList (cached for the member list), after the count
        GridView avatars = settings.get().findViewById(R.id.memberGridView);
        // The grid count is the three members plus two further cells.
        AppTestSupport.waitFor(() -> avatars.getAdapter().getCount() == 3 + 2);
        ListView members = open(settings.get(), settings.get().findViewById(R.id.memberLayout),
                GroupMemberListActivity.class).get().findViewById(R.id.listview);
        AppTestSupport.waitFor(() -> members.getAdapter().getCount() == 3);
        layout(members);
        // Each row yields the name, with the owner marked, followed by the text of its swipe-menu
        // delete button.
        assertEquals(Arrays.asList("Amy(群主)", "删除", "Bob", "删除", "Carl", "删除"), AppTestSupport.texts(members));

        // Row 0 is the owner, whose removal is refused at once, with no dialog.
        deleteRow(members, 0);
        assertEquals("群主无法删除", ShadowToast.getTextOfLatestToast());
        // Removing Bob goes through a confirmation dialog first.
        deleteRow(members, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTipsOk).performClick();
        AppTestSupport.waitFor(() -> members.getAdapter().getCount() == 2);
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        layout(members);
        assertEquals(Arrays.asList("Amy(群主)", "删除", "Carl", "删除"), AppTestSupport.texts(members));
        // the settings screen is told (RefreshGroupMemberEvent) and reloads
        AppTestSupport.waitFor(() -> count.getText().toString().equals("群成员(2)"));
        settings.pause().stop().destroy();
        // the screen is closed before its members have loaded
        synchronized (EMClient.getInstance().groupManager()) {
            // The whole build and destroy runs while this thread holds the group manager's
            // monitor, so any work that synchronizes on that manager cannot finish before the
            // screen is destroyed.
            Robolectric.buildActivity(GroupSettingActivity.class, toSettings).setup().pause().stop().destroy();
            // Main-looper tasks posted during creation run here, still before the monitor is
            // released.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Waits up to 500 × 10 ms, five seconds, while the main looper stays idle, that is until
        // some late callback is posted.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        // That callback runs here, inside the test, so an exception it throws fails the test.
        shadowOf(Looper.getMainLooper()).idle();

        // Carl is not the owner: he can't remove, rename or dismiss, only leave
        logIn("13600000023");
        // Carl opens the member list with the same intent; two rows are left after Bob's removal.
        ListView carls = Robolectric.buildActivity(GroupMemberListActivity.class, toSettings).setup().get()
                .findViewById(R.id.listview);
        AppTestSupport.waitFor(() -> carls.getAdapter().getCount() == 2);
        layout(carls);
        deleteRow(carls, 0);
        assertEquals("群主无法删除", ShadowToast.getTextOfLatestToast());
        // A non-owner gets a different refusal for another member's row than for the owner's row.
        deleteRow(carls, 1);
        assertEquals("只有群主才可以删除成员哦", ShadowToast.getTextOfLatestToast());
        ActivityController<GroupSettingActivity> carlsSettings =
                Robolectric.buildActivity(GroupSettingActivity.class, toSettings).setup();
        GroupSettingActivity set = carlsSettings.get();
        // The quit button's visibility depends on ownership, which is known only after the group
        // loads, hence the wait.
        AppTestSupport.waitFor(() -> set.findViewById(R.id.btnQuit).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, set.findViewById(R.id.tvReleaseGroup).getVisibility());
        click(set.findViewById(R.id.groupNameLayout));
        assertEquals("只有群主才可以修改昵称哦", ShadowToast.getTextOfLatestToast());
        // tvReleaseGroup is GONE for Carl, but performClick still runs its handler, which answers
        // with the owner-only toast.
        click(set.findViewById(R.id.tvReleaseGroup));
        assertEquals("只有群主才可以解散群哦", ShadowToast.getTextOfLatestToast());
        click(set.findViewById(R.id.btnQuit));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTipsOk).performClick();
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(set).getNextStartedActivity()) != null);
        assertEquals("您已退出群聊", ShadowToast.getTextOfLatestToast());
        assertEquals(ContactActivity.class.getName(), next[0].getComponent().getClassName());
        // After leaving, Carl's local group list is empty and the server's copy keeps only Amy.
        assertTrue(EMClient.getInstance().groupManager().getAllGroups().isEmpty());
        assertEquals(Collections.singletonList("hx_" + amy),
                EMClient.getInstance().groupManager().getGroupFromServer(groupId).getMembers());
        carlsSettings.pause().stop().destroy();
    }

    // ------------------------------------------------------------------ helpers

    /** Signs a user up and in and gives it a nickname; returns its user id. */
    private static String user(String phone, String nick) {
        AppTestSupport.signUpAndLogIn(phone, "pass123");
        // After signUpAndLogIn, MyAPP's getUserId_2 is read as the new user's id and made a String
        // by concatenation.
        String id = "" + MyAPP.getInstance().getUserId_2();
        call("UpdateUserNickName", "UserID", id, "NickName", nick);
        // Logging in again after the nickname change; tests rely on the last user() call leaving
        // that user logged in.
        logIn(phone);
        return id;
    }

    private static void logIn(String phone) {
        // Every test user shares one password, so only the phone varies.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.etPwd)).setText("pass123");
        login.findViewById(R.id.btnConfirm).performClick();
        // The login counts as done once the login screen starts its next activity.
        AppTestSupport.waitFor(() -> shadowOf(login).getNextStartedActivity() != null);
    }

    /** What adding a chat friend on a user's page does (the logged-in user adds them). */
    private static void addChatContacts(String... ids) {
        for (String id : ids) {
            // Each id is added to the logged-in user's EMClient contacts prefixed with "hx_", the
            // form the chat intents use too.
            EMClient.getInstance().contactManager().addContact("hx_" + id, "");
        }
    }

    /** Clicks a view and lets the click handlers settle (ButterKnife ignores a click right after another). */
    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs whatever the click posted, so the next click comes after
        // that turn.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view that starts an activity, and builds that activity from its intent. */
    private static <T extends android.app.Activity> ActivityController<T> open(android.app.Activity from, View view,
                                                                              Class<T> type) {
        click(view);
        // getNextStartedActivity consumes the intent, so each open takes the one started by this
        // click, and a different target fails the assert.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.etMessage)).setText(text);
        click(chat.findViewById(R.id.btnSend));
    }

    /** The swipe menu's "删除" button of a member row. */
    private static void deleteRow(ListView list, int row) {
        // Child 1 of a member row is its swipe menu and that menu's child 0 the delete button; the
        // menu need not be swiped open, as performClick does not check visibility.
        ViewGroup menu = (ViewGroup) ((ViewGroup) list.getChildAt(row)).getChildAt(1);
        click(menu.getChildAt(0));
    }

    private static void layout(View view) {
        // Exact 1000×2000 specs give the view a size without a window, so a list creates and
        // positions rows for the text checks.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
    }
}
