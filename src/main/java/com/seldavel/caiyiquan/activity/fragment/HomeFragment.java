/*
 * Drives the home screen, which shows a banner pager, recommended-member cards and the current
 * city. initialize and pullToRefresh both request the banner list and the recommendation list
 * through executeBody and register for location updates. The results fill the pager, the dot
 * indicator and the card containers. Location callbacks compare the located city with the stored
 * "current_city" preference and either store it, together with the coordinates in MyAPP, or build
 * a TipsDialog offering to switch. Between onStart and onStop, a single-thread scheduler advances
 * currentItem every five seconds and posts to handler, which moves the pager; currentItem and
 * bannerList are shared across these threads.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.Url;
import com.seldavel.caiyiquan.activity.DetailActivity;
import com.seldavel.caiyiquan.activity.LocationActivity;
import com.seldavel.caiyiquan.activity.OrganizationListActivity;
import com.seldavel.caiyiquan.activity.SearchActivity;
import com.seldavel.caiyiquan.activity.UserListActivity;
import com.seldavel.caiyiquan.activity.ZhaoYinPinListActivity;
import com.seldavel.caiyiquan.adapter.HomeViewPagerAdapter;
import com.seldavel.caiyiquan.listener.HomeViewPagerChangeListener;
import com.seldavel.caiyiquan.model.Banner;
import com.seldavel.caiyiquan.model.RecommendUserAuth;
import com.seldavel.caiyiquan.widget.citylist.entity.City;
import com.jallevel.baselib.activity.fragment.BaseNoPresenterFragment;
import com.jallevel.baselib.config.Constanst;
import com.jallevel.baselib.config.GlideCircleTransform;
import com.jallevel.baselib.dialog.TipsDialog;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.DrawTools;
import com.jallevel.baselib.utils.LogUtil;
import com.jallevel.baselib.utils.SPUtils;
import com.jallevel.baselib.utils.StringUtil;
import com.jallevel.baselib.widget.PointView;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Implementing the location listener lets the fragment pass itself both to requestLocationUpdates
 * and to removeUpdates.
 */
public class HomeFragment extends BaseNoPresenterFragment implements TencentLocationListener{

    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.viewpager_point)
    PointView pointView;
    @Bind(R.id.musicContainer)
    LinearLayout musicContainer;
    @Bind(R.id.artContainer)
    LinearLayout artContainer;
    @Bind(R.id.tvCity)
    TextView tvCity;
    /**
     * initRecommend fills c1 to c6 with ORG cards and c7 to c12 with TRAINING cards, one card per
     * slot, in list order.
     */
    @Bind(R.id.c1)
    RelativeLayout c1;
    @Bind(R.id.c2)
    RelativeLayout c2;
    @Bind(R.id.c3)
    RelativeLayout c3;
    @Bind(R.id.c4)
    RelativeLayout c4;
    @Bind(R.id.c5)
    RelativeLayout c5;
    @Bind(R.id.c6)
    RelativeLayout c6;
    @Bind(R.id.c7)
    RelativeLayout c7;
    @Bind(R.id.c8)
    RelativeLayout c8;
    @Bind(R.id.c9)
    RelativeLayout c9;
    @Bind(R.id.c10)
    RelativeLayout c10;
    @Bind(R.id.c11)
    RelativeLayout c11;
    @Bind(R.id.c12)
    RelativeLayout c12;

    /**
     * A new adapter is created on every successful banner fetch.
     */
    HomeViewPagerAdapter homeViewPagerAdapter;

    /**
     * These are matched against RecommendUserAuth.getCategory() in initRecommend; items with any
     * other category are skipped. ART is 1 and MUSIC is 2, the same values that clickArt and
     * clickMusic pass as "ArtCategory".
     */
    private final int MUSIC = 2;
    private final int ART = 1;
    private final int ORG = 3;
    private final int TRAINING = 4;

    public HomeFragment() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initialize() {
        // The three requests do not depend on each other, and their callbacks can arrive in any
        // order.
        getBannerList();
        getRecommentUserOrg();
        requestLocation();
        // The posted Runnable runs directly, not through handleMessage, so it never moves the
        // pager. It makes a second location request three seconds after the first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestLocation();
            }
        }, 3 * 1000);
    }

    @Override
    protected void pullToRefresh() {
        // super.pullToRefresh runs first, then the same three loads as initialize, without the
        // delayed second location request.
        super.pullToRefresh();
        getBannerList();
        getRecommentUserOrg();
        requestLocation();
    }

    @OnClick(R.id.searchLayout)
    void clickSearch() {
        Intent intent = new Intent(mContext, SearchActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.cityLayout)
    void clickCity() {
        Intent intent = new Intent(mContext, LocationActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.imgUserMoreLayout)
    void clickUserMore() {
        Intent intent = new Intent(mContext, UserListActivity.class);
        // The list is opened with an empty "key" extra.
        intent.putExtra("key", "");
        startActivity(intent);
    }

    @OnClick(R.id.imgOrganizationMoreLayout)
    void clickOrganizationMore() {
        Intent intent = new Intent(mContext, OrganizationListActivity.class);
        // clickOrganizationMore and clickSocial send the same "type" value, "3", so both open the
        // same list. clickTrainMore and clickTrain both send "4".
        intent.putExtra("type", "3");
        startActivity(intent);
    }

    @OnClick(R.id.imgTrainMoreLayout)
    void clickTrainMore() {
        Intent intent = new Intent(mContext, OrganizationListActivity.class);
        intent.putExtra("type", "4");
        startActivity(intent);
    }

    @OnClick(R.id.socialLayout)
    void clickSocial() {
        Intent intent = new Intent(mContext, OrganizationListActivity.class);
        intent.putExtra("type", "3");
        startActivity(intent);
    }

    @OnClick(R.id.trainLayout)
    void clickTrain(){
        Intent intent = new Intent(mContext, OrganizationListActivity.class);
        intent.putExtra("type", "4");
        startActivity(intent);
    }

    @OnClick(R.id.artLayout)
    void clickArt(){
        Intent intent = new Intent(mContext, UserListActivity.class);
        intent.putExtra("ArtCategory","1");
        startActivity(intent);
    }

    @OnClick(R.id.musicLayout)
    void clickMusic(){
        Intent intent = new Intent(mContext, UserListActivity.class);
        intent.putExtra("ArtCategory","2");
        startActivity(intent);
    }

    @OnClick(R.id.zhaopinLayout)
    void clickZhaoPinLayout(){
        Intent intent = new Intent(mContext, ZhaoYinPinListActivity.class);
        startActivity(intent);
    }

    /**
     * The success callback replaces this list as a whole. ViewPagerTask reads its size from the
     * scheduler thread.
     */
    List<Banner> bannerList = new ArrayList<Banner>();

    private void getBannerList() {
        HashMap<String, Object> param = new HashMap<String, Object>();
        executeBody(true, "GetBannerPhotoList", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                // The first banner's name is logged only when the list is non-empty, because
                // get(0) on an empty list would throw.
                bannerList = object.getList(Banner.class);
                if (!bannerList.isEmpty()) {
                    LogUtil.e("banner name--"+bannerList.get(0).getName());
                }
                // A new adapter is built for every fetch, so the pager always shows the latest
                // list.
                homeViewPagerAdapter = new HomeViewPagerAdapter(mContext, bannerList);
                viewPager.setAdapter(homeViewPagerAdapter);
                // currentItem is synced to the pager's position after the adapter is set, so the
                // next scheduler tick advances from there. For example, with 3 banners and the
                // pager at 0, the next tick moves it to 1.
                currentItem = viewPager.getCurrentItem();
                // The number of dots always matches the number of banners. With an empty list, the
                // pager and indicator show nothing.
                pointView.setPointNumber(bannerList.size());
                viewPager.addOnPageChangeListener(new HomeViewPagerChangeListener(pointView));
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    private void getRecommentUserOrg() {
        HashMap<String, Object> param = new HashMap<String, Object>();
        executeBody(true, "GetRecommendUserAuthList", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                List<RecommendUserAuth> recommendUserAuthList = object.getList(RecommendUserAuth.class);
                LogUtil.e("size--" + recommendUserAuthList.size());
                // The whole list is passed on, including categories that initRecommend ignores.
                initRecommend(recommendUserAuthList);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * A null list leaves the previous cards in place. Otherwise every container is cleared first,
     * so a refresh does not duplicate cards, and the ORG and TRAINING slot searches start from
     * empty.
     */
    private void initRecommend(List<RecommendUserAuth> recommendUserAuths) {
        if (recommendUserAuths != null) {
            musicContainer.removeAllViews();
            artContainer.removeAllViews();
            c1.removeAllViews();
            c2.removeAllViews();
            c3.removeAllViews();
            c4.removeAllViews();
            c5.removeAllViews();
            c6.removeAllViews();
            c7.removeAllViews();
            c8.removeAllViews();
            c9.removeAllViews();
            c10.removeAllViews();
            c11.removeAllViews();
            c12.removeAllViews();
            // The index i counts positions in the whole list, not within one category, so the
            // background chosen below depends on where an item sits among all categories.
            for (int i = 0; i < recommendUserAuths.size(); i++) {
                final RecommendUserAuth recommendUserAuth = recommendUserAuths.get(i);
                switch (recommendUserAuth.getCategory()) {
                    case MUSIC:
                        final View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_home_art_music, null);
                        TextView tvNickname = (TextView) itemView.findViewById(R.id.tvNickname);
                        TextView tvCity = (TextView) itemView.findViewById(R.id.tvCity);
                        TextView tvTag = (TextView) itemView.findViewById(R.id.tvTag);
                        tvNickname.setText(recommendUserAuth.getNickName());
                        tvTag.setText("音乐");
                        tvCity.setText(recommendUserAuth.getCityName());
                        ImageView img = (ImageView) itemView.findViewById(R.id.img);
                        Glide.with(mContext).load(Api.getPic(recommendUserAuth.getPhotoUrl()))
                                .bitmapTransform(new GlideCircleTransform(mContext))
                                .placeholder(R.mipmap.icon_head)
                                .dontAnimate()
                                .into(img);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString(Constanst._ID, recommendUserAuth.getUserID());
                                bundle.putString(Constanst.URL, Url.getUserDetail(recommendUserAuth.getUserID(), "", "", MyAPP.getInstance().getUserId_2()+""));
                                Intent intent = new Intent(mContext, DetailActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        // Music cards at overall positions 0 to 5 cycle through bg_1, bg_2 and
                        // bg_3. For example, a music item at i = 4 gets bg_2, and one at i = 7
                        // keeps the layout's default background.
                        switch (i) {
                            case 0:
                                itemView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_1));
                                break;
                            case 1:
                                itemView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_2));
                                break;
                            case 2:
                                itemView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_3));
                                break;
                            case 3:
                                itemView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_1));
                                break;
                            case 4:
                                itemView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_2));
                                break;
                            case 5:
                                itemView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_3));
                                break;
                            default:
                                break;
                        }
                        // The card has a fixed size of 150 by 180 dp, converted to pixels for the
                        // current screen density.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                DrawTools.dp2px(mContext, 150), DrawTools.dp2px(mContext, 180));
                        itemView.setLayoutParams(layoutParams);
                        musicContainer.addView(itemView);
                        break;
                    case ART:
                        final View aitemView = LayoutInflater.from(mContext).inflate(R.layout.item_home_art_music, null);
                        TextView tvNickname1 = (TextView) aitemView.findViewById(R.id.tvNickname);
                        TextView tvCity1 = (TextView) aitemView.findViewById(R.id.tvCity);
                        TextView tvTag1 = (TextView) aitemView.findViewById(R.id.tvTag);
                        tvNickname1.setText(recommendUserAuth.getNickName());
                        tvTag1.setText("美术");
                        // Explicit bounds are needed because setCompoundDrawables draws a drawable
                        // without bounds as nothing. This is different from
                        // setCompoundDrawablesWithIntrinsicBounds.
                        Drawable drawable = getResources().getDrawable(R.mipmap.home_ico_colorart);/// 这里是图片资源
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvTag1.setCompoundDrawables(drawable, null, null, null);
                        tvCity1.setText(recommendUserAuth.getCityName());
                        ImageView imgg = (ImageView) aitemView.findViewById(R.id.img);
                        Glide.with(mContext).load(Api.getPic(recommendUserAuth.getPhotoUrl())).bitmapTransform(new GlideCircleTransform(mContext)).placeholder(R.mipmap.icon_head).dontAnimate().into(imgg);
                        aitemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString(Constanst._ID, recommendUserAuth.getUserID());
                                bundle.putString(Constanst.URL, Url.getUserDetail(recommendUserAuth.getUserID(), "", "", MyAPP.getInstance().getUserId_2()+""));
                                Intent intent = new Intent(mContext, DetailActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        // Art cards get a background only at overall positions 6 to 11, cycling
                        // through bg_4, bg_5 and bg_6. An art item at i = 2 keeps the default
                        // background.
                        switch (i) {
                            case 6:
                                aitemView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_4));
                                break;
                            case 7:
                                aitemView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_5));
                                break;
                            case 8:
                                aitemView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_6));
                                break;
                            case 9:
                                aitemView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_4));
                                break;
                            case 10:
                                aitemView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_5));
                                break;
                            case 11:
                                aitemView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_6));
                                break;
                            default:
                                break;
                        }
                        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                                DrawTools.dp2px(mContext, 150), DrawTools.dp2px(mContext, 180));
                        aitemView.setLayoutParams(layoutParams1);
                        artContainer.addView(aitemView);
                        break;
                    case ORG:
                        final View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_home_socail, null);
                        TextView tvName = (TextView) view1.findViewById(R.id.tvName);
                        TextView tvCityy = (TextView) view1.findViewById(R.id.tvCity);
                        tvName.setText(recommendUserAuth.getNickName());
                        tvCityy.setText(recommendUserAuth.getCityName());
                        ImageView imggg = (ImageView) view1.findViewById(R.id.img);
                        // ORG and TRAINING cards use a plain image with the test1 placeholder and
                        // no circular crop.
                        Glide.with(mContext).load(Api.getPic(recommendUserAuth.getPhotoUrl())).placeholder(R.mipmap.test1).dontAnimate().into(imggg);
                        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, DrawTools.dp2px(mContext, 190));
                        view1.setLayoutParams(layoutParams2);
                        view1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // 按认证类型打开对应的详情页
                                String type = recommendUserAuth.getAuthType();
                                // The auth type chooses the detail URL: "3", "4" and "6" use
                                // InstitutionDetails, "5" and "8" use MAgencyDetail, and "7" uses
                                // GovernmentDetail. Any other value only shows a tip and opens
                                // nothing.
                                if (type.equals("3") || type.equals("4") || type.equals("6")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(Constanst._ID, recommendUserAuth.getUserID());
                                    // The coordinates come from MyAPP, which onLocationChanged
                                    // fills in. Before the first location result they are whatever
                                    // MyAPP already holds.
                                    bundle.putString(Constanst.URL, Url.InstitutionDetails(recommendUserAuth.getUserID(), recommendUserAuth.getAuthID(), MyAPP.getInstance().getLng(), MyAPP.getInstance().getLat(), MyAPP.getInstance().getUserId_2() + ""));
                                    Intent intent = new Intent(mContext, DetailActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if (type.equals("5") || type.equals("8")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(Constanst._ID, recommendUserAuth.getUserID());
                                    bundle.putString(Constanst.URL, Url.MAgencyDetail(recommendUserAuth.getUserID(), recommendUserAuth.getAuthID(), MyAPP.getInstance().getLng(), MyAPP.getInstance().getLat(), MyAPP.getInstance().getUserId_2() + ""));
                                    Intent intent = new Intent(mContext, DetailActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if (type.equals("7")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(Constanst._ID, recommendUserAuth.getUserID());
                                    bundle.putString(Constanst.URL, Url.GovernmentDetail(recommendUserAuth.getUserID(), recommendUserAuth.getAuthID(), MyAPP.getInstance().getLng(), MyAPP.getInstance().getLat(), MyAPP.getInstance().getUserId_2() + ""));
                                    Intent intent = new Intent(mContext, DetailActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    showTips("该机构审核未通过");
                                }
                            }
                        });
                        // 放入第一个空的位置
                        if (c1.getChildCount() == 0) {
                            // Because every slot was cleared at the start of initRecommend, ORG
                            // cards fill c1 to c6 in list order. A seventh ORG item finds no empty
                            // slot, and its inflated view is never attached.
                            c1.addView(view1);
                        } else if (c2.getChildCount() == 0) {
                            c2.addView(view1);
                        } else if (c3.getChildCount() == 0) {
                            c3.addView(view1);
                        } else if (c4.getChildCount() == 0) {
                            c4.addView(view1);
                        } else if (c5.getChildCount() == 0) {
                            c5.addView(view1);
                        } else if (c6.getChildCount() == 0) {
                            c6.addView(view1);
                        }
                        break;
                    case TRAINING:
                        final View view2 = LayoutInflater.from(mContext).inflate(R.layout.item_home_socail, null);
                        TextView tvName1 = (TextView) view2.findViewById(R.id.tvName);
                        TextView tvCity2 = (TextView) view2.findViewById(R.id.tvCity);
                        tvName1.setText(recommendUserAuth.getNickName());
                        tvCity2.setText(recommendUserAuth.getCityName());
                        ImageView imgggg = (ImageView) view2.findViewById(R.id.img);
                        Glide.with(mContext).load(Api.getPic(recommendUserAuth.getPhotoUrl())).placeholder(R.mipmap.test1).dontAnimate().into(imgggg);
                        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, DrawTools.dp2px(mContext, 190));
                        view2.setLayoutParams(layoutParams3);
                        view2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String type = recommendUserAuth.getAuthType();
                                if (type.equals("3") || type.equals("4") || type.equals("6")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(Constanst._ID, recommendUserAuth.getUserID());
                                    bundle.putString(Constanst.URL, Url.InstitutionDetails(recommendUserAuth.getUserID(), recommendUserAuth.getAuthID(), MyAPP.getInstance().getLng(), MyAPP.getInstance().getLat(), MyAPP.getInstance().getUserId_2() + ""));
                                    Intent intent = new Intent(mContext, DetailActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if (type.equals("5") || type.equals("8")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(Constanst._ID, recommendUserAuth.getUserID());
                                    bundle.putString(Constanst.URL, Url.MAgencyDetail(recommendUserAuth.getUserID(), recommendUserAuth.getAuthID(), MyAPP.getInstance().getLng(), MyAPP.getInstance().getLat(), MyAPP.getInstance().getUserId_2() + ""));
                                    Intent intent = new Intent(mContext, DetailActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if (type.equals("7")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(Constanst._ID, recommendUserAuth.getUserID());
                                    bundle.putString(Constanst.URL, Url.GovernmentDetail(recommendUserAuth.getUserID(), recommendUserAuth.getAuthID(), MyAPP.getInstance().getLng(), MyAPP.getInstance().getLat(), MyAPP.getInstance().getUserId_2() + ""));
                                    Intent intent = new Intent(mContext, DetailActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    showTips("该机构审核未通过");
                                }
                            }
                        });
                        // TRAINING cards fill c7 to c12 the same way, and any beyond the sixth are
                        // not attached.
                        if (c7.getChildCount() == 0) {
                            c7.addView(view2);
                        } else if (c8.getChildCount() == 0) {
                            c8.addView(view2);
                        } else if (c9.getChildCount() == 0) {
                            c9.addView(view2);
                        } else if (c10.getChildCount() == 0) {
                            c10.addView(view2);
                        } else if (c11.getChildCount() == 0) {
                            c11.addView(view2);
                        } else if (c12.getChildCount() == 0) {
                            c12.addView(view2);
                        }
                        break;
                }
            }
        }
    }

    /**
     * 定位结果回调
     *
     * @param tencentLocation 定位结果
     * @param error           错误码
     * @param reason          失败原因
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // The location fields are read whatever the error code is. Only city decides what happens
        // next: an empty city stores nothing and keeps updates registered, so a later callback can
        // try again.
        final Double latitude = tencentLocation.getLatitude();
        final Double longitude = tencentLocation.getLongitude();
        String name = tencentLocation.getName();
        String address = tencentLocation.getAddress();
        String province = tencentLocation.getProvince();
        final String city = tencentLocation.getCity();
        String district = tencentLocation.getDistrict();
        String town = tencentLocation.getTown();
        String village = tencentLocation.getVillage();
        String street = tencentLocation.getStreet();
        LogUtil.e("定位--latitude:" + latitude);
        LogUtil.e("定位--longitude:" + longitude);
        LogUtil.e("定位--name:" + name);
        LogUtil.e("定位--address:" + address);
        LogUtil.e("定位--province:" + province);
        LogUtil.e("定位--city:" + city);
        LogUtil.e("定位--district:" + district);
        LogUtil.e("定位--town:" + town);
        LogUtil.e("定位--village:" + village);
        LogUtil.e("定位--street:" + street);
        if (!StringUtil.isEmpty(city)) {
            // The stored city from an earlier session is the reference. An empty preference means
            // no city has been stored yet.
            String currentCity = SPUtils.getPrefString(mContext, "current_city", "");
            if (!StringUtil.isEmpty(currentCity) && !currentCity.equals(city)) { //非第一次定位，原定位非当前定位
                // For example, if "A" is stored and "B" is located, the label keeps showing A and
                // the dialog offers B. Nothing is stored unless the user picks the switch button.
                tvCity.setText(currentCity);
                // While dialog is non-null, no second dialog is built. Both buttons dismiss it and
                // set the field back to null, so a later result can build a new one.
                if (dialog == null) {
                    dialog = new TipsDialog(mContext);
                    dialog.setMessage("当前定位: " + city + "\n\n是否切换到当前城市?");
                    dialog.setOkListener("切换", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Switching stores the new city and updates the coordinates in MyAPP,
                            // which the ORG and TRAINING detail URLs read.
                            SPUtils.setPrefString(mContext, "current_city", city);
                            MyAPP.getInstance().setLat("" + String.valueOf(latitude));
                            MyAPP.getInstance().setLng("" + String.valueOf(longitude));
                            tvCity.setText(city);
                            dialog.dismiss();
                            dialog = null;
                        }
                    });
                    dialog.setCancelListener("否", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            dialog = null;
                        }
                    });
                }
            } else { //第一次定位 或 当前定位
                // On the first fix, or when the located city matches the stored one, the city and
                // coordinates are stored without asking.
                SPUtils.setPrefString(mContext, "current_city", city);
                MyAPP.getInstance().setLat("" + latitude);
                MyAPP.getInstance().setLng("" + longitude);
                tvCity.setText(city);
            }
            TencentLocationManager locationManager = TencentLocationManager.getInstance(mContext);
            // Updates are removed after any result with a non-empty city. Each requestLocation
            // call therefore yields at most one stored city.
            locationManager.removeUpdates(this);
        }
    }

    /**
     * 修改定位状态
     *
     * @param province    位置提供者类型
     * @param status      当前位置提供者的可用状态
     * @param description 状态描述
     */
    @Override
    public void onStatusUpdate(String province, int status, String description) {
        // Only these two status values produce a tip; every other status is ignored.
        if (status == 5) {
            showTips("请打开APP位置定位开关");
        }
        if (status == 2) {
            showTips("用户已禁止定位权限");
        }
    }

    private void requestLocation() {
        // 创建定位请求
        TencentLocationRequest request = TencentLocationRequest.create();
        // 设置请求的间隔
        request.setInterval(10 * 60 * 1000);
        // The interval set above is 10 × 60 × 1000 = 600000 ms. It matters only while no city has
        // arrived, because onLocationChanged unregisters once it has one.
        request.setRequestLevel(3);
        // 获取请求管理实例
        TencentLocationManager locationManager = TencentLocationManager.getInstance(mContext);
        // 注册位置监听器
        int error = locationManager.requestLocationUpdates(request, this);
        // A non-zero registration result is only logged; nothing retries, apart from the delayed
        // call in initialize and pullToRefresh.
        LogUtil.e("注册位置监听器结果error---" + error);
    }

    /**
     * Only the label changes. The "current_city" preference and the coordinates in MyAPP keep
     * their old values. The null check skips the update when the views are not bound.
     */
    public void setCity(City city) {
        if (tvCity != null) {
            tvCity.setText(city.getLocationName());
        }
    }

    /**
     * Holds the pending city-switch prompt. It is non-null only between its creation and a button
     * press.
     */
    TipsDialog dialog = null;

    // 轮播图自动切换到下一页
    private class ViewPagerTask implements Runnable {

        /**
         * Runs on the scheduler thread and wraps the page index: with 3 banners, 2 becomes 0. With
         * an empty list the modulo throws ArithmeticException, the catch ignores it, and no
         * message is sent. The pager itself is changed only by handler.
         */
        public void run() {
            try {
                currentItem = (currentItem + 1) % bannerList.size();
                handler.obtainMessage().sendToTarget();
            } catch (Exception e) {

            }
        }
    }

    /**
     * The first tick comes after 1 second, then one every 5 seconds. Each onStart creates a new
     * executor.
     */
    private void startPlay() {
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new ViewPagerTask(), 1, 5, TimeUnit.SECONDS);
    }

    private ScheduledExecutorService scheduledExecutorService;

    /**
     * Written by the scheduler thread and by the banner callback, and read by handler when it
     * moves the pager.
     */
    private int currentItem = 0;

    /**
     * The Handler takes the looper of the thread that creates the fragment. Messages from the
     * scheduler are handled there, not on the executor thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // The catch also covers a viewPager that has already become null through unbind.
                viewPager.setCurrentItem(currentItem);
            } catch (Exception e) {

            }
        }
    };

    @Override
    public void onStart() {
        try {
            // Auto-scroll starts before super.onStart runs.
            startPlay();
        } catch (Exception e) {

        }
        super.onStart();
    }

    @Override
    public void onStop() {
        try {
            // shutdown stops future ticks. A message already sent to handler still moves the pager
            // once.
            scheduledExecutorService.shutdown();
        } catch (Exception e) {

        }
        super.onStop();
    }
}
