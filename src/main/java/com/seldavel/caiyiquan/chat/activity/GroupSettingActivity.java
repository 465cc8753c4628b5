/*
 * Shows and edits one chat group. initialize takes the group id and name from the launching
 * Intent, then loads the group from the Hyphenate server on a background thread. That load stores
 * the owner in ower and, back on the UI thread, shows the count and either the dissolve or quit
 * option, then fetches avatars and nicknames from the app API into the grid adapter. Adding or
 * removing members, renaming and dissolving are gated by comparing Config.PREFIX_HX plus the
 * current user id with ower. Each group-changing call runs on its own thread and reports back
 * through runOnUiThread, and a RefreshGroupMemberEvent on EventBus reloads the members.
 */
package com.seldavel.caiyiquan.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.chat.adapter.GroupMemberAvatarAdapter;
import com.seldavel.caiyiquan.dialog.FriendSetNicknameDialog;
import com.seldavel.caiyiquan.event.RefreshGroupMemberEvent;
import com.seldavel.caiyiquan.helper.ActivitySkipHelper;
import com.seldavel.caiyiquan.model.GroupMember;
import com.seldavel.caiyiquan.model.LoginData;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.config.Config;
import com.jallevel.baselib.config.GlideCircleTransform;
import com.jallevel.baselib.dialog.TipsDialog;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.LogUtil;
import com.jallevel.baselib.utils.SPUtils;
import com.jallevel.baselib.utils.StringUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupSettingActivity extends BaseNoPresenterActivity {
    @Bind(R.id.imgFirstMember)
    ImageView imgFirstMember;
    @Bind(R.id.tvGroupName)
    TextView tvGroupName;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.memberGridView)
    GridView memberGridView;
    @Bind(R.id.btnQuit)
    TextView btnQuit;
    @Bind(R.id.tvReleaseGroup)
    TextView tvReleaseGroup;

    /**
     * id and name are overwritten from Intent extras in initialize; getStringExtra yields null
     * when an extra is absent.
     */
    String id = "";
    String name = "";
    /**
     * Written from the background thread in getGroupMember. Until that load finishes, every owner
     * check compares against the initial value.
     */
    String ower = "";
    /**
     * Created in initialize and refilled by getAvatarNickname on every member reload.
     */
    GroupMemberAvatarAdapter groupMemberAvatarAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_group_setting;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("群设置", true);

        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");

        tvGroupName.setText(name);

        // The adapter is kept in a field so later network callbacks can call initData on this same
        // instance.
        memberGridView.setAdapter(groupMemberAvatarAdapter = new GroupMemberAvatarAdapter());
        groupMemberAvatarAdapter.setOnAddMemberListener(new GroupMemberAvatarAdapter.OnAddMemberListener() {
            @Override
            public void add() {
                // The owner check builds a Hyphenate-style id: for user id 42 the compared string
                // is Config.PREFIX_HX + "42", which must equal the owner id returned by the
                // server.
                String userId = "" + MyAPP.getInstance().getUserId_2();
                LogUtil.e("userID--" + Config.PREFIX_HX + userId);
                LogUtil.e("ower--" + ower);
                // Only the owner is sent to EditGroupMemberActivity with TYPE_ADD, the group id
                // and the owner; anyone else gets a tip.
                if ((Config.PREFIX_HX + userId).equals(ower)) {
                    Intent intent = new Intent(mContext, EditGroupMemberActivity.class);
                    intent.putExtra("type", EditGroupMemberActivity.TYPE_ADD);
                    intent.putExtra("id", id);
                    intent.putExtra("ower", ower);
                    startActivity(intent);
                } else {
                    showTips("只有群主才可以添加成员哦");
                }
            }
        });

        groupMemberAvatarAdapter.setOnSubMemberListenr(new GroupMemberAvatarAdapter.OnSubMemberListenr() {
            @Override
            public void delete() {
                String userId = "" + MyAPP.getInstance().getUserId_2();
                // Same owner gate as adding, but the editor is opened with TYPE_DEL.
                if ((Config.PREFIX_HX + userId).equals(ower)) {
                    Intent intent = new Intent(mContext, EditGroupMemberActivity.class);
                    intent.putExtra("type", EditGroupMemberActivity.TYPE_DEL);
                    intent.putExtra("id", id);
                    intent.putExtra("ower", ower);
                    startActivity(intent);
                } else {
                    showTips("只有群主才可以删除成员哦");
                }
            }
        });

        groupMemberAvatarAdapter.setOnClickAvatarListener(new GroupMemberAvatarAdapter.OnClickAvatarListener() {
            @Override
            public void click(String userId) {
                // getUserInfo opens the detail screen only after the user's info has arrived.
                getUserInfo(userId);
            }
        });

        // Loading is asynchronous, so ower and the quit or dissolve visibility are not yet set
        // when initialize returns.
        getGroupMember(id);

        // Paired with the unregister in onDestroy, this registration lets OnRefreshGroupMember
        // trigger reloads.
        EventBus.getDefault().register(mContext);
    }

    @OnClick(R.id.groupNameLayout)
    void clickGroupName() {
        String userId = "" + MyAPP.getInstance().getUserId_2();
        LogUtil.e("userID--" + Config.PREFIX_HX + userId);
        LogUtil.e("ower--" + ower);
        // For the owner, builds a rename dialog whose OK handler rejects an empty name with a tip,
        // and otherwise dismisses the dialog and calls updateGroupName.
        if ((Config.PREFIX_HX + userId).equals(ower)) {
            FriendSetNicknameDialog dialog = new FriendSetNicknameDialog(mContext);
            dialog.setTvTitle("修改群名称");
            dialog.setOkListener("", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String remark = dialog.getMessage();
                    if(StringUtil.isEmpty(remark)){
                        showTips("请输入群名称");
                    }else{
                        dialog.dismiss();
                        updateGroupName(id, remark);
                    }
                }
            });
        } else {
            showTips("只有群主才可以修改昵称哦");
        }
    }

    @OnClick(R.id.memberLayout)
    void clickMemberLayout() {
        // Opens the full member list for this group; no owner check applies.
        Intent intent = new Intent(mContext, GroupMemberListActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @OnClick(R.id.addMemberLayout)
    void clickMemberLayout2() {

    }

    @OnClick(R.id.tvReleaseGroup)
    void clickDestoryGroup() {
        String userId = "" + MyAPP.getInstance().getUserId_2();
        LogUtil.e("userID--" + Config.PREFIX_HX + userId);
        LogUtil.e("ower--" + ower);
        // The owner gets a confirmation whose OK dismisses the dialog and then calls destoryGroup.
        if ((Config.PREFIX_HX + userId).equals(ower)) {
            TipsDialog tip = new TipsDialog(mContext);
            tip.setMessage("是否解散该群?");
            tip.setOkListener("确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tip.dismiss();
                    destoryGroup(id);
                }
            });
        } else {
            showTips("只有群主才可以解散群哦");
        }
    }

    @OnClick(R.id.btnQuit)
    void clickQuit() {
        // This has no owner check, although getGroupMember makes btnQuit visible only to
        // non-owners.
        TipsDialog tip = new TipsDialog(mContext);
        tip.setMessage("是否退出群聊?");
        tip.setOkListener("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tip.dismiss();
                leaveGroup(id);
            }
        });
    }

    /**
     * changeGroupName is a server call, so it runs on a new thread. On success the UI thread shows
     * a tip, updates the label and broadcasts ChatActivity.UPDATE_NAME_ACTION with the new name in
     * the "name" extra. On an exception only a log line is written and the label keeps the old
     * name.
     */
    private void updateGroupName(String groupId, String newname) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().changeGroupName(groupId, newname);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showTips("修改成功");
                            tvGroupName.setText(newname);
                            Intent intent = new Intent();
                            intent.putExtra("name", newname);
                            intent.setAction(ChatActivity.UPDATE_NAME_ACTION);
                            sendBroadcast(intent);
                        }
                    });
                } catch (Exception e) {
                    LogUtil.e("修改群名称失败--");
                }
            }
        }).start();
    }

    /**
     * The server call runs off the UI thread. On success it shows a tip and starts ContactActivity
     * without finishing this activity; a failure is only logged.
     */
    private void destoryGroup(String groupId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().destroyGroup(groupId);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showTips("该群解散成功");
                            startActivity(new Intent(GroupSettingActivity.this, ContactActivity.class));
                        }
                    });
                } catch (Exception e) {
                    LogUtil.e("解散群组失败--");
                }
            }
        }).start();
    }

    /**
     * Works like destoryGroup, but leaves the group instead of dissolving it.
     */
    private void leaveGroup(String groupId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().leaveGroup(groupId);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showTips("您已退出群聊");
                            startActivity(new Intent(GroupSettingActivity.this, ContactActivity.class));
                        }
                    });
                } catch (Exception e) {
                    LogUtil.e("退出群聊失败--");
                }
            }
        }).start();
    }

    private void getGroupMember(String groupid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(groupid);
                    // ower is assigned before the UI runnable is posted, so the owner check inside
                    // that runnable sees the fresh value.
                    ower = group.getOwner();

                    final StringBuffer stringBuffer = new StringBuffer();
                    List<String> stringList = group.getMembers();
                    for (int i = 0; i < stringList.size(); i++) {
                        // replace strips every "hx_" occurrence, not only a leading one. Members
                        // ["hx_12", "hx_7"] produce "12,7", and an empty member list produces "".
                        String s = stringList.get(i).replace("hx_", "");
                        stringBuffer.append(s);
                        // A comma follows every id except the last, giving the comma-separated
                        // form the avatar request expects.
                        if (i != stringList.size() - 1) {
                            stringBuffer.append(",");
                        }
                        LogUtil.e("会员ID--" + s);
                    }
                    LogUtil.e("拼接的ids--" + stringBuffer.toString());

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The screen may be closed before the members have loaded.
                            if (isDestroyed()) {
                                return;
                            }
                            String userId = "" + MyAPP.getInstance().getUserId_2();
                            // The owner sees the dissolve option, and anyone else sees the quit
                            // button.
                            if ((Config.PREFIX_HX + userId).equals(ower)) {
                                tvReleaseGroup.setVisibility(View.VISIBLE);
                            } else {
                                btnQuit.setVisibility(View.VISIBLE);
                            }

                            // The request uses the ids with the Hyphenate prefix removed, while
                            // getAvatarNickname adds the prefix back when it builds the preference
                            // keys.
                            getAvatarNickname(stringBuffer.toString());

                            // The count comes from getMemberCount, not from the size of the member
                            // list.
                            int count = group.getMemberCount();
                            tvCount.setText("群成员(" + count + ")");
                            // Loads a circular image into imgFirstMember, with icon_head shown as
                            // the placeholder.
                            Glide.with((Context) mContext).load(Api.getPic(""))
                                    .bitmapTransform(new GlideCircleTransform(mContext))
                                    .placeholder(R.mipmap.icon_head)
                                    .dontAnimate().into(imgFirstMember);
                        }
                    });
                } catch (Exception e) {

                }
            }
        }).start();
    }

    /**
     * Sends the joined ids to GetUserAvatarList. Each returned member is cached in preferences
     * under PREFIX_HX plus its user id, as nickname + "&" + avatar URL, but only when no entry
     * exists yet. For example, user 12 with nickname "nick" stores "nick&" + Api.getPic(photoId),
     * and an older entry is never refreshed here. A null list leaves the adapter untouched, and
     * failures are ignored.
     */
    private void getAvatarNickname(String ids) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UsersIDs", ids);
        executeBody(true, "GetUserAvatarList", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                List<GroupMember> groupMemberList = object.getList(GroupMember.class);
                if (groupMemberList != null) {
                    for (int i = 0; i < groupMemberList.size(); i++) {
                        GroupMember member = groupMemberList.get(i);
                        String hxId = Config.PREFIX_HX + member.getUserID();
                        String nickname = member.getUserNickName();
                        String avatar = Api.getPic(member.getPhotoID());
                        String ss = SPUtils.getPrefString(mContext, hxId, "");
                        if (ss.equals("")) {
                            SPUtils.setPrefString(mContext, hxId, nickname + "&" + avatar);
                        }
                    }
                    // The whole returned list replaces the adapter's data after the cache loop
                    // finishes.
                    groupMemberAvatarAdapter.initData(groupMemberList);
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Requests GetUserInfoMore for the tapped user. When data comes back, it opens the detail
     * screen with the id and auth type; null data or a failure does nothing.
     */
    private void getUserInfo(final String userId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", userId);
        executeBody(true, "GetUserInfoMore", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                LoginData userInfo = (LoginData) object.getData(LoginData.class);
                if (userInfo != null) {
                    ActivitySkipHelper.toUserDetailActivity(mContext, userId, userInfo.getAuthType());
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps later refresh events from reaching a destroyed screen.
        EventBus.getDefault().unregister(mContext);
    }

    /**
     * With EventBus's default thread mode this runs on the posting thread, which is harmless
     * because getGroupMember starts its own thread and posts UI work back.
     */
    @Subscribe
    public void OnRefreshGroupMember(RefreshGroupMemberEvent event) {
        getGroupMember(id);
    }
}
