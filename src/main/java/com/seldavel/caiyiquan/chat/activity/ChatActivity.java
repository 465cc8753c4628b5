/*
 * Hosts one conversation, single or group, by adding a ChatFragment that receives this activity's
 * intent extras, and sets the toolbar title from the peer's stored nickname, the raw id, or the
 * group name. initialize reads the extras and registers a receiver for UPDATE_NAME_ACTION, and
 * onDestroy unregisters it. The right toolbar button opens either the user detail page or the
 * group settings page, depending on the chatType extra. The static activityInstance and
 * toChatUsername fields expose the open conversation to other code. onNewIntent restarts the
 * screen when a different peer is requested.
 */
package com.seldavel.caiyiquan.chat.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.OnClick;

import com.seldavel.caiyiquan.EaseBaseActivity;
import com.seldavel.caiyiquan.MainActivity;
import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.Url;
import com.seldavel.caiyiquan.activity.DetailActivity;
import com.seldavel.caiyiquan.chat.fragment.ChatFragment;
import com.seldavel.caiyiquan.chat.runtimepermissions.PermissionsManager;
import com.seldavel.caiyiquan.model.Friend;
import com.jallevel.baselib.config.Constanst;
import com.jallevel.baselib.utils.FastJsonUtils;
import com.jallevel.baselib.utils.LogUtil;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.util.EasyUtils;

public class ChatActivity extends EaseBaseActivity {
    /**
     * Broadcast action that retitles the toolbar; FriendSettingActivity sends it with a "name"
     * extra after a remark change.
     */
    public static String UPDATE_NAME_ACTION = "update_groupname_action";
    private ChatFragment chatFragment;
    /**
     * Set in initialize and cleared in onDestroy, so it points at the most recently initialized
     * chat screen until that screen is destroyed.
     */
    public static ChatActivity activityInstance;
    /**
     * Conversation id from the "userId" extra; it is static, so it keeps the last opened value,
     * and onNewIntent compares against it.
     */
    public static String toChatUsername;

    /**
     * toChatUsername with its HX_ or hx_ prefix removed, used as the id for the detail page and
     * its URL.
     */
    String userID = "";
    Friend friend;
    /**
     * Forwarded unchanged to the detail page; it stays false unless the "more" extra is present.
     */
    private boolean more = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.em_activity_chat;
    }

    @Override
    protected void initialize() {

        if (getIntent().hasExtra("more")) {
            more = getIntent().getBooleanExtra("more", false);
        }
        if (getIntent().hasExtra("friend")) {
            friend = (Friend) getIntent().getSerializableExtra("friend");
        }
        activityInstance = this;
        // Precondition: the intent must carry extras with a non-null "userId", since both
        // getExtras and the replace calls below dereference it.
        toChatUsername = getIntent().getExtras().getString("userId");

        //注意 toChatUsername 为userid

        userID = toChatUsername.replace("HX_", "");

        // Each replace removes every occurrence, so both prefix cases are stripped; for example
        // "HX_1024" becomes "1024".
        userID = userID.replace("hx_", "");

        LogUtil.e("user id is--" + userID);


        chatFragment = new ChatFragment();
        // The fragment gets the same extras, so chatType and userId reach it without separate
        // arguments.
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        // A missing chatType is treated as a single chat.
        int chatType = getIntent().getExtras().getInt("chatType", EaseConstant.CHATTYPE_SINGLE);

        if (chatType == EaseConstant.CHATTYPE_SINGLE) {

            // Title fallback order is the stored nickname, then the raw conversation id when there
            // is no user record or its nickname is null.
            EaseUser easeUser = EaseUserUtils.getUserInfo(toChatUsername);

            if (easeUser != null) {

                LogUtil.e("tag", "当前聊天的userinfo--" + FastJsonUtils.toJson(easeUser));
                String nickname = easeUser.getNick();
                if (nickname != null) {
                    setToolbarTitle(nickname, true);
                } else {
                    setToolbarTitle(toChatUsername, true);
                }
            } else {
                setToolbarTitle(toChatUsername, true);
            }

        } else {
            // Group chats take the title from the "groupname" extra, which may be null.
            String groupname = getIntent().getStringExtra("groupname");
            setToolbarTitle(groupname, true);
        }
        imgRightButton.setVisibility(View.VISIBLE);
        imgRightButton.setImageResource(R.mipmap.c8_nav_data);

        //接收广播
        myBroadCast = new MyBroadCast();
        IntentFilter filter = new IntentFilter(UPDATE_NAME_ACTION);
        // Registered here and unregistered in onDestroy; the two calls must stay paired or the
        // receiver outlives the screen.
        registerReceiver(myBroadCast, filter);

    }


    /**
     * Re-reads chatType from the intent rather than keeping it. A single chat opens DetailActivity
     * with the stripped user id, the more flag, the friend if any, and a detail URL built from
     * that id and the signed-in user's id. A group chat opens GroupSettingActivity with the full
     * conversation id and the group name.
     */
    @OnClick(R.id.imgRightButton)
    void clickUserDetail() {
        int chatType = getIntent().getExtras().getInt("chatType", EaseConstant.CHATTYPE_SINGLE);
        if (chatType == EaseConstant.CHATTYPE_SINGLE) {
            Bundle bundle = new Bundle();
            bundle.putString(Constanst._ID, userID);
            bundle.putBoolean("more", more);
            if (friend != null) {
                bundle.putSerializable("friend", friend);
            }
            bundle.putString(Constanst.URL,
                    Url.getUserDetail(userID, "", "", "" + MyAPP.getInstance().getUserId_2()));


            Intent intent = new Intent(mContext, DetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);

        } else {
            Intent intent = new Intent(mContext, GroupSettingActivity.class);
            intent.putExtra("id", toChatUsername);
            intent.putExtra("name", getIntent().getStringExtra("groupname"));
            startActivity(intent);
        }
    }

    /**
     * Only an intent carrying a "name" extra changes the title; all others are ignored.
     */
    class MyBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("name")) {
                final String name = intent.getStringExtra("name");
                setToolbarTitle(name, true);
            }
        }
    }

    MyBroadCast myBroadCast;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityInstance = null;
        unregisterReceiver(myBroadCast);
    }

    /**
     * A request for the same peer keeps this screen. A different peer finishes it and starts a
     * fresh one with the new intent, so initialize runs again with the new extras. A null username
     * takes the restart path because equals returns false.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // enter the new chat page
        String username = intent.getStringExtra("userId");
        if (toChatUsername.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the fragment, and super.onBackPressed is not called. When this is the
        // task's only activity, MainActivity is started so the user lands on the main screen.
        chatFragment.onBackPressed();
        if (EasyUtils.isSingleActivity(this)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    public String getToChatUsername() {
        return toChatUsername;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go to PermissionsManager, which notifies whoever requested them.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
