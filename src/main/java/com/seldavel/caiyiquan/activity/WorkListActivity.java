/*
 * Shows a paged list of recruiting or job-seeking posts, chosen by the type in the SearchWorkParam
 * passed as the "param" extra, and lets the user narrow it with a slide-up filter panel. Filter
 * values live in fields. initialize, pullToRefresh, loadmore and OnSearchConfirm set them and the
 * page counters, then call searchUser, which sends every filter that is set and merges the reply
 * into datas. The filter fragment and its pickers report back through EventBus subscriptions,
 * which are registered in initialize and unregistered in onDestroy. Back first hides an open panel
 * before it leaves the screen.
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
import com.seldavel.caiyiquan.activity.fragment.SearchWorkFragment;
import com.seldavel.caiyiquan.adapter.WorkListAdapter;
import com.seldavel.caiyiquan.event.SearchWorkEvent;
import com.seldavel.caiyiquan.event.SelectAcademyEvent;
import com.seldavel.caiyiquan.event.SelectAddressEvent;
import com.seldavel.caiyiquan.event.SelectProfessionTagEvent;
import com.seldavel.caiyiquan.listener.MyPanelSlideListener;
import com.seldavel.caiyiquan.model.AcademyItem;
import com.seldavel.caiyiquan.model.LocationAddress;
import com.seldavel.caiyiquan.model.TabItem;
import com.seldavel.caiyiquan.model.ZhaoPinItem;
import com.seldavel.caiyiquan.model.param.SearchWorkParam;
import com.jallevel.baselib.activity.BaseListRefreshActivity;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.MultiItemTypeAdapter;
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

/*
 * 招聘/应聘列表
 */

public class WorkListActivity extends BaseListRefreshActivity {

    /**
     * Assigned in initialize before the EventBus registration, so every subscriber below finds it
     * set; clickSaiXuan uses it too.
     */
    FragmentManager fragmentManager;

    @Bind(R.id.sliding_layout)
    SlidingUpPanelLayout mLayout;
    //搜索框
    @Bind(R.id.silde_headerLayout)
    RelativeLayout slideHeaderLayout;

    @Bind(R.id.layoutNoData)
    LinearLayout layoutNoData;

    /**
     * Holds the latest filter fragment made by clickSaiXuan and stays null until then, which is
     * why the picker handlers check it before writing into it.
     */
    SearchWorkFragment searchUserFragment;

    @Bind(R.id.internetError)
    LinearLayout internetError;


    public static final int OPEN_SLIDE_PANEL = 989;
    public static final int CLOSE_SLIDE_PANEL = 999;

    /**
     * Backs the adapter built in getAdapter: refresh replies replace its contents, load-more
     * replies append, and clickItem indexes into it by position.
     */
    List<ZhaoPinItem> datas = new ArrayList<ZhaoPinItem>();

    //当前页码
    private Integer CurrentIndex = 1;
    //纬度
    private String Lat = "23.133547";
    //经度
    private String Lng = "113.390003";
    //求职方式
    private String JobType = "";
    //求职方向
    private String Job = "";
    private String UserID = "";
    private String ProvinceID = "";
    private String CityID = "";
    private String DistrictID = "";
    private String School = "";
    private String ArtCategory = "";
    private String Gender = "";
    /**
     * A null StartAge leaves both age bounds out of the request even when EndAge is set; see
     * searchUser.
     */
    private Integer StartAge = null;
    private Integer EndAge = null;
    /**
     * Moves in step with CurrentIndex, but only CurrentIndex is sent as the page number.
     */
    private Integer PageCount = 1;
    private Integer PageSize = 20;
    /**
     * Compared only against "招聘"; every branch treats any other value as 应聘.
     */
    private String type;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_work_list;
    }

    @Override
    protected void initialize() {
        // The caller must supply a SearchWorkParam as "param". type is read before
        // super.initialize() because getAdapter passes it to WorkListAdapter.
        SearchWorkParam param = (SearchWorkParam) getIntent().getSerializableExtra("param");
        type = param.getType();
        LogUtil.e("type--"+type);
        super.initialize();
        setToolbarTitle("用户列表", true);

        // The app's user id and location replace the field defaults; a later address pick changes
        // Lat and Lng again.
        UserID = MyAPP.getInstance().getUserId_2() + "";
        Lng = MyAPP.getInstance().getLng();//经度
        Lat= MyAPP.getInstance().getLat();//纬度

        // Filters must be copied into the fields before the first searchUser call, which reads
        // them from there.
        initParam(param);
        // Example: type "招聘" titles the page 招聘 and queries GetZhaoPinInfoList; any other type
        // titles it 应聘 and queries GetYingPinInfoList.
        if(type.equals("招聘")){
            setToolbarTitle("招聘",true);
            searchUser("GetZhaoPinInfoList", true);
        }else{
            setToolbarTitle("应聘",true);
            searchUser("GetYingPinInfoList", true);
        }

        fragmentManager = getSupportFragmentManager();
        // The slide listener receives the fragment manager, and the header row becomes the handle
        // the panel is dragged by.
        mLayout.addPanelSlideListener(new MyPanelSlideListener(fragmentManager));
        mLayout.setDragView(slideHeaderLayout);


        showRefreshLayout(true);
        // Registration uses mContext, and onDestroy unregisters the same reference, so the pair
        // stays matched.
        EventBus.getDefault().register(mContext);
    }

    /**
     * 初始化参数(网络请求传送的参数）
     *
     * @param param
     */
    private void initParam(SearchWorkParam param) {
        // Every filter field, type included, takes whatever the param holds. Lat, Lng and the page
        // counters are left alone.
        type = param.getType();
        JobType = param.getJobType();
        Job = param.getJob();
        ProvinceID = param.getProvinceID();
        CityID = param.getCityID();
        DistrictID = param.getDistrictID();
        School = param.getSchool();
        ArtCategory = param.getArtCategory();
        Gender = param.getGender();
        StartAge = param.getStartAge();
        EndAge = param.getEndAge();
    }

    /**
     * position indexes datas directly. The detail page receives the item plus type 1 for 招聘 or 2
     * for anything else.
     */
    @Override
    public void clickItem(View view, int position) {
        //进入招聘(应聘)详情页面
        ZhaoPinItem item = datas.get(position);
        Intent intent = new Intent(mContext, ZhaoYinPinDetailActivity.class);
        if(type.equals("招聘"))
        intent.putExtra("type",1);
        else
        intent.putExtra("type",2);

        intent.putExtra("data", item);
        startActivity(intent);
    }

    /**
     * The adapter is kept in commonAdapter as well as returned, and it shares the same datas list
     * that searchUser fills, so notifyDataSetChanged shows changes made there.
     */
    @Override
    protected MultiItemTypeAdapter getAdapter() {
        LogUtil.e("adapter--"+type);
        commonAdapter = new WorkListAdapter(mContext, datas,type);
        return commonAdapter;
    }

    /**
     * Resets both counters to 1 and reloads with isRrefresh true, so the reply replaces the list
     * instead of extending it.
     */
    @Override
    public void pullToRefresh() {
        PageCount = 1;
        CurrentIndex = 1;
        if(type.equals("招聘")){
            setToolbarTitle("招聘",true);
            searchUser("GetZhaoPinInfoList", true);
        }else{
            setToolbarTitle("应聘",true);
            searchUser("GetYingPinInfoList", true);
        }



    }

    @Override
    public void loadmore() {
        // The page is advanced before the request and is rolled back if the request fails.
        PageCount++;
        CurrentIndex++;
        // Passing false makes success append to datas and failure undo the step. For example, from
        // page 2 loadmore requests page 3; if that fails, CurrentIndex goes back to 2.
        if(type.equals("招聘")){
            searchUser("GetZhaoPinInfoList", false);
        }else{
            searchUser("GetYingPinInfoList", false);
        }



    }

    /**
     * Builds a new filter fragment on each tap, giving it the list type and flag true, swaps it
     * into the panel's container and expands the panel. commitAllowingStateLoss lets the swap run
     * even after the activity state was saved, but then the change is not part of that saved
     * state.
     */
    @OnClick(R.id.tvSaiXuan)
    void clickSaiXuan() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        searchUserFragment = new SearchWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        bundle.putBoolean("flag", true);
        searchUserFragment.setArguments(bundle);
        transaction.replace(R.id.slide_fragment_layout, searchUserFragment);
        transaction.commitAllowingStateLoss();
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    /**
     * An address pick moves the search point to the district's coordinates at once and pops the
     * picker off the back stack. If a filter fragment exists, the three ids and the joined name
     * are copied into it; the activity's own id fields change only through initParam.
     */
    @Subscribe
    public void OnSelectAddressEvent(SelectAddressEvent event) {
        LocationAddress mSelectProvince = event.getSelectProvince();
        LocationAddress mSelectCity = event.getSelectCity();
        LocationAddress mSelectDistrict = event.getSelectDistrict();
        Lat = mSelectDistrict.getLat();
        Lng = mSelectDistrict.getLng();
        fragmentManager.popBackStack();
        if (searchUserFragment != null) {
            searchUserFragment.setProvinceID(mSelectProvince.getLocationID());
            searchUserFragment.setCityID(mSelectCity.getLocationID());
            searchUserFragment.setDistrictID(mSelectDistrict.getLocationID());
            searchUserFragment.getTvAddress().setText(mSelectProvince.getLocationName() + mSelectCity.getLocationName() + mSelectDistrict.getLocationName());
        }
    }

    /**
     * Same pattern for a school pick: pop the picker, then write the school name into the
     * fragment's filter and its label.
     */
    @Subscribe
    public void SelectAcademyEvent(SelectAcademyEvent event) {
        LogUtil.e("弹出fragment");
        AcademyItem academyItem = event.getAcademyItem();
        fragmentManager.popBackStack();
        if (searchUserFragment != null) {
            searchUserFragment.setSchool(academyItem.getSchoolName());
            searchUserFragment.getTvAcademy().setText(academyItem.getSchoolName());
        }
    }

    /**
     * Same for a profession tag: its name becomes both the label text and the fragment's job
     * filter.
     */
    @Subscribe
    public void OnSelectProfessionTagEvent(SelectProfessionTagEvent event) {
        TabItem tabItem = event.getTabItem();
        fragmentManager.popBackStack();
        if (searchUserFragment != null) {
            searchUserFragment.getTvProfessTag().setText(tabItem.getTabName());
            searchUserFragment.setJob(tabItem.getTabName());
        }
    }

    /**
     * Receives every String posted on the bus, whatever its content, and pops two back-stack
     * entries: the first right away, the second queued.
     */
    @Subscribe
    public void OnPopBackFragmentEvent(String cmd) {
        LogUtil.e("弹出fragment1");
        fragmentManager.popBackStackImmediate();
        fragmentManager.popBackStack();
    }

    /**
     * An expanded or anchored panel is hidden on back instead of closing the activity. In any
     * other state, including a null mLayout, back behaves as usual.
     */
    @Override
    public void onBackPressed() {
        if (mLayout != null && (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Sends CurrentIndex, Lat, Lng and each filter that is set to url. isRrefresh decides whether
     * a reply replaces or extends datas, and whether a failure rolls the page back.
     */
    private void searchUser(String url, final Boolean isRrefresh) {
        HashMap<String, Object> param = new HashMap<>();

        param.put("CurrentIndex",CurrentIndex);
        param.put("Lat",Lat);
        param.put("Lng",Lng);
        // Empty filters are left out instead of being sent blank.
        if (!StringUtil.isEmpty(ProvinceID)) {
            param.put("ProvinceID",ProvinceID);
        }
        if (!StringUtil.isEmpty(CityID)) {
            param.put("CityID",CityID);
        }
        if (!StringUtil.isEmpty(DistrictID)) {
            param.put("DistrictID",DistrictID);
        }
        if (!StringUtil.isEmpty(School)) {
            param.put("School",School);
        }
        if (!StringUtil.isEmpty(Job)) {
            param.put("Job",Job);
        }
        if (!StringUtil.isEmpty(JobType)) {
            param.put("JobType",JobType);
        }
        if (!StringUtil.isEmpty(ArtCategory)) {
            param.put("ArtCategory",ArtCategory);
        }
        if (!StringUtil.isEmpty(Gender)) {
            param.put("Gender",Gender);
        }
        // EndAge is sent only together with StartAge. StartAge 20 with EndAge 30 sends both;
        // StartAge null with EndAge 30 sends neither.
        if (StartAge != null) {
            param.put("StartAge",StartAge);
            if (EndAge != null) {
                param.put("EndAge",EndAge);
            }
        }

        executeBody(false, url, param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                try {
                    // A success hides any earlier network-error view.
                    internetError.setVisibility(View.GONE);
                    List<ZhaoPinItem> searchOrgItemList = object.getList(ZhaoPinItem.class);
                    if (isRrefresh) {
                        datas.clear();
                    }
                    datas.addAll(searchOrgItemList);
                    notifyDataSetChanged();
                    setupPage(object.getMessage());
                    // The no-data view follows the merged list, so a load-more that returns
                    // nothing keeps it hidden while earlier rows remain.
                    if (datas == null || datas.size() == 0) {
                        layoutNoData.setVisibility(View.VISIBLE);
                    } else {
                        layoutNoData.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    showTips("数据转换异常");
                }

            }

            @Override
            public void onFailure(String msg) {
                // Only this exact message shows the network-error view; other failures leave it as
                // it was.
                if (msg.equals("当前网络不可用,请检测网络配置")) {
                    internetError.setVisibility(View.VISIBLE);
                }
                // Only load-more requests undo their page step; a refresh already sits at page 1.
                if (!isRrefresh) {
                    PageCount--;
                    CurrentIndex--;
                }
            }
        });
    }


    /**
     * initParam also replaces type here, and the branch below uses the new value.
     */
    @Subscribe
    public void OnSearchConfirm(SearchWorkEvent event) {
        SearchWorkParam searchUserParam = event.getSearchWorkParam();
        // A confirmed search resets the filters and the page counters, reloads page one, then
        // hides the panel.
        initParam(searchUserParam);
        PageCount = 1;
        CurrentIndex = 1;
        if(type.equals("招聘")){
            setToolbarTitle("招聘",true);
            searchUser("GetZhaoPinInfoList", true);
        }else{
            setToolbarTitle("应聘",true);
            searchUser("GetYingPinInfoList", true);
        }

        if (mLayout != null) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }

    /**
     * Unregisters with the same mContext reference used in initialize, so its subscriptions end
     * with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟页面统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟页面统计
        MobclickAgent.onPause(this);

    }
}
