/*
 * Lists the current user's messages and opens a detail screen for the one tapped. The user id is
 * read from the app instance once in initialize, and each fetch sends it together with
 * CurrentIndex, which pullToRefresh resets to 1. Every successful fetch replaces the list and then
 * posts an UpdateNewsEvent on the default EventBus.
 */
package com.seldavel.caiyiquan.activity;

import android.content.Intent;
import android.view.View;

import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.adapter.DynamicMessageAdapter;
import com.seldavel.caiyiquan.event.UpdateNewsEvent;
import com.seldavel.caiyiquan.model.UserMessage;
import com.jallevel.baselib.activity.BaseListRefreshActivity;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.MultiItemTypeAdapter;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 动态消息列表
 */
public class DynamicMessageActivity extends BaseListRefreshActivity {

    private String UserID="";
    /**
     * Page number sent as CurrentIndex. It starts at 1, and the only assignment after that is the
     * reset to 1 in pullToRefresh.
     */
    private Integer CurrentIndex=1;

    List<UserMessage> datas=new ArrayList<>();
    @Override
    protected void initialize() {
        super.initialize();
        setToolbarTitle("动态消息",true);
        UserID=MyAPP.getInstance().getUserId_2()+"";
        getData();
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        return commonAdapter=new DynamicMessageAdapter(mContext,datas);
    }

    @Override
    public void pullToRefresh() {
        CurrentIndex=1;
        getData();
    }

    @Override
    public void loadmore() {

    }

    @Override
    public void clickItem(View view, int position) {
        Intent intent=new Intent(mContext,FriendNewsDetailActivity.class);
        // position indexes datas, so it relies on the adapter showing items in list order. The
        // detail screen receives the message's business id under the key "id".
        intent.putExtra("id",datas.get(position).getBusinessID());
        startActivity(intent);
    }

    private void getData(){
        HashMap<String,Object> param=new HashMap<>();
        param.put("UserID",UserID);
        param.put("CurrentIndex",CurrentIndex);
        executeBody(true, "GetUserMessageList", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                List<UserMessage> userMessageList=object.getList(UserMessage.class);
                // Clearing before addAll makes each load replace the list rather than extend it.
                datas.clear();
                datas.addAll(userMessageList);
                notifyDataSetChanged();
                // Posted after the list is updated, on every successful load including refreshes.
                EventBus.getDefault().post(new UpdateNewsEvent());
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
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
