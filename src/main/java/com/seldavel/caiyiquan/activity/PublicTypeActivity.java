/*
 * Lists blog categories fetched by the GetArtBlogCategory request and returns the one the user
 * taps to the caller as the "type" extra with RESULT_OK, then closes. The adapter and clickItem
 * share datas, so load replaces its contents in place instead of assigning a new list.
 * Pull-to-refresh reloads the whole list, and loadmore does nothing because the list comes in a
 * single request.
 */
package com.seldavel.caiyiquan.activity;

import android.content.Intent;
import android.view.View;

import com.seldavel.caiyiquan.adapter.ArtCategoryListAdapter;
import com.seldavel.caiyiquan.model.ArtBlogCategory;
import com.jallevel.baselib.activity.BaseListRefreshActivity;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.MultiItemTypeAdapter;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PublicTypeActivity extends BaseListRefreshActivity {

    List<ArtBlogCategory> datas = new ArrayList<>();
    /**
     * position indexes datas directly, which holds because getAdapter built the adapter over this
     * same list.
     */
    @Override
    public void clickItem(View view, int position) {
        ArtBlogCategory model = datas.get(position);
        Intent intent = new Intent();
        intent.putExtra("type",model);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void initialize() {
        super.initialize();
        setToolbarTitle("发布到", true);
        load();
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        commonAdapter = new ArtCategoryListAdapter(mContext,datas);
        return commonAdapter;
    }

    @Override
    public void pullToRefresh() {
        load();
    }

    @Override
    public void loadmore() {

    }

    /**
     * Sends an empty parameter map. On success it clears and refills datas, then refreshes the
     * list; a failed request leaves the previous list as it was.
     */
    private void load() {
        HashMap<String, Object> param = new HashMap<>();
        executeBody(true, "GetArtBlogCategory", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                List<ArtBlogCategory> datatmp = object.getList(ArtBlogCategory.class);
                datas.clear();
                datas.addAll(datatmp);
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
