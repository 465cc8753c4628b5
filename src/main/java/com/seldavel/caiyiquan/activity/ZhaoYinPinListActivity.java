/*
 * Shows two list fragments in a ViewPager under two header tabs and a moving Indicator, and opens
 * a search filter fragment in a sliding-up panel. Picker fragments post EventBus events. The
 * handlers here pop the picker off the back stack and copy the choice into the current filter
 * fragment. A confirmed search opens WorkListActivity. The bus is registered in initialize and
 * unregistered in onDestroy, so the handlers only run in between.
 */
package com.seldavel.caiyiquan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.activity.fragment.SearchWorkFragment;
import com.seldavel.caiyiquan.activity.fragment.YinPinListFragment;
import com.seldavel.caiyiquan.activity.fragment.ZhaoPinListFragment;
import com.seldavel.caiyiquan.chat.listener.ViewPagerChangeListener;
import com.seldavel.caiyiquan.event.HideSlideEvent;
import com.seldavel.caiyiquan.event.SearchWorkEvent;
import com.seldavel.caiyiquan.event.SelectAcademyEvent;
import com.seldavel.caiyiquan.event.SelectAddressEvent;
import com.seldavel.caiyiquan.event.SelectProfessionTagEvent;
import com.seldavel.caiyiquan.listener.MyPanelSlideListener;
import com.seldavel.caiyiquan.model.AcademyItem;
import com.seldavel.caiyiquan.model.LocationAddress;
import com.seldavel.caiyiquan.model.TabItem;
import com.seldavel.caiyiquan.model.param.SearchWorkParam;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.adapter.FragmentViewPagerAdapter;
import com.jallevel.baselib.utils.FastJsonUtils;
import com.jallevel.baselib.utils.LogUtil;
import com.jallevel.baselib.widget.Indicator;
import com.jallevel.baselib.widget.slidingUpPanel.SlidingUpPanelLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZhaoYinPinListActivity extends BaseNoPresenterActivity implements ViewPagerChangeListener.PageScrolledListener {

    /**
     * List order fixes the page indexes. Index 0 must stay the ZhaoPin list and index 1 the YinPin
     * list, matching ZHAO_PIN and YIN_PIN.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    FragmentManager fragmentManager;
    FragmentViewPagerAdapter fragmentViewPagerAdapter;
    @Bind(R.id.viewpager)
    ViewPager loginViewpager;

    @Bind(R.id.menu_tabs)
    Indicator menuTabs;

    @Bind(R.id.tvZhaoPin)
    TextView tvZhaoPin;

    @Bind(R.id.tvYinPin)
    TextView tvYinPin;

    public static final int ZHAO_PIN = 0;
    public static final int YIN_PIN = 1;

    private ZhaoPinListFragment zhaoPinListFragment;
    private YinPinListFragment yinPinListFragment;

    @Bind(R.id.sliding_layout)
    SlidingUpPanelLayout mLayout;

    @Bind(R.id.silde_headerLayout)
    RelativeLayout slideHeaderLayout;

    /**
     * Stays null until the first filter click, and each click replaces it with a new instance. The
     * event handlers therefore check for null before filling it.
     */
    SearchWorkFragment searchUserFragment;

    /**
     * These defaults are overwritten in initialize by the app's stored coordinates, and later by
     * the district the user picks.
     */
    private String Lat = "23.133547";
    private String Lng = "113.390003";


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_zhao_yin_pin_list;
    }

    /**
     * The fragments must be in fragmentList before the adapter is built from it. The page listener
     * feeds onPageScrolled, and the drag view limits panel dragging to the header layout.
     */
    @Override protected void initialize() {
        setToolbarTitle("招聘/应聘",true);
        Lng = MyAPP.getInstance().getLng();
        Lat = MyAPP.getInstance().getLat();
        fragmentManager = getSupportFragmentManager();
        zhaoPinListFragment = new ZhaoPinListFragment();
        yinPinListFragment = new YinPinListFragment();

        fragmentList.add(zhaoPinListFragment);
        fragmentList.add(yinPinListFragment);

        fragmentViewPagerAdapter = new FragmentViewPagerAdapter(fragmentManager, fragmentList);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs never
        // rebuilds a list.
        loginViewpager.setOffscreenPageLimit(2);
        loginViewpager.setAdapter(fragmentViewPagerAdapter);
        loginViewpager.setCurrentItem(0);
        loginViewpager.addOnPageChangeListener(new ViewPagerChangeListener(this));

        EventBus.getDefault().register(mContext);
        mLayout.addPanelSlideListener(new MyPanelSlideListener(fragmentManager));
        mLayout.setDragView(slideHeaderLayout);
    }

    /**
     * popBackStack is asynchronous and removes the address picker from the panel. The address text
     * is the three names joined with no separator: province "A", city "B" and district "C" give
     * "ABC".
     */
    @Subscribe
    public void OnSelectAddressEvent(SelectAddressEvent event) {
        LocationAddress selectProvince = event.getSelectProvince();
        LocationAddress selectCity = event.getSelectCity();
        LocationAddress selectDistrict = event.getSelectDistrict();
        Lat = selectDistrict.getLat();
        Lng = selectDistrict.getLng();
        fragmentManager.popBackStack();

        if (searchUserFragment != null) {
            searchUserFragment.setProvinceID(selectProvince.getLocationID());
            searchUserFragment.setCityID(selectCity.getLocationID());
            searchUserFragment.setDistrictID(selectDistrict.getLocationID());
            searchUserFragment.getTvAddress().setText(selectProvince.getLocationName()
                    + selectCity.getLocationName() + selectDistrict.getLocationName());
        }


    }

    @Subscribe
    public void SelectAcademyEvent(SelectAcademyEvent event) {
        LogUtil.e("弹出fragment");
        AcademyItem academyItem = event.getAcademyItem();
        // Only the school name is used. It fills both the fragment's field and its label.
        fragmentManager.popBackStack();
        if (searchUserFragment != null) {
            searchUserFragment.setSchool(academyItem.getSchoolName());
            searchUserFragment.getTvAcademy().setText(academyItem.getSchoolName());
        }
    }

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
     * Receives every String posted on the default bus. The first pop runs at once and the second
     * is queued, so up to two back stack entries are removed.
     */
    @Subscribe
    public void OnPopBackFragmentEvent(String tmp) {
        LogUtil.e("弹出fragment1");
        fragmentManager.popBackStackImmediate();
        fragmentManager.popBackStack();
    }

    @Override
    public void onBackPressed() {
        // Back hides an EXPANDED or ANCHORED panel instead of leaving. In any other panel state,
        // or with no layout, the normal back handling runs.
        if (mLayout != null && (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        } else {
            super.onBackPressed();
        }
    }


    @Subscribe
    public void OnHideSlideEvent(HideSlideEvent event) {
        if (mLayout != null) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }

    @OnClick(R.id.tvSaiXuan)
    public void clickSaiXuan() {
        // replace discards any earlier filter fragment and its chosen values.
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost of this change being absent when the activity is restored.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        searchUserFragment = new SearchWorkFragment();
        transaction.replace(R.id.slide_fragment_layout, searchUserFragment);
        transaction.commitAllowingStateLoss();
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mContext);
    }

    /**
     * The tab colours are set here and again in onPageScrolled, so both paths must use the same
     * highlight and grey.
     */
    @OnClick(R.id.zhaopin_header_layout)
    void clickZhaoPin() {
        loginViewpager.setCurrentItem(ZHAO_PIN);

        tvZhaoPin.setTextColor(Color.parseColor("#abcd05"));
        tvYinPin.setTextColor(getResources().getColor(R.color.txtColorGrey));
    }

    @OnClick(R.id.yinpin_header_layout)
    void clickStaffLogin() {
        loginViewpager.setCurrentItem(YIN_PIN);

        tvZhaoPin.setTextColor(getResources().getColor(R.color.txtColorGrey));
        tvYinPin.setTextColor(Color.parseColor("#abcd05"));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The indicator follows the fractional position. For example, position 0 with offset 0.5
        // places it halfway between the two tabs.
        menuTabs.scroll(position, positionOffset);

        // position is the left-most visible page. Swiping from 0 to 1 keeps position 0 until page
        // 1 settles, so ZhaoPin stays highlighted. Dragging back from 1 makes position 0 right
        // away, so the highlight flips as soon as the drag starts.
        if (position == 0) {
            tvZhaoPin.setTextColor(Color.parseColor("#abcd05"));
            tvYinPin.setTextColor(getResources().getColor(R.color.txtColorGrey));
        } else {
            tvZhaoPin.setTextColor(getResources().getColor(R.color.txtColorGrey));
            tvYinPin.setTextColor(Color.parseColor("#abcd05"));
        }

    }


    @Subscribe
    public void OnSearchConfirm(SearchWorkEvent event) {
        SearchWorkParam searchUserParam = event.getSearchWorkParam();
        // Only a param whose flag is false starts a search. The param can go into the Intent only
        // because it is Serializable or Parcelable, which is what putExtra's overloads accept.
        if (!searchUserParam.getFlag()) {
            LogUtil.e("查询工作参数--" + FastJsonUtils.toJson(event.getSearchWorkParam()));
            Intent intent = new Intent(mContext, WorkListActivity.class);
            intent.putExtra("param", searchUserParam);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each onResume call is paired with the onPause call below, so the analytics agent can
        // time this screen's visits.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
