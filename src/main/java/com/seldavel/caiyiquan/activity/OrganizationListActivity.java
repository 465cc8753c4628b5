/*
 * Shows a paged organization list loaded from the "SearchOrganiList" request, using the screen's
 * location, user and filter values. A sliding panel holds SearchOrganizationFragment for
 * filtering. EventBus events from that fragment either restart the list at page 1 or update the
 * location, and registration in initialize is paired with unregistration in onDestroy. Tapping a
 * row opens DetailActivity with a detail URL chosen by the item's auth type.
 */
package com.seldavel.caiyiquan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.Url;
import com.seldavel.caiyiquan.activity.fragment.SearchOrganizationFragment;
import com.seldavel.caiyiquan.adapter.OrganizationListAdapter;
import com.seldavel.caiyiquan.event.SearchOrgEvent;
import com.seldavel.caiyiquan.event.SelectAddressEvent;
import com.seldavel.caiyiquan.listener.MyPanelSlideListener;
import com.seldavel.caiyiquan.model.LocationAddress;
import com.seldavel.caiyiquan.model.SearchOrgItem;
import com.jallevel.baselib.activity.BaseListRefreshActivity;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.MultiItemTypeAdapter;
import com.jallevel.baselib.config.Constanst;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.LogUtil;
import com.jallevel.baselib.utils.StringUtil;
import com.jallevel.baselib.widget.slidingUpPanel.SlidingUpPanelLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 社会机构列表
 */
public class OrganizationListActivity extends BaseListRefreshActivity {

    @Bind(R.id.sliding_layout)
    SlidingUpPanelLayout mLayout;
    @Bind(R.id.silde_headerLayout)
    RelativeLayout slideHeaderLayout;
    @Bind(R.id.layoutNoData)
    LinearLayout layoutNoData;

    @Bind(R.id.internetError)
    LinearLayout internetError;


    public static final int OPEN_SLIDE_PANEL = 989;
    public static final int CLOSE_SLIDE_PANEL = 999;
    FragmentManager fragmentManager;
    SearchOrganizationFragment searchOrganizationFragment;
    List<SearchOrgItem> datas=new ArrayList<>();
    /**
     * One-based page number, reset to 1 by refresh and by each filter event.
     */
    private Integer CurrentIndex = 1;
    /**
     * These defaults are replaced in initialize by the app's stored coordinates and later by an
     * address event.
     */
    private String Lat="23.133547";
    private String Lng="113.390003";
    private String UserID="";
    private String Key="";
    /**
     * The region IDs stay empty until a SearchOrgEvent sets them; loadData leaves empty values out
     * of the request.
     */
    private String ProvinceID="";
    private String CityID="";
    private String DistrictID="";
    private String AuthType="";
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_organization_list;
    }

    @Override
    protected void initialize() {
        super.initialize();
        Lng=MyAPP.getInstance().getLng();
        Lat=MyAPP.getInstance().getLat();
        fragmentManager = getSupportFragmentManager();
        // Registration must come before any event is posted, and the @Subscribe methods below stop
        // receiving events only after the unregister in onDestroy.
        EventBus.getDefault().register(mContext);
        mLayout.addPanelSlideListener(new MyPanelSlideListener(fragmentManager));
        // Only the header starts a drag, so touches inside the panel's content do not move the
        // panel.
        mLayout.setDragView(slideHeaderLayout);
        UserID=MyAPP.getInstance().getUserId_2()+"";
        AuthType=getIntent().getStringExtra("type");
        // Only "4" gets the learning-institution title; "3" and every other value use the
        // social-organization title.
        if(AuthType.equals("3"))
            setToolbarTitle("社会机构列表",true);
        else if(AuthType.equals("4"))
            setToolbarTitle("学习机构列表",true);
        else
            setToolbarTitle("社会机构列表",true);
        loadData(true);
    }

    @Override
    public void clickItem(View view, int position) {

        //点击详情
        SearchOrgItem organizationMoreItem = datas.get(position);
        // The three branches differ only in which Url builder they call, and a type outside 3–8
        // starts no activity.
        String type = organizationMoreItem.getAuthType();
        //3，4，6 代表 企业（培训班、院校）；5，8代表 协会（慈善机构）；7代表政府。
        if (type.equals("3") || type.equals("4") || type.equals("6")) {
            Bundle bundle = new Bundle();
            bundle.putString(Constanst._ID, organizationMoreItem.getUserID());
            // The URL uses the app's current coordinates, not this screen's Lat/Lng, which an
            // address event may have changed.
            bundle.putString(Constanst.URL, Url.InstitutionDetails(organizationMoreItem.getUserID(), organizationMoreItem.getAuthID(), MyAPP.getInstance().getLng(), MyAPP.getInstance().getLat(), MyAPP.getInstance().getUserId_2() + ""));
            Intent intent = new Intent(mContext, DetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        if (type.equals("5") || type.equals("8")) {
            Bundle bundle = new Bundle();
            bundle.putString(Constanst._ID, organizationMoreItem.getUserID());
            bundle.putString(Constanst.URL, Url.MAgencyDetail(organizationMoreItem.getUserID(), organizationMoreItem.getAuthID(), MyAPP.getInstance().getLng(), MyAPP.getInstance().getLat(), MyAPP.getInstance().getUserId_2() + ""));
            Intent intent = new Intent(mContext, DetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        if (type.equals("7")) {

            Bundle bundle = new Bundle();
            bundle.putString(Constanst._ID, organizationMoreItem.getUserID());
            bundle.putString(Constanst.URL, Url.GovernmentDetail(organizationMoreItem.getUserID(), organizationMoreItem.getAuthID(), MyAPP.getInstance().getLng(), MyAPP.getInstance().getLat(), MyAPP.getInstance().getUserId_2() + ""));
            Intent intent = new Intent(mContext, DetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    //弹出fragment
    @Subscribe
    public void OnPopBackFragmentEvent(String str) {
        LogUtil.e("弹出fragment1");
        // Every String posted on the EventBus pops one back-stack entry, whatever its content.
        fragmentManager.popBackStack();
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {

        // Storing the adapter in commonAdapter lets the base class refresh it; the adapter shares
        // the datas list, so the rows change when datas changes.
        return commonAdapter = new OrganizationListAdapter(mContext, datas);
    }

    @Override
    public void pullToRefresh() {
        // Goes back to page 1 so that loadData(true) replaces the list rather than adding to it.
        CurrentIndex=1;
        loadData(true);
    }

    @Override
    public void loadmore() {
        // The page number rises before the request; a failed load rolls it back, so the
        // next loadmore asks for the same page again.
        CurrentIndex++;
        loadData(false);
    }

    @OnClick(R.id.tvSaiXuan)
    void clickSaiXuan(){
        FragmentTransaction fragmentTransaction =fragmentManager.beginTransaction();
        // A new fragment replaces whatever the panel holds on each tap. The state-loss commit
        // avoids an exception when the state is already saved, at the cost of possibly losing the
        // change.
        searchOrganizationFragment=new SearchOrganizationFragment();
        fragmentTransaction.replace(R.id.slide_fragment_layout,searchOrganizationFragment);
        fragmentTransaction.commitAllowingStateLoss();
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    private void loadData(final boolean isRefresh) {
        HashMap<String,Object> param = new HashMap<>();
        // Page, location and user are always sent; the other filters are added only when they are
        // non-empty.
        param.put("CurrentIndex", CurrentIndex);
        param.put("Lat", Lat);
        param.put("Lng", Lng);
        param.put("UserID", UserID);
        if(!StringUtil.isEmpty(AuthType))
            param.put("AuthType", AuthType);
        if(!StringUtil.isEmpty(Key))
            param.put("Key", Key);
        if(!StringUtil.isEmpty(ProvinceID))
            param.put("ProvinceID", ProvinceID);
        if(!StringUtil.isEmpty(CityID))
            param.put("CityID", CityID);
        if(!StringUtil.isEmpty(DistrictID))
            param.put("DistrictID", DistrictID);

        executeBody(true, "SearchOrganiList", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                internetError.setVisibility(View.GONE);
                // A refresh clears the list first, while load-more appends: page 1 with 10 rows
                // followed by page 2 with 10 rows shows 20.
                if (isRefresh) datas.clear();
                List<SearchOrgItem> organizationMoreItemList = result.getList(SearchOrgItem.class);
                datas.addAll(organizationMoreItemList);
                notifyDataSetChanged();
                setupPage(result.getMessage());
                // The no-data view reflects the whole merged list, so an empty later page keeps
                // the earlier rows on screen.
                if (datas == null || datas.size() == 0) {
                    layoutNoData.setVisibility(View.VISIBLE);
                } else {
                    layoutNoData.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(String msg) {
                if (!isRefresh) CurrentIndex--;
                // The error view appears only for this exact message; other failures leave the
                // views unchanged.
                if (msg.equals("当前网络不可用,请检测网络配置")) {
                    internetError.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    @Subscribe
    public void OnSelectSaiXuanEvent(SearchOrgEvent event){
        // All four filters are replaced, including AuthType, so the title chosen at start-up may
        // no longer match the listed type.
        ProvinceID=event.getProvinceID();
        CityID=event.getCityID();
        DistrictID=event.getDistrictID();
        AuthType=event.getAuthType();
        // Restarts paging because the new filters make the old pages invalid.
        CurrentIndex=1;
        loadData(true);
        // Hiding the panel afterwards returns the user to the refreshed list.
        if (mLayout != null) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }
    @Subscribe
    public void OnSelectAddressEvent(SelectAddressEvent selectAddressEvent) {
        LocationAddress provinceLocationAddress = selectAddressEvent.getSelectProvince();
        LocationAddress cityLocationAddress = selectAddressEvent.getSelectCity();
        LocationAddress districtLocationAddress = selectAddressEvent.getSelectDistrict();
        Lat=districtLocationAddress.getLat();
        Lng=districtLocationAddress.getLng();
        // Pops the top back-stack entry before the open filter fragment is updated.
        fragmentManager.popBackStack();
        if (searchOrganizationFragment != null) {
            searchOrganizationFragment.setProvinceID(provinceLocationAddress.getLocationID());
            searchOrganizationFragment.setCityID(cityLocationAddress.getLocationID());
            searchOrganizationFragment.setDistrictID(districtLocationAddress.getLocationID());
            // The address label joins the province, city and district names with no separator.
            searchOrganizationFragment.getTvAddress().setText(provinceLocationAddress.getLocationName() + cityLocationAddress.getLocationName() + districtLocationAddress.getLocationName());
        }
    }
    @Override
    public void onBackPressed() {
        // Back first hides an expanded or anchored panel; only when the panel is not open does it
        // leave the screen.
        if (mLayout != null && (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();;
        // Stops event delivery; this must stay paired with the register call in initialize.
        EventBus.getDefault().unregister(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics session that onResume opened.
        MobclickAgent.onPause(this);
    }

}
