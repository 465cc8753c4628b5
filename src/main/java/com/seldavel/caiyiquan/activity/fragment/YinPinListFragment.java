/*
 * Shows a paged list of ZhaoPinItem entries from the GetYingPinInfoList endpoint. Each request
 * sends the stored latitude and longitude, the paging numbers, and any filter field that is not
 * empty. Refresh resets to page 1 and replaces the list, while load-more advances one page and
 * appends. A failed load-more steps the page back. Tapping an item opens ZhaoYinPinDetailActivity
 * with type 2 and the item. The request callbacks toggle the empty-state and network-error
 * layouts.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.activity.ZhaoYinPinDetailActivity;
import com.seldavel.caiyiquan.adapter.YinPinListAdapter;
import com.seldavel.caiyiquan.model.ZhaoPinItem;
import com.jallevel.baselib.activity.fragment.BaseListRefreshFragment;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.MultiItemTypeAdapter;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YinPinListFragment extends BaseListRefreshFragment {
    /**
     * The same list instance is given to YinPinListAdapter, so search edits it in place and then
     * calls notifyDataSetChanged.
     */
    List<ZhaoPinItem> datas = new ArrayList<>();

    @Bind(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @Bind(R.id.internetError)
    LinearLayout internetError;

    /**
     * Optional filters, each added to the request only when StringUtil.isEmpty reports it
     * non-empty. None of them is assigned in this class.
     */
    private String JobType;
    private String ProvinceID; // 	省份ID
    private String CityID; // 	城市ID
    private String DistrictID; // 	区ID
    private String Job; // 	职业
    private String School; // 	学校
    private String ArtCategory; // 	特长
    private String Gender; // 	性别
    private String StartAge; // 	开始年龄
    private String EndAge; // 	结束年龄
    private String Lat; //	纬度（可为空）
    private String Lng; //	经度（可为空）

    /**
     * CurrentIndex and PageCount always change together and both are sent with each request.
     * PageSize stays fixed at 20.
     */
    private Integer CurrentIndex = 1;
    private Integer PageCount = 1;
    private Integer PageSize = 20;

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        // The adapter is also stored in commonAdapter as it is returned.
        return commonAdapter = new YinPinListAdapter(mContext, datas);
    }

    @Override
    protected void initialize() {
        super.initialize();
        // The location is read once here, and later refreshes and page loads reuse these values.
        Lng = MyAPP.getInstance().getLng();
        Lat = MyAPP.getInstance().getLat();
        search(true);
    }

    @Override
    public void pullToRefresh() {
        CurrentIndex = 1;
        PageCount = 1;
        search(true);
    }

    @Override
    public void loadmore() {
        // After the first page, load-more sends page 2. If that request fails, onFailure takes
        // both counters back to 1, so the next load-more asks for page 2 again.
        CurrentIndex++;
        PageCount++;
        search(false);
    }

    @Override
    public void clickItem(View view, int position) {
        // The position indexes datas directly, which holds the same items the adapter shows.
        ZhaoPinItem item = datas.get(position);
        Intent intent = new Intent(mContext, ZhaoYinPinDetailActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("data", item);
        startActivity(intent);
    }

    private void search(final boolean isRefresh) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("PageCount", PageCount);
        param.put("PageSize", PageSize);
        if (!StringUtil.isEmpty(JobType)) {
            param.put("JobType", JobType);
        }
        if (!StringUtil.isEmpty(ProvinceID)) {
            param.put("ProvinceID", ProvinceID);
        }
        if (!StringUtil.isEmpty(CityID)) {
            param.put("CityID", CityID);
        }
        if (!StringUtil.isEmpty(DistrictID)) {
            param.put("DistrictID", DistrictID);
        }
        if (!StringUtil.isEmpty(Job)) {
            param.put("Job", Job);
        }
        if (!StringUtil.isEmpty(School)) {
            param.put("School", School);
        }
        if (!StringUtil.isEmpty(ArtCategory)) {
            param.put("ArtCategory", ArtCategory);
        }
        if (!StringUtil.isEmpty(Gender)) {
            param.put("Gender", Gender);
        }
        if (!StringUtil.isEmpty(StartAge)) {
            param.put("StartAge", StartAge);
        }
        if (!StringUtil.isEmpty(EndAge)) {
            param.put("EndAge", EndAge);
        }
        param.put("CurrentIndex", CurrentIndex);

        if (!StringUtil.isEmpty(Lat)) {
            param.put("Lat", Lat);
        }
        if (!StringUtil.isEmpty(Lng)) {
            param.put("Lng", Lng);
        }

        executeBody(true, "GetYingPinInfoList", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                internetError.setVisibility(View.GONE);
                List<ZhaoPinItem> list = object.getList(ZhaoPinItem.class);
                // Clearing only on refresh means page 1 replaces the list while later pages are
                // appended.
                if (isRefresh)
                    datas.clear();
                datas.addAll(list);
                notifyDataSetChanged();
                //设置分页
                String message = object.getMessage();
                setupPage(message);

                // The empty-state layout depends on the accumulated list, not this page, so an
                // empty later page keeps earlier items showing.
                if (datas == null || datas.size() == 0) {
                    layoutNoData.setVisibility(View.VISIBLE);
                } else {
                    layoutNoData.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(String message) {
                // Only a failed load-more rolls the counters back, because refresh has already set
                // them to 1.
                if (!isRefresh) {
                    CurrentIndex--;
                    PageCount--;
                }
                // The error layout appears only for this exact failure text. Other failures leave
                // both layouts as they were.
                if (message.equals("当前网络不可用,请检测网络配置")) {
                    internetError.setVisibility(View.VISIBLE);
                }
            }
        });
    }


}
