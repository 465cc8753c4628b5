/*
 * Lets the user pick chat contacts and posts their ids in an AiTeFriend event on EventBus, then
 * closes. Rows are contact ids; tapping one hands it to the adapter's select, and the confirm
 * button refuses an empty selection.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.chat.DemoHelper;
import com.seldavel.caiyiquan.chat.adapter.EditGroupMemberListAdapter;
import com.seldavel.caiyiquan.model.AiTeFriend;
import com.jallevel.baselib.activity.BaseListRefreshActivity;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @好友：从联系人中选择，确定后发出 AiTeFriend
 */
public class AiTeSelectFriendActivity extends BaseListRefreshActivity {

    List<String> datas = new ArrayList<>();
    EditGroupMemberListAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ai_te_select_friend;
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        // Stores the adapter both in the base class's commonAdapter and locally for selection
        // calls.
        return commonAdapter = adapter = new EditGroupMemberListAdapter(mContext, datas);
    }

    @Override
    protected void initialize() {
        super.initialize();
        setToolbarTitle("选择好友", true);
        mRightTitle.setText("确定");
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter.getSelectIds().isEmpty()) {
                    showTips("请选择好友");
                    return;
                }
                AiTeFriend aiTeFriend = new AiTeFriend();
                // Passes a new list copied from the selection rather than the adapter's own
                // collection.
                aiTeFriend.setIdList(new ArrayList<>(adapter.getSelectIds()));
                EventBus.getDefault().post(aiTeFriend);
                finish();
            }
        });
        // Ids are the keys of getContactList, which fetches contacts from the chat server on each
        // call.
        datas.addAll(DemoHelper.getInstance().getContactList().keySet());
        notifyDataSetChanged();
    }

    @Override
    public void loadmore() {
    }

    @Override
    public void clickItem(View view, int position) {
        adapter.select(datas.get(position));
        notifyDataSetChanged();
    }
}
