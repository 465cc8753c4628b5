/*
 * Shows a paged job list with pull-to-refresh. initialize reads the location and loads page 1, a
 * refresh resets to page 1, and load-more advances one page. Each load sends a parameter map as
 * "GetZhaoPinInfoList". The callback merges the result into the list the adapter shares, then
 * toggles the no-data and network-error views. A failed load-more rolls the page counters back.
 * Item clicks open the detail screen with the clicked item.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.activity.ZhaoYinPinDetailActivity;
import com.seldavel.caiyiquan.adapter.ZhaoPinListAdapter;
import com.seldavel.caiyiquan.model.ZhaoPinItem;
import com.jallevel.baselib.activity.fragment.BaseListRefreshFragment;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.MultiItemTypeAdapter;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZhaoPinListFragment extends BaseListRefreshFragment {

    /**
     * Same list instance given to the adapter, so the callback edits it in place and then only
     * notifies. Click positions index straight into it.
     */
    List<ZhaoPinItem> datas = new ArrayList<>();
    private Integer CurrentIndex = 1;
    private String Job;
    private String JobType;
    private String ProvinceID;
    private String CityID;
    private String DistrictID;
    private String Lng;
    private String Lat;
    private Integer PageCount = 1;
    private Integer PageSize = 20;

    /**
     * 网络异常
     */
    @Bind(R.id.internetError)
    LinearLayout internetError;
    @Bind(R.id.layoutNoData)
    LinearLayout layoutNoData;

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        commonAdapter = new ZhaoPinListAdapter(mContext, datas);
        return commonAdapter;
    }

    @Override
    protected void initialize() {
        super.initialize();
        // Location is read only here; later refreshes reuse these values.
        Lng = MyAPP.getInstance().getLng();
        Lat = MyAPP.getInstance().getLat();
        search(true);
    }

    @Override
    public void pullToRefresh() {
        PageCount = 1;
        CurrentIndex = 1;
        search(true);
    }

    @Override
    public void loadmore() {
        // Counters advance before the request. If it fails, onFailure steps them back, e.g. page 3
        // failing returns to 2, so the next load-more asks for 3 again.
        PageCount++;
        CurrentIndex++;
        search(false);
    }

    @Override
    public void clickItem(View view, int position) {
        ZhaoPinItem item = datas.get(position);
        Intent intent = new Intent(mContext, ZhaoYinPinDetailActivity.class);
        intent.putExtra("type",1);
        intent.putExtra("data",item);
        startActivity(intent);
    }

    private void search(final boolean isRefresh) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("PageCount", PageCount);
        map.put("PageSize", PageSize);
        // Each filter and coordinate is sent only when non-empty, so an unset one adds no key at
        // all.
        if (!StringUtil.isEmpty(JobType)) {
            map.put("JobType", JobType);
        }
        if (!StringUtil.isEmpty(ProvinceID)) {
            map.put("ProvinceID", ProvinceID);
        }
        if (!StringUtil.isEmpty(CityID)) {
            map.put("CityID", CityID);
        }
        if (!StringUtil.isEmpty(DistrictID)) {
            map.put("DistrictID", DistrictID);
        }
        if (!StringUtil.isEmpty(Job)) {
            map.put("Job", Job);
        }
        map.put("CurrentIndex", CurrentIndex);
        if (!StringUtil.isEmpty(Lat)){
            map.put("Lat", Lat);
        }
        if (!StringUtil.isEmpty(Lng)){
            map.put("Lng", Lng);
        }
        executeBody(true, "GetZhaoPinInfoList", map, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                internetError.setVisibility(View.GONE);
                List<ZhaoPinItem> items = result.getList(ZhaoPinItem.class);
                // Old rows are cleared only once a refresh succeeds, so a failed refresh leaves
                // the previous list on screen.
                if (isRefresh) {
                    datas.clear();
                }
                datas.addAll(items);
                notifyDataSetChanged();
                String message = result.getMessage();
                setupPage(message);
                // Checked after merging, so the empty view shows only when the whole list is
                // empty, e.g. a refresh returning zero items.
                if (datas == null || datas.size() == 0) {
                    layoutNoData.setVisibility(View.VISIBLE);
                } else {
                    layoutNoData.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(String message) {
                // Only this exact network-unavailable message shows the error view; other failures
                // leave it unchanged.
                if (message.equals("当前网络不可用,请检测网络配置")) {
                    internetError.setVisibility(View.VISIBLE);
                }
                if (!isRefresh) {
                    PageCount--;
                    CurrentIndex--;
                }
            }
        });
    }
}
