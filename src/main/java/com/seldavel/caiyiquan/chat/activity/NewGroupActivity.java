/*
 * Creates a chat group from a typed name and contacts chosen from a list. pullToRefresh fills
 * datas with every contact username, and clickItem hands tapped usernames to the adapter's select.
 * clickConfirm checks the name and the selection, then asks the group manager to create the group
 * and closes the page.
 */
package com.seldavel.caiyiquan.chat.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.chat.DemoHelper;
import com.seldavel.caiyiquan.chat.adapter.EditGroupMemberListAdapter;
import com.jallevel.baselib.activity.BaseListRefreshActivity;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.MultiItemTypeAdapter;
import com.jallevel.baselib.utils.StringUtil;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 发起群聊：输入群名称，从联系人中选择成员
 */
public class NewGroupActivity extends BaseListRefreshActivity {
    @Bind(R.id.etGroupName)
    EditText etGroupName;

    List<String> datas = new ArrayList<>();
    EditGroupMemberListAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_group;
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        // One adapter is assigned to both the base class field and the local field, so
        // getSelectIds reads the same selections the list shows.
        return commonAdapter = adapter = new EditGroupMemberListAdapter(mContext, datas);
    }

    @Override
    protected void initialize() {
        super.initialize();
        setToolbarTitle("发起群聊", true);
        mRightTitle.setText("确定");
        pullToRefresh();
    }

    @Override
    public void pullToRefresh() {
        datas.clear();
        // Contacts appear in the order the contact map's key set gives.
        datas.addAll(DemoHelper.getInstance().getContactList().keySet());
        showRefreshLayout(false);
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

    @OnClick(R.id.tvRightText)
    void clickConfirm() {
        // The name is trimmed, so a name made only of spaces counts as empty.
        String name = etGroupName.getText().toString().trim();
        List<String> ids = adapter.getSelectIds();
        // The name is checked first, so when both the name and the selection are missing, only the
        // name hint appears.
        if (StringUtil.isEmpty(name)) {
            showTips("请输入群名称");
        } else if (ids.isEmpty()) {
            showTips("请选择群成员");
        } else {
            // The trimmed name and the selected usernames are passed as the group name and its
            // members.
            EMClient.getInstance().groupManager().createGroup(name, ids.toArray(new String[0]));
            showTips("创建成功");
            finish();
        }
    }
}
