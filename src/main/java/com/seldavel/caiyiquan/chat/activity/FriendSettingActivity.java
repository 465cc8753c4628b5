/*
 * Lets the user rename a followed contact or remove a fan, each behind a dialog and sent to the
 * server with executeBody. A successful rename writes the new remark into two preference entries,
 * updates the label, and broadcasts both a contact list refresh and a chat title change. A
 * successful removal shows a tip and broadcasts the list refresh.
 */
package com.seldavel.caiyiquan.chat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.chat.fragment.MyContactFragment;
import com.seldavel.caiyiquan.dialog.FriendSetNicknameDialog;
import com.seldavel.caiyiquan.model.Friend;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.config.Config;
import com.jallevel.baselib.dialog.TipsDialog;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.FastJsonUtils;
import com.jallevel.baselib.utils.SPUtils;
import com.jallevel.baselib.utils.StringUtil;

import java.util.HashMap;

public class FriendSettingActivity extends BaseNoPresenterActivity {

    @Bind(R.id.tvName)
    TextView tvName;
    /**
     * Read from the "userId" extra and sent as touid when removing the fan.
     */
    private String userId = "";
    /**
     * Optional; without it the label is left unset and a rename stops with a tip before any
     * request.
     */
    Friend friend;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_friend_setting;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("好友设置", true);
        userId = getIntent().getStringExtra("userId");

        if (getIntent().hasExtra("friend")) {
            friend = (Friend) getIntent().getSerializableExtra("friend");
            tvName.setText(friend.getToUserRemark());
        }
    }

    @OnClick(R.id.setNicknameLayout)
    void clickSetNickanme() {

        // On OK the checks run in order. An empty remark shows a tip and keeps the dialog open.
        // Otherwise the dialog closes, and a missing friend stops with a tip. Only then is the
        // remark sent with the friend's id.
        final FriendSetNicknameDialog dialog = new FriendSetNicknameDialog(mContext);
        dialog.setOkListener("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String remark = dialog.getMessage();

                if (StringUtil.isEmpty(remark)) {
                    showTips("请输入备注名");
                    return;
                }

                dialog.dismiss();

                if (friend == null) {
                    showTips("获取不到ID");
                    return;
                }

                updateRemark(friend.getId(), remark);
            }
        });
    }

    @OnClick(R.id.btnDelFans)
    void clickDelFans() {
        // Confirming closes the dialog, then sends the signed-in user's id as UID and this
        // screen's userId as touid.
        final TipsDialog tipsDialog = new TipsDialog(mContext);
        tipsDialog.setMessage("是否确定移除该粉丝?");
        tipsDialog.setOkListener("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipsDialog.dismiss();
                removeFans("" + MyAPP.getInstance().getUserId_2(), userId);
            }
        });

    }

    /**
     * The parameter named userId is the follow record id sent as FocusID, not this screen's userId
     * field. The success callback uses friend, so callers must ensure it is non-null, as
     * clickSetNickanme does.
     */
    public void updateRemark(String userId, final String remark) {

        HashMap<String, Object> param = new HashMap<>();
        param.put("FocusID", userId);
        param.put("UserRemark", remark);
        executeBody(true, "UpdateFocusUserRemark", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                showTips("更新成功");

                String hxId = Config.PREFIX_HX + friend.getUserID();
                String nickname = remark;
                String avatar = Api.getPic(friend.getPhotoID());
                // Stores the display string "nickname&avatar" under the prefixed chat id; for
                // example, remark Tom with avatar URL u gives "Tom&u".
                SPUtils.setPrefString(mContext, hxId, nickname + "&" + avatar);

                friend.setToUserRemark(remark);
                // The whole friend, now holding the new remark, is cached as JSON under "fri_"
                // plus its user id.
                SPUtils.setPrefString(mContext, "fri_" + friend.getUserID(), FastJsonUtils.toJson(friend));
                tvName.setText(remark);

                // The contact list refresh goes out first, then ChatActivity's rename action with
                // the remark as "name", which retitles any chat screen whose receiver is
                // registered.
                Intent intent = new Intent();
                intent.setAction(MyContactFragment.UPDATE_FIEND_ACTION);
                sendBroadcast(intent);

                Intent groupName = new Intent();
                groupName.setAction(ChatActivity.UPDATE_NAME_ACTION);
                groupName.putExtra("name", remark);
                sendBroadcast(groupName);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Sends the ids as UID and touid. On success it shows a tip and broadcasts the contact list
     * refresh, but this screen stays open.
     */
    private void removeFans(String uid, String touid) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UID", uid);
        param.put("touid", touid);
        executeBody(true, "RemoveUserFans", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                showTips("移除成功");
                Intent intent = new Intent();
                intent.setAction(MyContactFragment.UPDATE_FIEND_ACTION);
                sendBroadcast(intent);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }
}
