/*
 * Lists the groups the group manager returns and opens a group chat on tap. pullToRefresh replaces
 * datas with those groups and runs on every onResume. clickItem starts ChatActivity with the group
 * ID, the group chat type and the group name. load builds a group's nine-grid avatar from member
 * avatars cached in preferences.
 */
package com.seldavel.caiyiquan.chat.fragment;

import android.content.Intent;
import android.view.View;

import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.chat.activity.ChatActivity;
import com.seldavel.caiyiquan.chat.adapter.GroupAdapter;
import com.jallevel.baselib.activity.fragment.BaseListRefreshFragment;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.MultiItemTypeAdapter;
import com.jallevel.baselib.utils.SPUtils;
import com.jallevel.baselib.widget.groupimageview.NineGridImageView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.EaseConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 我加入的群；点击进入群聊
 */
public class GroupFragment extends BaseListRefreshFragment {
    List<EMGroup> datas = new ArrayList<>();

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        return commonAdapter = new GroupAdapter(mContext, datas);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 建群、改名、退群、解散后回到这里都要刷新
        pullToRefresh();
    }

    @Override
    public void pullToRefresh() {
        // The list is replaced rather than appended to, so repeated refreshes do not duplicate
        // groups.
        datas.clear();
        datas.addAll(EMClient.getInstance().groupManager().getAllGroups());
        showRefreshLayout(false);
        notifyDataSetChanged();
    }

    /**
     * All joined groups are listed at once.
     */
    @Override
    public void loadmore() {
    }

    @Override
    public void clickItem(View view, int position) {
        EMGroup group = datas.get(position);
        Intent intent = new Intent(mContext, ChatActivity.class);
        // The group ID goes into the user ID extra; EXTRA_CHAT_TYPE is what tells the chat screen
        // it is a group.
        intent.putExtra(EaseConstant.EXTRA_USER_ID, group.getGroupId());
        intent.putExtra(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_GROUP);
        intent.putExtra("groupname", group.getGroupName());
        startActivity(intent);
    }

    /**
     * 群头像：成员头像拼成九宫格(头像取自缓存的"昵称&头像")
     */
    public void load(String groupId, NineGridImageView view) {
        List<String> avatars = new ArrayList<>();
        for (EMGroup group : datas) {
            // Scans the loaded groups for the ID; an ID not in datas gives an empty image list.
            if (group.getGroupId().equals(groupId)) {
                for (String member : group.getMembers()) {
                    // Each member's preference entry is split on "&"; for example, "name&url"
                    // gives [name, url] and index 1 is the avatar. An empty or unsplit entry gives
                    // fewer than two parts and falls back to Api.getPic("").
                    String[] data = SPUtils.getPrefString(mContext, member, "").split("&");
                    avatars.add(data.length >= 2 ? data[1] : Api.getPic(""));
                }
            }
        }
        view.setImagesData(avatars);
    }
}
