/*
 * Lets the user pick usernames to add to or remove from a chat group. The "type" extra chooses the
 * mode and defaults to TYPE_ADD, and the group ID comes from "id". initialize reads both extras
 * and calls pullToRefresh, which fetches the group from the server and refills datas with the
 * candidates. clickItem passes tapped usernames to the shared adapter's select. clickConfirm sends
 * the selected IDs to the group manager, posts RefreshGroupMemberEvent and closes the page.
 */
package com.seldavel.caiyiquan.chat.activity;

import android.view.View;

import butterknife.OnClick;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.chat.DemoHelper;
import com.seldavel.caiyiquan.chat.adapter.EditGroupMemberListAdapter;
import com.seldavel.caiyiquan.event.RefreshGroupMemberEvent;
import com.jallevel.baselib.activity.BaseListRefreshActivity;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.MultiItemTypeAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加(从联系人中选)或删除(从群成员中选)群成员，群ID在 "id" 中
 */
public class EditGroupMemberActivity extends BaseListRefreshActivity {
    /**
     * Values of the "type" extra; any value other than TYPE_ADD takes the removal path.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_DEL = 2;

    private int type;
    private String groupId;
    List<String> datas = new ArrayList<>();
    EditGroupMemberListAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_group_member;
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        // The base class's commonAdapter and the local adapter point at one instance built over
        // datas, so refilling datas and notifying redraws this list.
        return commonAdapter = adapter = new EditGroupMemberListAdapter(mContext, datas);
    }

    @Override
    protected void initialize() {
        super.initialize();
        type = getIntent().getIntExtra("type", TYPE_ADD);
        groupId = getIntent().getStringExtra("id");
        setToolbarTitle(type == TYPE_ADD ? "添加群成员" : "删除群成员", true);
        mRightTitle.setText("确定");
        pullToRefresh();
    }

    @Override
    public void pullToRefresh() {
        // The group is asked from the server on every refresh, so the candidates follow its
        // current member list.
        EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
        List<String> members = group.getMembers();
        datas.clear();
        if (type == TYPE_ADD) {
            // 还不在群里的联系人
            for (String username : DemoHelper.getInstance().getContactList().keySet()) {
                // Only contacts absent from the member list are offered; for example, contacts a,
                // b and c with members b and c leave datas as [a].
                if (!members.contains(username)) {
                    datas.add(username);
                }
            }
        } else {
            // 群主不能删除
            members.remove(group.getOwner());
            datas.addAll(members);
        }
        showRefreshLayout(false);
        notifyDataSetChanged();
    }

    @Override
    public void loadmore() {
    }

    @Override
    public void clickItem(View view, int position) {
        // Passes the username at the tapped position; the notify that follows redraws the rows so
        // the new selection state shows.
        adapter.select(datas.get(position));
        notifyDataSetChanged();
    }

    @OnClick(R.id.tvRightText)
    void clickConfirm() {
        List<String> ids = adapter.getSelectIds();
        // With nothing selected, only a hint is shown and no request is made.
        if (ids.isEmpty()) {
            showTips("请选择群成员");
            return;
        }
        try {
            if (type == TYPE_ADD) {
                // Adding sends all IDs in one call, while removal goes one user at a time; if a
                // removal throws partway, the earlier removals remain and the failure tip is
                // shown.
                EMClient.getInstance().groupManager().addUsersToGroup(groupId, ids.toArray(new String[0]));
            } else {
                for (String username : ids) {
                    EMClient.getInstance().groupManager().removeUserFromGroup(groupId, username);
                }
            }
            showTips("操作成功");
            // Reached only when no call threw; it tells other screens the membership changed
            // before this page closes.
            EventBus.getDefault().post(new RefreshGroupMemberEvent());
            finish();
        } catch (Exception e) {
            showTips("操作失败");
        }
    }
}
