/*
 * Extends WebActivity into a user detail page with a bottom bar for following and chatting with
 * the user whose id is in the inherited id field. The follow state is kept only in the tvFocus
 * label. checkIsFocus sets it from GetIsFocus, clickFollow reads it to choose between
 * AddArtUserFocus and RemoveUserFocus, and each success re-runs checkIsFocus. clickChat rejects
 * chatting with the current Hyphenate user. Otherwise it fetches the profile, caches the nickname
 * and avatar through DemoHelper, and then opens ChatActivity.
 */
package com.seldavel.caiyiquan.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.chat.DemoHelper;
import com.seldavel.caiyiquan.chat.activity.ChatActivity;
import com.seldavel.caiyiquan.chat.activity.FriendSettingActivity;
import com.seldavel.caiyiquan.model.LoginData;
import com.jallevel.baselib.config.Config;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.LogUtil;
import com.hyphenate.chat.EMClient;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class DetailActivity extends WebActivity {

    @Override
    protected void initialize() {
        super.initialize();
        bottomLayout.setVisibility(View.VISIBLE);
        if (more) {
            // When more is false the right title keeps its existing text, and clickRightText then
            // does nothing.
            mRightTitle.setText("设置");
        }
        // The logged-in user's id is turned into a String by concatenating it with "". The query
        // fills tvFocus, which must happen before clickFollow can choose correctly.
        checkIsFocus(MyAPP.getInstance().getUserId_2() + "", id);

    }

    @OnClick(R.id.tvRightText)
    void clickRightText() {
        // The right title's text doubles as a flag. Only the "设置" set in initialize opens
        // FriendSettingActivity.
        if (mRightTitle.getText().toString().equals("设置")) {
            Intent intent = new Intent(mContext, FriendSettingActivity.class);
            intent.putExtra("userId", id);
            // The friend extra is added only when a friend object exists, so FriendSettingActivity
            // may receive just the user id.
            if (friend != null) {
                intent.putExtra("friend", friend);
            }
            startActivity(intent);
        }
    }

    @Override
    protected void OnPageFinish(String url) {
        super.OnPageFinish(url);
    }

    @OnClick(R.id.followLayout)
    void clickFollow() {
        // The label is the state. "关注" means the user is not yet followed, so follow. Any other
        // text, including "取消关注" or an empty label before GetIsFocus answers, unfollows.
        if (tvFocus.getText().toString().equals("关注")) {
            follow(MyAPP.getInstance().getUserId_2() + "", id);
        } else {
            removeFrimenFocus(MyAPP.getInstance().getUserId_2() + "", id);
        }
    }

    @OnClick(R.id.chatLayout)
    void clickChat() {

        LogUtil.e("用户环信ID--"+Config.PREFIX_HX + id);
        // Hyphenate usernames are the server id with Config.PREFIX_HX in front, so this compares
        // the logged-in Hyphenate user with the prefixed target id.
        if (EMClient.getInstance().getCurrentUser().equals(Config.PREFIX_HX + id)) {
            showTips("不能和自己聊天");
        } else {
            getUserInfo(id);
        }

    }


    private void follow(String uid, String touid) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("UID", uid);
        param.put("ToUID", touid);
        executeBody(true, "AddArtUserFocus", param, new OnResultListener<com.jallevel.baselib.model.Result>() {
            @Override
            public void onSuccess(com.jallevel.baselib.model.Result object) {
                showTips("关注成功");
                // Re-querying rather than setting the label directly keeps tvFocus matching the
                // server, for example flipping it to "取消关注".
                checkIsFocus(uid, touid);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    public void removeFrimenFocus(String UID, String ToUID) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("UID", UID);
        param.put("ToUID", ToUID);
        executeBody(true, "RemoveUserFocus", param, new OnResultListener<com.jallevel.baselib.model.Result>() {
            @Override
            public void onSuccess(com.jallevel.baselib.model.Result object) {
                // Unfollowing shows no tip. Only the refreshed label reflects the change.
                checkIsFocus(UID, ToUID);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    private void getUserInfo(final String userId) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("UserID", userId);
        executeBody(true, "GetUserInfoMore", param, new OnResultListener<com.jallevel.baselib.model.Result>() {
            @Override
            public void onSuccess(com.jallevel.baselib.model.Result object) {
                LoginData userInfo = object.getData(LoginData.class);
                String nickname = userInfo.getUserNickName();
                String avatar = userInfo.getPhotoID();
                // The nickname and the avatar URL built by Api.getPic are saved under the prefixed
                // Hyphenate id before ChatActivity starts. userId and id are the same here,
                // because clickChat passes id.
                DemoHelper.getInstance().saveEaseUser(Config.PREFIX_HX + userId, nickname, Api.getPic(avatar));
                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("userId", Config.PREFIX_HX + id);
                intent.putExtra("more", false);
                startActivity(intent);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * 添加联系人
     *
     * @param User_id
     */
    public void addContact(final String User_id) {
        // Refuses to add the current Hyphenate user as a contact.
        if (EMClient.getInstance().getCurrentUser().equals(Config.PREFIX_HX + User_id)) {
            showTips("不能关注自己");
            return;
        }
        // The blacklist is checked only for users already in DemoHelper's contact list. A
        // blacklisted user who is not a contact passes through to addContact.
        if (DemoHelper.getInstance().getContactList().containsKey(Config.PREFIX_HX + User_id)) {
            //如果用户已经是自己的好友
            if (EMClient.getInstance().contactManager().getBlackListUsernames().contains(Config.PREFIX_HX + User_id)) {
                showTips("该用户在你的黑名单列表中,可在黑名单中移除并重新关注");
                return;
            }
        }
        // The contact-manager call runs on a new thread, and both outcomes post their tips back
        // through runOnUiThread. Any exception produces the failure tip.
        new Thread(new Runnable() {
            public void run() {
                try {
                    String s = "";
                    EMClient.getInstance().contactManager().addContact(Config.PREFIX_HX + User_id, s);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            showTips("关注成功");
                        }
                    });
                } catch (final Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            showTips("关注好友失败!");
                        }
                    });
                }
            }
        }).start();
    }

    private void checkIsFocus(String MyUserID, String UserID) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("MyUserID", MyUserID);
        param.put("UserID", UserID);
        // Unlike the other requests here, this one passes false as the first argument. A result
        // message of exactly "1" means the target is followed and gives "取消关注"; any other message
        // gives "关注".
        executeBody(false, "GetIsFocus", param, new OnResultListener<com.jallevel.baselib.model.Result>() {
            @Override
            public void onSuccess(com.jallevel.baselib.model.Result object) {
                if (object.getMessage().equals("1")) {
                    tvFocus.setText("取消关注");
                } else {
                    tvFocus.setText("关注");
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
