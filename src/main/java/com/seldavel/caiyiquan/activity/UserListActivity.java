/*
 * Shows a paged, pull-to-refresh list of users loaded by the "SearchUserList" request, with the
 * active filters held in fields. A sliding-up panel hosts SearchUserFragment. Its pickers post
 * EventBus events, and this activity handles them by popping the picker screen and filling in the
 * fragment's fields. A SearchUserEvent copies the chosen filters into this activity, resets to
 * page 1 and reloads. Refresh clears the list and starts again at page 1, while load-more appends
 * the next page. initialize registers with EventBus and onDestroy unregisters, which brackets when
 * the @Subscribe methods can run.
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
import com.seldavel.caiyiquan.activity.fragment.SearchUserFragment;
import com.seldavel.caiyiquan.adapter.UserListAdapter;
import com.seldavel.caiyiquan.event.SearchUserEvent;
import com.seldavel.caiyiquan.event.SelectAcademyEvent;
import com.seldavel.caiyiquan.event.SelectAddressEvent;
import com.seldavel.caiyiquan.event.SelectProfessionTagEvent;
import com.seldavel.caiyiquan.listener.MyPanelSlideListener;
import com.seldavel.caiyiquan.model.AcademyItem;
import com.seldavel.caiyiquan.model.LocationAddress;
import com.seldavel.caiyiquan.model.SearchUserItem;
import com.seldavel.caiyiquan.model.TabItem;
import com.seldavel.caiyiquan.model.param.SearchUserParam;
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
 * 用户列表
 */
public class UserListActivity extends BaseListRefreshActivity {

    public static final int OPEN_SLIDE_PANEL = 989;
    public static final int CLOSE_SLIDE_PANEL = 999;

    /**
     * The adapter built in getAdapter wraps this same list, so changes appear after
     * notifyDataSetChanged, and clickItem indexes it by row position.
     */
    List<SearchUserItem> datas = new ArrayList<>();
    /**
     * The page number starts at 1 and is sent as CurrentIndex; refresh and a confirmed search both
     * reset it to 1.
     */
    private Integer CurrentIndex = 1;
    /**
     * initialize replaces these defaults with the app's stored coordinates, and an address pick
     * later replaces them with the district's coordinates.
     */
    private String Lat = "23.133547";
    private String Lng = "113.390003";
    private String UserID = "";
    private String key = "";// 关键字
    /**
     * An empty string means this filter is left out of the request built in searchUser.
     */
    private String ProvinceID = "";
    private String CityID = "";
    private String DistrictID = "";
    private String School = "";
    private String MajorTab = "";
    private String ArtCategory = "";
    private String Gender = "";
    /**
     * A null Age means no age filter; any non-null value, including 0, is sent.
     */
    private Integer Age = null;

    @Bind(R.id.sliding_layout)
    SlidingUpPanelLayout mLayout;
    @Bind(R.id.silde_headerLayout)
    RelativeLayout slideHeaderLayout;// 滑动拖动的view
    @Bind(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @Bind(R.id.internetError)
    LinearLayout internetError;
    FragmentManager fragmentManager;
    /**
     * This stays null until the first clickSaiXuan, which is why the picker handlers check it
     * before use.
     */
    SearchUserFragment searchUserFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_list;
    }

    @Override
    protected void initialize() {
        super.initialize();
        setToolbarTitle("用户列表", true);
        // Concatenating with "" turns the id into a String for the request map.
        UserID = MyAPP.getInstance().getUserId_2() + "";
        Lng = MyAPP.getInstance().getLng();
        Lat = MyAPP.getInstance().getLat();

        // An ArtCategory extra pre-filters the first search; a later SearchUserEvent overwrites it
        // with the fragment's value.
        if (getIntent().hasExtra("ArtCategory"))
            ArtCategory = getIntent().getStringExtra("ArtCategory");

        fragmentManager = getSupportFragmentManager();

        mLayout.addPanelSlideListener(new MyPanelSlideListener(fragmentManager));
        mLayout.setDragView(slideHeaderLayout);  // 设置可以滑动的view

        // The refresh indicator is shown before the first page-1 load, which runs as a refresh and
        // so clears the list.
        showRefreshLayout(true);
        searchUser(true);

        // Registration comes after fragmentManager and the views are set, because every handler
        // uses them.
        EventBus.getDefault().register(mContext);
    }


    @Override
    public void clickItem(View v, int position) {
        // position indexes datas directly, the same list the adapter displays.
        SearchUserItem searchUserItem = datas.get(position);
        Bundle bundle = new Bundle();
        bundle.putString(Constanst._ID, searchUserItem.getUserId());
        // The detail URL uses the app's current coordinates and viewer id, not the Lat/Lng fields
        // that an address pick may have changed.
        bundle.putString(Constanst.URL, Url.getUserDetail(searchUserItem.getUserId(), MyAPP.getInstance().getLng(), MyAPP.getInstance().getLat(), MyAPP.getInstance().getUserId_2() + ""));
        Intent intent = new Intent(mContext, DetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        commonAdapter = new UserListAdapter(mContext, datas);
        return commonAdapter;
    }

    @Override
    public void pullToRefresh() {
        // Resetting before the request makes the refresh fetch page 1, which onSuccess then uses
        // to replace the list.
        CurrentIndex = 1;
        searchUser(true);
    }

    @Override
    public void loadmore() {
        // Advances the page before the request; a failed request steps the index back.
        CurrentIndex++;
        searchUser(false);
    }

    @OnClick(R.id.tvSaiXuan)
    void clickSaiXuan() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Each tap creates a new fragment that replaces the previous one, so picks held only by
        // the old instance are discarded. commitAllowingStateLoss lets this commit run even after
        // the state has been saved.
        searchUserFragment = new SearchUserFragment();
        Bundle bundle = new Bundle();
        searchUserFragment.setArguments(bundle);
        transaction.replace(R.id.slide_fragment_layout, searchUserFragment);
        transaction.commitAllowingStateLoss();
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    /**
     * 选择了地址
     *
     * @param event
     */
    @Subscribe
    public void OnSelectAddressEvent(SelectAddressEvent event) {
        // All three levels are dereferenced without checks, so the event must carry a province, a
        // city and a district.
        LocationAddress province = event.getSelectProvince();
        LocationAddress city = event.getSelectCity();
        LocationAddress district = event.getSelectDistrict();
        // The search coordinates switch to the district now, but the list reloads only when a
        // SearchUserEvent arrives.
        Lat = district.getLat();
        Lng = district.getLng();
        // popBackStack is asynchronous: the top back-stack entry is removed later on the main
        // thread, not before the lines below.
        fragmentManager.popBackStack();
        if (searchUserFragment != null) {
            searchUserFragment.setProvinceID(province.getLocationID());
            searchUserFragment.setCityID(city.getLocationID());
            searchUserFragment.setDistrictID(district.getLocationID());
            // The names are joined with no separator, so "A", "B" and "C" display as "ABC".
            searchUserFragment.getTvAddress().setText(province.getLocationName() + city.getLocationName() + district.getLocationName());
        }
    }

    @Subscribe
    public void SelectAcademyEvent(SelectAcademyEvent event) {
        LogUtil.e("弹出fragment");
        AcademyItem academyItem = event.getAcademyItem();
        fragmentManager.popBackStack();
        if(searchUserFragment !=null){
            searchUserFragment.setSchool(academyItem.getSchoolName());
            searchUserFragment.getTvAcademy().setText(academyItem.getSchoolName());
        }
    }

    @Subscribe
    public void OnSelectProfessionTagEvent(SelectProfessionTagEvent event) {
        TabItem tabItem = event.getTabItem();
        fragmentManager.popBackStack();
        if(searchUserFragment !=null){
            searchUserFragment.getTvProfessTag().setText(tabItem.getTabName());
            // The tag name itself, not an id, is stored as MajorTab and later sent as-is.
            searchUserFragment.setMajorTab(tabItem.getTabName());
        }
    }


    @Subscribe
    public void OnPopBackFragmentEvent(String message) {
        LogUtil.e("弹出fragment1");
        fragmentManager.popBackStackImmediate();
        fragmentManager.popBackStack();
    }

    @Override
    public void onBackPressed() {
        // Back first hides an expanded or anchored panel, and only a panel in any other state lets
        // the activity close.
        if (mLayout != null &&
                (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Keys for page, coordinates and user are always sent; each optional filter goes in only when
     * it is set.
     */
    private void searchUser(boolean isRefresh) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        // For example, after two load-mores from page 1 this sends 3.
        param.put("CurrentIndex", CurrentIndex);
        param.put("Lat", Lat);
        param.put("Lng", Lng);
        param.put("UserID", UserID);
        if (!StringUtil.isEmpty(key))
            param.put("Key", key);

        if (!StringUtil.isEmpty(ProvinceID))
            param.put("ProvinceID", ProvinceID);

        if (!StringUtil.isEmpty(CityID))
            param.put("CityID", CityID);

        if (!StringUtil.isEmpty(DistrictID))
            param.put("DistrictID", DistrictID);

        if (!StringUtil.isEmpty(School))
            param.put("School", School);

        if (!StringUtil.isEmpty(MajorTab))
            param.put("MajorTab", MajorTab);

        if (!StringUtil.isEmpty(ArtCategory))
            param.put("ArtCategory", ArtCategory);

        if (!StringUtil.isEmpty(Gender))
            param.put("Gender", Gender);
        if (Age != null) {
            param.put("Age", Age);
        }

        executeBody(false, "SearchUserList", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                try {
                    // A successful response hides any network-error view left by an earlier
                    // failure.
                    internetError.setVisibility(View.GONE);
                    List<SearchUserItem> searchOrgItemList = object.getList(SearchUserItem.class);
                    // A refresh replaces the list; a load-more appends the new page to the rows
                    // already shown.
                    if (isRefresh)
                        datas.clear();
                    datas.addAll(searchOrgItemList);
                    notifyDataSetChanged();
                    setupPage(object.getMessage());
                    // The no-data view depends on the merged list, so an empty load-more page
                    // keeps earlier rows and keeps the view hidden.
                    if (datas == null || datas.size() == 0)
                        layoutNoData.setVisibility(View.VISIBLE);
                    else
                        layoutNoData.setVisibility(View.GONE);
                } catch (Exception e) {
                    showTips("数据转换异常");
                }
            }

            @Override
            public void onFailure(String message) {
                // For example, a load-more that raised the index from 2 to 3 drops it back to 2,
                // so the next load-more asks for page 3 again.
                if (!isRefresh)
                    CurrentIndex--;
                // Only this exact message text shows the network-error view; any other failure
                // leaves it as it was.
                if (message.equals("当前网络不可用,请检测网络配置"))
                    internetError.setVisibility(View.VISIBLE);
            }
        });
    }


    @Subscribe
    public void OnSearchConfirm(SearchUserEvent event) {
        SearchUserParam searchUserParam = event.getSearchUserParam();
        ProvinceID = searchUserParam.getProvinceID();
        CityID = searchUserParam.getCityID();
        DistrictID = searchUserParam.getDistrictID();
        School = searchUserParam.getSchool();
        MajorTab = searchUserParam.getMajorTab();
        // This overwrites the ArtCategory taken from the launching intent.
        ArtCategory = searchUserParam.getArtCategory();
        Gender = searchUserParam.getGender();
        Age = searchUserParam.getAge();
        // Restarting at page 1 with isRefresh true replaces the list with results for the new
        // filters.
        CurrentIndex = 1;
        searchUser(true);
        // The panel is hidden after the request starts, so the list behind it reloads while it
        // closes.
        if (mLayout != null)
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same object that initialize registered, so no handler runs after
        // destruction.
        EventBus.getDefault().unregister(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);       //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the onResume call so that each visible period is timed.
        MobclickAgent.onPause(this);
    }

}
