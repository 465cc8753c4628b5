/*
 * Shows the members of one chat group in a swipeable list and lets the group owner add or remove
 * members. initialize reads the group id from the launching intent, installs the adapter and swipe
 * menu, and calls getGroupMember. getGroupMember loads the group on a worker thread, stores its
 * owner in ower, and hands the members to the adapter on the UI thread. The add button and the
 * delete menu both compare ower with Config.PREFIX_HX plus the current user id, so they depend on
 * that load having finished. Tapping a row sends a GetUserInfoMore request and then opens that
 * member's detail screen.
 */
package com.seldavel.caiyiquan.chat.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.chat.adapter.MyGroupMemberListAdapter;
import com.seldavel.caiyiquan.event.RefreshGroupMemberEvent;
import com.seldavel.caiyiquan.helper.ActivitySkipHelper;
import com.seldavel.caiyiquan.model.LoginData;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.config.Config;
import com.jallevel.baselib.dialog.TipsDialog;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.DrawTools;
import com.jallevel.baselib.utils.LogUtil;
import com.jallevel.baselib.widget.swipemenulistview.SwipeMenu;
import com.jallevel.baselib.widget.swipemenulistview.SwipeMenuCreator;
import com.jallevel.baselib.widget.swipemenulistview.SwipeMenuItem;
import com.jallevel.baselib.widget.swipemenulistview.SwipeMenuListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupMemberListActivity extends BaseNoPresenterActivity {
    @Bind(R.id.listview)
    SwipeMenuListView swipeMenuListView;
    MyGroupMemberListAdapter adapter;

    /**
     * initialize replaces this with the intent's "id" extra. getGroupMember, deleteMember and the
     * add-member intent all read it.
     */
    String groupId = "191";
    /**
     * Group owner's account, empty until getGroupMember succeeds. It is written on a worker thread
     * and read by the UI-thread owner checks.
     */
    String ower = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_group_member_list;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("群成员", true);
        // getStringExtra returns null when the intent has no "id" extra, and that null replaces
        // the default.
        groupId = getIntent().getStringExtra("id");
        adapter = new MyGroupMemberListAdapter();
        swipeMenuListView.setAdapter(adapter);
        setSwipeMenuListView(swipeMenuListView);

        swipeMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Strip the chat-account prefix to get the app user id
                String userId = ((String) adapter.getItem(position)).replace("HX_", "").replace("hx_","");
                getUserInfo(userId);
            }
        });
        // The adapter stays empty until the background load posts the members back.
        showRefreshLayout(true);
        getGroupMember(groupId);
    }

    /**
     * Gives every row a single 80dp red delete button. That button is menu index 0, which is why
     * the click listener handles only case 0.
     */
    protected void setSwipeMenuListView(SwipeMenuListView swipeMenuListView) {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(GroupMemberListActivity.this);
                deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.holo_red_dark)));
                deleteItem.setWidth(DrawTools.dp2px(GroupMemberListActivity.this, 80));
                deleteItem.setTitle("删除");
                deleteItem.setTitleColor(0xffffffff);
                deleteItem.setTitleSize(13);
                menu.addMenuItem(deleteItem);
            }
        };
        swipeMenuListView.setMenuCreator(creator);
        swipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        final String username = (String) adapter.getItem(position);
                        // The owner's own row is refused before the permission check runs.
                        if (username.equals(ower)) {
                            showTips("群主无法删除");
                            break;
                        }
                        String userId = MyAPP.getInstance().getUserId_2()+"";
                        LogUtil.e("userID--" + Config.PREFIX_HX + userId);
                        LogUtil.e("ower--" + ower);
                        // Only the owner may delete. The current user's id with Config.PREFIX_HX
                        // prepended must equal ower, which is also the form compared against
                        // member names above.
                        if ((Config.PREFIX_HX + userId).equals(ower)) {
                            final TipsDialog tipsDialog = new TipsDialog(mContext);
                            tipsDialog.setMessage("是否删除该成员?");
                            // On confirm the dialog closes, and deleteMember runs with the
                            // captured group id and member name.
                            tipsDialog.setOkListener("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tipsDialog.dismiss();
                                    deleteMember(groupId, username);
                                }
                            });
                        } else {
                            showTips("只有群主才可以删除成员哦");
                        }
                        break;
                }
            }
        });
        swipeMenuListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {
            }

            @Override
            public void onSwipeEnd(int position) {
            }
        });
    }


    /**
     * Removes the member through the chat SDK off the UI thread. On success it posts
     * RefreshGroupMemberEvent for other subscribers and then reloads this list from the server.
     */
    private void deleteMember(final String groupId, final String username) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().removeUserFromGroup(groupId, username);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showTips("已删除");
                            EventBus.getDefault().post(new RefreshGroupMemberEvent());
                            getGroupMember(groupId);
                        }
                    });
                } catch (Exception e) {
                    showTips("删除失败");
                }
            }
        }).start();
    }

    /**
     * Fetches the group from the server on a new thread. If getGroupFromServer throws, the
     * exception is swallowed and the list and ower keep their previous values.
     */
    private void getGroupMember(final String groupid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(groupid);
                    ower = group.getOwner();
                    final List<String> stringList = group.getMembers();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The member list and the owner both reach the adapter before
                            // notifyDataSetChanged redraws the rows.
                            adapter.initData(stringList);
                            adapter.setOwer(ower);
                            adapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {

                }
            }
        }).start();
    }

    /**
     * Uses the same owner check as the delete menu. Only the owner is sent to
     * EditGroupMemberActivity in add mode with this group's id.
     */
    @OnClick(R.id.tvAddMember)
    void clickAddMember() {
        String userId = MyAPP.getInstance().getUserId_2()+"";
        LogUtil.e("userID--" + Config.PREFIX_HX + userId);
        LogUtil.e("ower--" + ower);
        if ((Config.PREFIX_HX+userId).equals(ower)) {
            Intent intent = new Intent(mContext, EditGroupMemberActivity.class);
            intent.putExtra("type", EditGroupMemberActivity.TYPE_ADD);
            intent.putExtra("id",groupId);
            startActivity(intent);
        } else {
            showTips("只有群主才可以添加成员哦");
        }

    }

    /**
     * Requests the member's details with GetUserInfoMore and opens the detail screen with that id
     * and the returned auth type. A null result or a failure leaves the screen unchanged.
     */
    private void getUserInfo(final String userId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", userId);
        executeBody(true, "GetUserInfoMore", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                final LoginData userInfo = (LoginData) result.getData(LoginData.class);

                if (userInfo!=null) {
                    ActivitySkipHelper.toUserDetailActivity(mContext, userId, userInfo
                            .getAuthType());
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
}
