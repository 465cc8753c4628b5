/*
 * Pages through the user's system messages. A refresh reloads page 1 and replaces the list,
 * load-more fetches the next page and appends it, and tapping a row opens its detail screen. The
 * datas list is shared with the adapter, so loadData changes it and then calls
 * notifyDataSetChanged. Opening the screen also writes false under the preference key
 * "nofify_msg".
 */
package com.seldavel.caiyiquan.activity;

import android.content.Intent;
import android.view.View;

import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.adapter.SysytemNotifyAdapter;
import com.seldavel.caiyiquan.model.SysMessage;
import com.jallevel.baselib.activity.BaseListRefreshActivity;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.MultiItemTypeAdapter;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SystemNotifyActivity extends BaseListRefreshActivity {
    /**
     * This is the same list instance the adapter reads and clickItem indexes by position; replace
     * its contents, never the reference.
     */
    List<SysMessage> datas = new ArrayList<>();
    private String UserID = "";
    private Integer CurrentIndex = 1;

    @Override
    protected void initialize() {
        super.initialize();
        setToolbarTitle("系统消息", true);
        UserID = MyAPP.getInstance().getUserId_2()+"";

        CurrentIndex = 1;
        loadData(true);

        SPUtils.setPrefBoolean(mContext,"nofify_msg",false);
    }

    @Override
    public void clickItem(View view, int position) {
        Intent intent = new Intent(mContext, PushSysMessageDetailActivity.class);
        // The SysMessage is put in the intent as an extra, so it must be Serializable or
        // Parcelable.
        intent.putExtra("data",datas.get(position));
        startActivity(intent);
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        return commonAdapter = new SysytemNotifyAdapter(mContext, datas);
    }

    @Override
    public void pullToRefresh() {
        CurrentIndex = 1;
        loadData(true);
    }

    @Override
    public void loadmore() {
        // The page index is raised before the request and is rolled back if it fails.
        CurrentIndex++;
        loadData(false);
    }

    private void loadData(final Boolean isRefresh) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", UserID);
        param.put("CurrentIndex", CurrentIndex);

        executeBody(true, "GetSysMessageList", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                List<SysMessage> messageList = object.getList(SysMessage.class);

                // The list is cleared only once a refresh reply arrives, so a failed refresh keeps
                // the old rows on screen.
                if (isRefresh) {
                    datas.clear();
                }
                datas.addAll(messageList);
                notifyDataSetChanged();

                setupPage(object.getMessage());
            }
            @Override
            public void onFailure(String message) {
                // Refreshes always request page 1 and need no rollback. After two load-mores from
                // 1 the index is 3; if that request fails it goes back to 2, so the next load-more
                // asks for page 3 again.
                if (!isRefresh) {
                    CurrentIndex--;
                }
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
