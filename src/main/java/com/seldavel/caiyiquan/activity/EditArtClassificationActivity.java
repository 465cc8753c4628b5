/*
 * Lists art categories and saves the one the user picks. loadData fetches the list with
 * "SelectArtCategoryList" and refills datas. A tapped row becomes the adapter's selection. Confirm
 * sends that row's CategoryID as "ArtCategory" with "UpdateUInfo", then posts UpdateInfoEvent and
 * finishes.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;

import butterknife.OnClick;

import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.adapter.ArtClassificationAdapter;
import com.seldavel.caiyiquan.event.UpdateInfoEvent;
import com.seldavel.caiyiquan.model.ArtCategoryItem;
import com.jallevel.baselib.activity.BaseListRefreshActivity;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.CommonAdapter;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置艺术分类
 */
public class EditArtClassificationActivity extends BaseListRefreshActivity {

    /**
     * Cleared and refilled in place by loadData, so the list object handed to the adapter in
     * getAdapter stays the one that holds the data.
     */
    List<ArtCategoryItem> datas = new ArrayList<>();
    ArtClassificationAdapter adapter;

    @Override
    protected void initialize() {
        // The base initialization runs first, then the title is set and the first fetch starts.
        super.initialize();
        setToolbarTitle("艺术分类", true);
        loadData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_art_classification;
    }

    @Override
    public void clickItem(View view, int position) {
        // The selection is stored as a position into datas, which clickConfirm later reads back.
        adapter.setSelect(position);
        notifyDataSetChanged();
    }

    @Override
    protected CommonAdapter getAdapter() {
        // The assignment keeps the adapter for clickItem and clickConfirm, so both rely on
        // getAdapter having been called.
        return adapter = new ArtClassificationAdapter(mContext, datas);
    }

    @Override
    public void pullToRefresh() {
        // A refresh refetches the whole list and replaces the current rows.
        loadData();
    }

    /**
     * Nothing is appended here; the full list comes from loadData.
     */
    @Override
    public void loadmore() {

    }

    @OnClick(R.id.btnConfirm)
    void clickConfirm() {
        // getSelect() must index into datas; while the list is empty or still loading, nothing is sent.
        if (adapter.getSelect() >= datas.size()) {
            return;
        }
        // For example, with three categories and a selection of 1, the second category's
        // CategoryID is sent.
        ArtCategoryItem artCategoryItem = datas.get(adapter.getSelect());
        commit(MyAPP.getInstance().getUserId_2(), "ArtCategory", artCategoryItem.getCategoryID());
    }

    private void loadData() {
        HashMap<String, Object> param = new HashMap<>();
        // The request carries no parameters.
        executeBody(true, "SelectArtCategoryList", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                List<ArtCategoryItem> artCategoryItemList = object.getList(ArtCategoryItem.class);
                datas.clear();
                datas.addAll(artCategoryItemList);
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * On failure nothing happens and the screen stays open.
     */
    private void commit(Integer userID, String key, String value) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", userID);
        param.put(key, value);

        executeBody(true, "UpdateUInfo", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                EventBus.getDefault().post(new UpdateInfoEvent());
                finish();
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call so the analytics session covers only the visible time.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
