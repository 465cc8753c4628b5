/*
 * Builds the home top screen. initialize sends four asynchronous requests (banners, job posts,
 * recommended users and organisations, activities), and each success callback fills its own pager
 * or horizontal container. Location is requested at once and again 3 s later; a city fix is
 * compared with the saved current city, then saved and broadcast, or offered as a switch prompt.
 * onStart and onStop create and shut down a scheduled executor that advances the banner pager
 * every 5 s through a main-thread handler. Most taps first pass through checkBrowerUser, which
 * sends users whose login data has user ID 0 to a tips screen instead.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import com.seldavel.caiyiquan.MainActivity;
import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.Url;
import com.seldavel.caiyiquan.activity.DetailActivity;
import com.seldavel.caiyiquan.activity.FriendNews2Activity;
import com.seldavel.caiyiquan.activity.NoLoginTipsActivity;
import com.seldavel.caiyiquan.activity.OrganizationListActivity;
import com.seldavel.caiyiquan.activity.UserListActivity;
import com.seldavel.caiyiquan.activity.ZhaoYinPinDetailActivity;
import com.seldavel.caiyiquan.activity.ZhaoYinPinListActivity;
import com.seldavel.caiyiquan.adapter.HomeActivityViewPagerAdapter;
import com.seldavel.caiyiquan.adapter.HomeViewPagerAdapter;
import com.seldavel.caiyiquan.event.SelectActivityTabEvent;
import com.seldavel.caiyiquan.listener.HomeViewPagerChangeListener;
import com.seldavel.caiyiquan.model.Banner;
import com.seldavel.caiyiquan.model.CActivity;
import com.seldavel.caiyiquan.model.LoginData;
import com.seldavel.caiyiquan.model.RecommendUserAuth;
import com.seldavel.caiyiquan.model.ZhaoPinItem;
import com.seldavel.caiyiquan.widget.UserDefineScrollView;
import com.jallevel.baselib.activity.fragment.BaseNoPresenterFragment;
import com.jallevel.baselib.config.Constanst;
import com.jallevel.baselib.config.GlideCircleTransform;
import com.jallevel.baselib.dialog.TipsDialog;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.DrawTools;
import com.jallevel.baselib.utils.LogUtil;
import com.jallevel.baselib.utils.SPUtils;
import com.jallevel.baselib.utils.ScreenUtil;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 首页-top
 */
public class HomeTopFragment extends BaseNoPresenterFragment implements TencentLocationListener {
    /**
     * Cached in initialize and used when the pull gesture swaps this fragment for the friend-news
     * fragment.
     */
    MainActivity mainActivity;
    //推荐分类: 1 艺术 2 音乐 3 社会机构 4 培训机构
    private final int MUSIC = 2;
    private final int ART = 1;
    private final int ORG = 3;
    private final int TRAINING = 4;

    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.viewpager_point)
    PointView pointView;

    @Bind(R.id.musicContainer)
    LinearLayout musicContainer;

    @Bind(R.id.musicContainer2)
    LinearLayout musicContainer2;

    @Bind(R.id.artContainer)
    LinearLayout artContainer;

    @Bind(R.id.artContainer2)
    LinearLayout artContainer2;

    @Bind(R.id.trainingContainer)
    LinearLayout trainingContainer;

    @Bind(R.id.socailOrgContainer)
    LinearLayout socailOrgContainer;

    @Bind(R.id.zhaopinContainer)
    LinearLayout zhaopinContainer;

    @Bind(R.id.yinpinContainer)
    LinearLayout yinpinContainer;

    //活动
    @Bind(R.id.activityViewpager)
    ViewPager activityViewpager;

    @Bind(R.id.scroll_view)
    UserDefineScrollView scroll_view;

    /**
     * Replaced by a new executor on every onStart and shut down on onStop, so auto-advance runs
     * only while the fragment is started.
     */
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Banner page index. The executor thread advances it, the handler reads it on the main thread,
     * and it is reset from the pager after each banner load.
     */
    private int currentItem = 0;

    /**
     * From getFragmentManager and used for the show/hide swap on pull-to-load-more; fm below is
     * the activity's support manager and is used for the activity pager's adapter.
     */
    FragmentManager fragmentManager;
    FragmentManager fm=null;
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_top;
    }

    /**
     * Location snapshot copied from the application object in initialize.
     */
    private String Lat;
    private String Lng;

    HomeViewPagerAdapter homeViewPagerAdapter;
    HomeActivityViewPagerAdapter homeActivityViewPagerAdapter;

    /**
     * Starts empty, so banner auto-advance does nothing until the first banner response replaces
     * it.
     */
    List<Banner> bannerList = new ArrayList<>();

    /**
     * Runs the four loads in no set order; each callback touches only its own views, so they may
     * finish in any order.
     */
    @Override
    protected void initialize() {
        this.mainActivity=((MainActivity) getActivity());
        fm = getActivity().getSupportFragmentManager();
        Lat = MyAPP.getInstance().getLat();
        Lng = MyAPP.getInstance().getLng();

        // getZhaoPin is called only here, so the job sections are not reloaded by pullToRefresh.
        getBannerList();
        getZhaoPin();
        getRecommentUserOrg();
        getActivityList();

        requestLocation();

        // postDelayed runs this Runnable directly, so it does not go through handleMessage and
        // does not move the banner pager.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestLocation();
            }
        }, 3000);

        fragmentManager = getFragmentManager();
        // Only the pull-past-bottom callback acts; refresh and load-more are left empty.
        scroll_view.setmListViewListener(new UserDefineScrollView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onPullToLoadMore() {
                // Hides this fragment and shows the friend-news fragment, both taken from
                // MainActivity, with an upward slide animation.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
                transaction.hide(mainActivity.getHomeTopFragment());
                transaction.show(mainActivity.getFriendNewsFragment());
                transaction.commit();

                // Tells the listener for UPDATE_ADDRESS_ACTION that the visible page is now friend
                // news.
                Intent intent = new Intent();
                intent.setAction(HomeParentFragment.UPDATE_ADDRESS_ACTION);
                intent.putExtra("page", HomeParentFragment.PAGE_FRIEND_NEWS);
                mContext.sendBroadcast(intent);
            }
        });
    }

    /**
     * Reloads banners, recommendations, activities and location after the base refresh; the job
     * lists are not refetched.
     */
    @Override
    protected void pullToRefresh() {
        super.pullToRefresh();
        getBannerList();
        getRecommentUserOrg();
        requestLocation();
        getActivityList();
    }

    //查看更多用户
    @OnClick(R.id.imgUserMoreLayout)
    void clickUserMore() {
        // clickMusic checks login again. When logged out, the outer check already opens the tips
        // screen and returns true, so the inner call is never reached.
        if(!checkBrowerUser())
            clickMusic();

    }

    //查看更多用户-艺术
    @OnClick(R.id.artMoreLayout)
    void clickArtMore() {
        if(!checkBrowerUser())
            clickArt();

    }

    //查看更多用户-社会
    @OnClick(R.id.imgOrganizationMoreLayout)
    void clickOrganizationMore() {
        // Type "3" matches the ORG category code used in initRecommend.
        if(!checkBrowerUser()) {
            Intent intent = new Intent(mContext, OrganizationListActivity.class);
            intent.putExtra("type", "3");
            startActivity(intent);
        }
    }

    //查看更多用户-培训
    @OnClick(R.id.imgTrainMoreLayout)
    void clickTrainMore() {
        if(!checkBrowerUser()){
        // Type "4" matches the TRAINING category code.
        Intent intent = new Intent(mContext, OrganizationListActivity.class);
        intent.putExtra("type", "4");
        startActivity(intent);
        }
    }

    @OnClick(R.id.socialLayout)
    void clickSocial() {
        if(!checkBrowerUser()) {
            Intent intent = new Intent(mContext, OrganizationListActivity.class);
            intent.putExtra("type", "3");
            startActivity(intent);
        }
    }

    @OnClick(R.id.trainLayout)
    void clickTrain() {
        if(!checkBrowerUser()) {
            Intent intent = new Intent(mContext, OrganizationListActivity.class);
            intent.putExtra("type", "4");
            startActivity(intent);
        }
    }

    @OnClick(R.id.artLayout)
    void clickArt() {
        if(!checkBrowerUser()) {
            // ArtCategory "1" is the same code as ART; clickMusic passes "2", matching MUSIC.
            Intent intent = new Intent(mContext, UserListActivity.class);
            intent.putExtra("ArtCategory", "1");
            startActivity(intent);
        }
    }

    //查看音乐家
    @OnClick(R.id.musicLayout)
    void clickMusic() {

        if(!checkBrowerUser()) {
            Intent intent = new Intent(mContext, UserListActivity.class);
            intent.putExtra("ArtCategory", "2");
            startActivity(intent);
        }
    }

    //招艺聘
    @OnClick(R.id.zhaopinLayout)
    void clickZhaoPinLayout(){
        if(!checkBrowerUser()) {
            Intent intent = new Intent(mContext, ZhaoYinPinListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Delegates to clickZhaoPinLayout, which repeats the login check.
     */
    @OnClick(R.id.zhaoyinMoreLayout)
    void clickZHapMore(){
        if(!checkBrowerUser())
            clickZhaoPinLayout();
    }

    /**
     * Sends no parameters; on success it replaces the banner list and builds a new adapter and
     * page indicator from it.
     */
    private void getBannerList() {
        HashMap<String, Object> param = new HashMap<>();

        executeBody(true, "GetBannerPhotoList", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                // Assigning a new list lets ViewPagerTask use the new size on its next tick.
                bannerList = object.getList(Banner.class);

                // Reads the first element only when the list has banners.
                if (!bannerList.isEmpty())
                    LogUtil.e("banner name--" + bannerList.get(0).getName());

                homeViewPagerAdapter = new HomeViewPagerAdapter(mContext, bannerList);
                viewPager.setAdapter(homeViewPagerAdapter);
                // Syncs auto-advance with the page the pager shows after the adapter is set, so
                // the next tick moves on from there.
                currentItem = viewPager.getCurrentItem();
                // One indicator point per banner; with zero banners the indicator gets zero
                // points.
                pointView.setPointNumber(bannerList.size());
                viewPager.addOnPageChangeListener(new HomeViewPagerChangeListener(pointView));
            }

            @Override
            public void onFailure(String message) {

            }
        });


    }

    //获取推荐用户和机构
    private void getRecommentUserOrg() {

        HashMap<String, Object> param = new HashMap<>();

        // The whole response goes to initRecommend, which sorts it by category and rebuilds the
        // recommendation containers.
        executeBody(true, "GetRecommendUserAuthList", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                List<RecommendUserAuth> recommendUserAuthList = object.getList(RecommendUserAuth.class);
                LogUtil.e("size--" + recommendUserAuthList.size());

                initRecommend(recommendUserAuthList);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Gender buckets for the music and art rows, cleared and refilled on each initRecommend call.
     */
    List<RecommendUserAuth> musicBoyList = new ArrayList<>();
    List<RecommendUserAuth> musicGirlList = new ArrayList<>();
    List<RecommendUserAuth> artBoyList = new ArrayList<>();
    List<RecommendUserAuth> artGirlList = new ArrayList<>();

    /**
     * Non-null while a city-switch dialog is pending; onLocationChanged builds a new one only when
     * this is null.
     */
    TipsDialog dialog = null;
    /**
     * A null list leaves the existing views untouched. Otherwise all six containers and the four
     * buckets are emptied first, so repeated loads do not pile up tiles. Organisation and training
     * tiles are built in server order during the first pass. Music and art users are bucketed by
     * gender and laid out afterwards, and every container ends with a "more" tile.
     */
    private void initRecommend(List<RecommendUserAuth> recommendUserAuths) {
        if(recommendUserAuths != null){
            musicContainer.removeAllViews();
            musicContainer2.removeAllViews();
            artContainer.removeAllViews();
            artContainer2.removeAllViews();
            trainingContainer.removeAllViews();
            socailOrgContainer.removeAllViews();

            musicBoyList.clear();
            musicGirlList.clear();
            artBoyList.clear();
            artGirlList.clear();

            // Tile width is a quarter of the screen width minus 15 dp. For example, on a 1080 px
            // screen where 15 dp is 45 px: (1080 − 45) / 4 = 1035 / 4, which integer division
            // makes 258 px. Height is w minus 3 dp, so 258 − 9 = 249 px.
            int w = (ScreenUtil.WIDTHPX - DrawTools.dp2px(mContext, 15)) / 4 ;
            for (int i = 0; i < recommendUserAuths.size(); i++) {
                final RecommendUserAuth recommendUserAuth = recommendUserAuths.get(i);

                // Categories other than the four constants match no case and are dropped.
                switch (recommendUserAuth.getCategory()) {
                    case ART://艺术
                        // Only the exact string "男" counts as male; any other gender value goes to
                        // the female bucket and gets the red edge.
                        if(recommendUserAuth.getGender().equals("男")){
                            artBoyList.add(recommendUserAuth);
                        }else{
                            artGirlList.add(recommendUserAuth);
                        }
                        break;
                    case MUSIC://音乐
                        if(recommendUserAuth.getGender().equals("男")){
                            musicBoyList.add(recommendUserAuth);
                        }else{
                            musicGirlList.add(recommendUserAuth);
                        }
                        break;
                    case ORG://社会机构
                        // Inflated with no parent, so the layout gives it no params; the tile size
                        // is set explicitly before it is added.
                        View socialView = LayoutInflater.from(mContext).inflate(R.layout.item_user_img, null);
                        ImageView socialImg = (ImageView)socialView. findViewById(R.id.img);
                        Glide.with(mContext)
                                .load(Api.getPic(recommendUserAuth.getPhotoUrl()))
                                .placeholder(R.mipmap.icon_head)
                                .dontAnimate()
                                .into(socialImg);

                        socialView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(!checkBrowerUser()) {
                                    // Auth types "3", "4" and "6" open the institution page; "5"
                                    // and "8" open the agent page; "7" opens the government page.
                                    // Any other value shows the not-approved tip. Longitude and
                                    // latitude are read when the tap happens, so they reflect the
                                    // latest location switch.
                                    String type = recommendUserAuth.getAuthType();
                                    if (type.equals("3") || type.equals("4") || type.equals("6")) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString(Constanst._ID, recommendUserAuth.getUserID());
                                        bundle.putString(Constanst.URL,
                                                Url.InstitutionDetails(recommendUserAuth.getUserID(),
                                                        recommendUserAuth.getAuthID(),
                                                        MyAPP.getInstance().getLng(),
                                                        MyAPP.getInstance().getLat(), "" + MyAPP.getInstance().getUserId_2()));

                                        Intent intent = new Intent(mContext, DetailActivity.class);
                                        intent.putExtras(bundle);
                                        startActivity(intent);

                                    } else if (type.equals("5") || type.equals("8")) {
                                        //经纪人
                                        Bundle bundle = new Bundle();
                                        bundle.putString(Constanst._ID, recommendUserAuth.getUserID());
                                        bundle.putString(Constanst.URL,
                                                Url.MAgencyDetail(recommendUserAuth.getUserID(),
                                                        recommendUserAuth.getAuthID(),
                                                        MyAPP.getInstance().getLng(),
                                                        MyAPP.getInstance().getLat(), "" + MyAPP.getInstance().getUserId_2()));

                                        Intent intent = new Intent(mContext, DetailActivity.class);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else if (type.equals("7")) {
                                        //政府
                                        Bundle bundle = new Bundle();
                                        bundle.putString(Constanst._ID, recommendUserAuth.getUserID());
                                        bundle.putString(Constanst.URL,
                                                Url.GovernmentDetail(recommendUserAuth.getUserID(),
                                                        recommendUserAuth.getAuthID(),
                                                        MyAPP.getInstance().getLng(),
                                                        MyAPP.getInstance().getLat(), "" + MyAPP.getInstance().getUserId_2()));

                                        Intent intent = new Intent(mContext, DetailActivity.class);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else {
                                        showTips("该机构审核未通过");
                                    }
                                }
                            }
                        });


                        // Every recommendation tile, and every "more" tile, uses this same w by w
                        // − 3 dp size.
                        RelativeLayout.LayoutParams socialParams = new RelativeLayout.LayoutParams(w, w - DrawTools.dp2px(mContext, 3));
                        socialView.setLayoutParams(socialParams);

                        socailOrgContainer.addView(socialView);
                        break;
                    case TRAINING://培训机构
                        View trainingView = LayoutInflater.from(mContext).inflate(R.layout.item_user_img, null);
                        ImageView trainingImg = (ImageView)trainingView. findViewById(R.id.img);

                        Glide.with(mContext)
                                .load(Api.getPic(recommendUserAuth.getPhotoUrl()))
                                .placeholder(R.mipmap.icon_head)
                                .dontAnimate()
                                .into(trainingImg);


                        // Uses the same auth-type routing as the social-organisation tiles.
                        trainingView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!checkBrowerUser()) {
                                String type = recommendUserAuth.getAuthType();
                                if (type.equals("3") || type.equals("4") || type.equals("6")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(Constanst._ID, recommendUserAuth.getUserID());
                                    bundle.putString(Constanst.URL,
                                            Url.InstitutionDetails(recommendUserAuth.getUserID(),
                                                    recommendUserAuth.getAuthID(),
                                                    MyAPP.getInstance().getLng(),
                                                    MyAPP.getInstance().getLat(), "" + MyAPP.getInstance().getUserId_2()));

                                    Intent intent = new Intent(mContext, DetailActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if (type.equals("5") || type.equals("8")) {
                                    //经纪人
                                    Bundle bundle = new Bundle();
                                    bundle.putString(Constanst._ID, recommendUserAuth.getUserID());
                                    bundle.putString(Constanst.URL,
                                            Url.MAgencyDetail(recommendUserAuth.getUserID(),
                                                    recommendUserAuth.getAuthID(),
                                                    MyAPP.getInstance().getLng(),
                                                    MyAPP.getInstance().getLat(), "" + MyAPP.getInstance().getUserId_2()));

                                    Intent intent = new Intent(mContext, DetailActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if (type.equals("7")) {
                                    //政府
                                    Bundle bundle = new Bundle();
                                    bundle.putString(Constanst._ID, recommendUserAuth.getUserID());
                                    bundle.putString(Constanst.URL,
                                            Url.GovernmentDetail(recommendUserAuth.getUserID(),
                                                    recommendUserAuth.getAuthID(),
                                                    MyAPP.getInstance().getLng(),
                                                    MyAPP.getInstance().getLat(), "" + MyAPP.getInstance().getUserId_2()));

                                    Intent intent = new Intent(mContext, DetailActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    showTips("该机构审核未通过");
                                }

                            }
                        }
                    });
                        RelativeLayout.LayoutParams trainingParams = new RelativeLayout.LayoutParams(w, w - DrawTools.dp2px(mContext, 3));
                        trainingView.setLayoutParams(trainingParams);

                        trainingContainer.addView(trainingView);
                        break;
                }
            }

            //机构更多
            View mOrgMore = LayoutInflater.from(mContext).inflate(R.layout.item_user_img_more, null);
            // Added after the loop, so the "more" tile is always the last one in the row, even
            // when there are no organisation tiles.
            mOrgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!checkBrowerUser())
                        clickOrganizationMore();
                }
            });
            RelativeLayout.LayoutParams orgMoreParams = new RelativeLayout.LayoutParams(w, w - DrawTools.dp2px(mContext, 3));
            mOrgMore.setLayoutParams(orgMoreParams);
            socailOrgContainer.addView(mOrgMore);

            View mTrainingMore = LayoutInflater.from(mContext).inflate(R.layout.item_user_img_more, null);
            mTrainingMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!checkBrowerUser())
                        clickTrainMore();
                }
            });
            RelativeLayout.LayoutParams trainingMoreParams = new RelativeLayout.LayoutParams(w, w - DrawTools.dp2px(mContext, 3));
            mTrainingMore.setLayoutParams(trainingMoreParams);
            trainingContainer.addView(mTrainingMore);


            //音乐家 女
            for (int i = 0; i < musicGirlList.size(); i++) {
                // Female musicians fill musicContainer with a red edge, and male musicians fill
                // musicContainer2 with a blue edge; art users follow the same split below.
                final RecommendUserAuth recommendUserAuth = musicGirlList.get(i);
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_user_img, null);
                RelativeLayout parendLayout = (RelativeLayout)itemView.findViewById(R.id.parendLayout);
                ImageView img = (ImageView)itemView.findViewById(R.id.img);

                Glide.with(mContext)
                        .load(Api.getPic(recommendUserAuth.getPhotoUrl()))
                        .placeholder(R.mipmap.icon_head)
                        .dontAnimate()
                        .into(img);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!checkBrowerUser()) {
                            Bundle bundle = new Bundle();
                            bundle.putString(Constanst._ID, recommendUserAuth.getUserID());
                            // User detail URL built from the tapped user's ID, the current
                            // location and the viewer's ID.
                            bundle.putString(Constanst.URL, Url.getUserDetail(recommendUserAuth.getUserID(), MyAPP.getInstance().getLng(), MyAPP.getInstance().getLat(), "" + MyAPP.getInstance().getUserId_2()));

                            Intent intent = new Intent(mContext, DetailActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                });
                // The red edge is set on the inner parendLayout, not on the tile root.
                parendLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_red_edge));

                RelativeLayout.LayoutParams musicGirlParams = new RelativeLayout.LayoutParams(w, w - DrawTools.dp2px(mContext, 3));
                itemView.setLayoutParams(musicGirlParams);
                musicContainer.addView(itemView);
            }

            //音乐家更多 女
            View mGirlMore = LayoutInflater.from(mContext).inflate(R.layout.item_user_img_more, null);
            // Its "more" tile repeats the row's edge colour so it matches the tiles before it.
            RelativeLayout girlMoreLayout = (RelativeLayout)mGirlMore.findViewById(R.id.parendLayout);
            girlMoreLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_red_edge));
            mGirlMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!checkBrowerUser())
                        clickMusic();
                }
            });
            RelativeLayout.LayoutParams musicGirlMoreParams = new RelativeLayout.LayoutParams(w, w - DrawTools.dp2px(mContext, 3));
            mGirlMore.setLayoutParams(musicGirlMoreParams);
            musicContainer.addView(mGirlMore);

            //音乐家 男
            for (int i = 0; i < musicBoyList.size(); i++) {
                final RecommendUserAuth recommendUserAuth = musicBoyList.get(i);
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_user_img, null);
                RelativeLayout parendLayout = (RelativeLayout)itemView.findViewById(R.id.parendLayout);
                ImageView img = (ImageView)itemView.findViewById(R.id.img);


                Glide.with(mContext)
                        .load(Api.getPic(recommendUserAuth.getPhotoUrl()))
                        .placeholder(R.mipmap.icon_head)
                        .dontAnimate()
                        .into(img);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!checkBrowerUser()) {
                            Bundle bundle = new Bundle();
                            bundle.putString(Constanst._ID, recommendUserAuth.getUserID());
                            bundle.putString(Constanst.URL, Url.getUserDetail(recommendUserAuth.getUserID(), MyAPP.getInstance().getLng(), MyAPP.getInstance().getLat(), "" + MyAPP.getInstance().getUserId_2()));

                            Intent intent = new Intent(mContext, DetailActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                });
                parendLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_blue_edge));

                RelativeLayout.LayoutParams musicBoyParams = new RelativeLayout.LayoutParams(w, w - DrawTools.dp2px(mContext, 3));
                itemView.setLayoutParams(musicBoyParams);
                musicContainer2.addView(itemView);
            }

            //音乐家更多 男
            View mBoyMore = LayoutInflater.from(mContext).inflate(R.layout.item_user_img_more, null);
            RelativeLayout boyMoreLayout = (RelativeLayout)mBoyMore.findViewById(R.id.parendLayout);
            boyMoreLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_blue_edge));
            // Both music "more" tiles open the same category-2 user list.
            mBoyMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!checkBrowerUser())
                        clickMusic();
                }
            });

            RelativeLayout.LayoutParams musicBoyMoreParams = new RelativeLayout.LayoutParams(w, w - DrawTools.dp2px(mContext, 3));
            mBoyMore.setLayoutParams(musicBoyMoreParams);
            musicContainer2.addView(mBoyMore);


            //艺术家 女
            for (int i = 0; i < artGirlList.size(); i++) {
                final RecommendUserAuth recommendUserAuth = artGirlList.get(i);
                View artItemView = LayoutInflater.from(mContext).inflate(R.layout.item_user_img, null);
                RelativeLayout artItemLayout = (RelativeLayout)artItemView.findViewById(R.id.parendLayout);
                ImageView artImg = (ImageView)artItemView.findViewById(R.id.img);


                Glide.with(mContext)
                        .load(Api.getPic(recommendUserAuth.getPhotoUrl()))
                        .placeholder(R.mipmap.icon_head)
                        .dontAnimate()
                        .into(artImg);

                artItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!checkBrowerUser()) {
                            Bundle bundle = new Bundle();
                            bundle.putString(Constanst._ID, recommendUserAuth.getUserID());
                            bundle.putString(Constanst.URL, Url.getUserDetail(recommendUserAuth.getUserID(), MyAPP.getInstance().getLng(), MyAPP.getInstance().getLat(), "" + MyAPP.getInstance().getUserId_2()));

                            Intent intent = new Intent(mContext, DetailActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                });
                artItemLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_red_edge));

                RelativeLayout.LayoutParams artGirlParams = new RelativeLayout.LayoutParams(w, w - DrawTools.dp2px(mContext, 3));
                artItemView.setLayoutParams(artGirlParams);
                artContainer.addView(artItemView);
            }

            //艺术家更多 女
            View artGirlMore = LayoutInflater.from(mContext).inflate(R.layout.item_user_img_more, null);
            RelativeLayout artGirlMoreLayout = (RelativeLayout)artGirlMore.findViewById(R.id.parendLayout);
            artGirlMoreLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_red_edge));
            // Both art "more" tiles go through clickArtMore, which opens the category-1 user list.
            artGirlMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!checkBrowerUser())
                        clickArtMore();
                }
            });

            RelativeLayout.LayoutParams artGirlMoreParams = new RelativeLayout.LayoutParams(w, w - DrawTools.dp2px(mContext, 3));
            artGirlMore.setLayoutParams(artGirlMoreParams);
            artContainer.addView(artGirlMore);

            //艺术家 男
            for (int i = 0; i < artBoyList.size(); i++) {
                final RecommendUserAuth recommendUserAuth = artBoyList.get(i);
                View artItemView = LayoutInflater.from(mContext).inflate(R.layout.item_user_img, null);
                RelativeLayout artItemLayout = (RelativeLayout)artItemView.findViewById(R.id.parendLayout);
                ImageView artImg = (ImageView)artItemView.findViewById(R.id.img);


                Glide.with(mContext)
                        .load(Api.getPic(recommendUserAuth.getPhotoUrl()))
                        .placeholder(R.mipmap.icon_head)
                        .dontAnimate()
                        .into(artImg);
                artItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!checkBrowerUser()) {
                            Bundle bundle = new Bundle();
                            bundle.putString(Constanst._ID, recommendUserAuth.getUserID());
                            bundle.putString(Constanst.URL, Url.getUserDetail(recommendUserAuth.getUserID(), MyAPP.getInstance().getLng(), MyAPP.getInstance().getLat(), "" + MyAPP.getInstance().getUserId_2()));

                            Intent intent = new Intent(mContext, DetailActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                });
                artItemLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_blue_edge));

                RelativeLayout.LayoutParams artBoyParams = new RelativeLayout.LayoutParams(w, w - DrawTools.dp2px(mContext, 3));
                artItemView.setLayoutParams(artBoyParams);
                artContainer2.addView(artItemView);
            }

            //艺术家更多 男
            View artBoyMore = LayoutInflater.from(mContext).inflate(R.layout.item_user_img_more, null);
            RelativeLayout artBoyMoreLayout = (RelativeLayout)artBoyMore.findViewById(R.id.parendLayout);
            artBoyMoreLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_blue_edge));

            artBoyMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!checkBrowerUser())
                        clickArtMore();
                }
            });
            RelativeLayout.LayoutParams artBoyMoreParams = new RelativeLayout.LayoutParams(w, w - DrawTools.dp2px(mContext, 3));
            artBoyMore.setLayoutParams(artBoyMoreParams);
            artContainer2.addView(artBoyMore);

        }
    }




    /**
     * status and reason are not checked. Everything happens only when the fix has a non-empty
     * city; without one, updates stay registered and keep arriving at the request interval.
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int status, String reason) {
        //成功后自动回调

        Double latitude = tencentLocation.getLatitude();		// 纬度
        Double longitude = tencentLocation.getLongitude();		// 经度
        String name = tencentLocation.getName();				// 位置名称
        String address = tencentLocation.getAddress(); 		// 地址描述
        String province = tencentLocation.getProvince();		// 所在省
        String city = tencentLocation.getCity();				// 所在市
        String district = tencentLocation.getDistrict();		// 所在区县
        String town = tencentLocation.getTown();				// 所在乡镇街道
        String village = tencentLocation.getVillage();			// 所在村
        String street = tencentLocation.getStreet();			// 所在道路名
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
        //判断当前城市与定位城市是否一致
        if(!StringUtil.isEmpty(city)) {

            // If the saved city is empty or equals the new one, the else branch saves the fix and
            // broadcasts it. If they differ, the new city is broadcast at once and a switch dialog
            // is prepared.
            final String currentCity = SPUtils.getPrefString(mContext, "current_city", "");
            if ( !StringUtil.isEmpty(currentCity) && !currentCity.equals(city)) {
                Intent intent = new Intent();
                intent.setAction(HomeParentFragment.UPDATE_ADDRESS_ACTION);
                intent.putExtra("city", city);
                if(getActivity() != null)
                    getActivity().sendBroadcast(intent);


                // The guard keeps a second fix from replacing a pending dialog; both buttons
                // dismiss it and clear the field so a later fix can build a new one.
                if(dialog == null) {
                    dialog = new TipsDialog(mContext);
                    dialog.setMessage("当前定位: " + city + "\n\n是否切换到当前城市?");
                    dialog.setOkListener("切换", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only the switch button stores the city and coordinates; the cancel
                            // button leaves the saved city and location unchanged.
                            SPUtils.setPrefString(mContext, "current_city", city);
                            MyAPP.getInstance().setLat("" + String.valueOf(latitude));
                            MyAPP.getInstance().setLng("" + String.valueOf(longitude));

                            Intent intent = new Intent();
                            intent.setAction(HomeParentFragment.UPDATE_ADDRESS_ACTION);
                            intent.putExtra("city", city);

                            if (getActivity() != null)
                                getActivity().sendBroadcast(intent);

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

            } else {
                // The city is saved and the coordinates copied to the application object, which
                // the detail URLs and the request parameters read.
                SPUtils.setPrefString(mContext, "current_city", city);
                MyAPP.getInstance().setLat("" + latitude );
                MyAPP.getInstance().setLng("" + longitude);

                Intent intent = new Intent();
                intent.setAction(HomeParentFragment.UPDATE_ADDRESS_ACTION);
                intent.putExtra("city", city);
                if(getActivity() != null)
                    getActivity().sendBroadcast(intent);
            }


            //注销监听器
            TencentLocationManager locationManager = TencentLocationManager.getInstance(mContext);
            // Unregistering after the first fix with a city means later fixes come only from a new
            // requestLocation call, such as the 3 s delayed one or pullToRefresh.
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Shows a tip for two provider status codes and ignores every other status.
     */
    @Override
    public void onStatusUpdate(String provider, int status, String message) {
        if (status == 5)
                showTips("请打开APP位置定位开关");
        if(status == 2)
            showTips("用户已禁止定位权限");
    }



    //定位请求
    private void requestLocation(){
        //1.定位请求对象
        TencentLocationRequest request = TencentLocationRequest.create();
        //指定周期
        request.setInterval(600 * 1000);
        //指定请求级别
        request.setRequestLevel(3);

        //2.请求定位
        TencentLocationManager locationManager = TencentLocationManager.getInstance(mContext);

        // The interval is 600 * 1000 ms, which is ten minutes between periodic fixes. The result
        // code is only logged, so a failed registration is not retried here.
        int error = locationManager.requestLocationUpdates(request, this);
        LogUtil.e("注册位置监听器结果error---" + error);

    }


    //---------------Handler 中转 UI 线程-------------------
    private Handler handler = new Handler(){
        // Moves the banner pager to currentItem on the handler's thread. Exceptions, such as from
        // views cleared by unbind, are swallowed.
        @Override
        public void handleMessage(Message msg) {
            try {
                viewPager.setCurrentItem(currentItem);
            } catch (Exception e) {

            }
        }
    };

    @Override
    public void onStart() {

        // startPlay runs before super.onStart, so auto-advance starts as soon as the fragment
        // starts.
        try {
            //开始轮播效果
            startPlay();
        } catch (Exception e) {

        }

        super.onStart();
    }

    @Override
    public void onStop() {
        try {
            // shutdown stops future ticks; the next onStart creates a fresh executor, because a
            // shut-down one cannot be restarted.
            scheduledExecutorService.shutdown();
        } catch (Exception e) {

        }

        super.onStop();
    }

    /**
     * 开始轮播图切换
     */
    private void startPlay(){
        // A single thread runs the first tick 1 s after start and then every 5 s at a fixed rate.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new ViewPagerTask(), 1, 5, TimeUnit.SECONDS);
    }

    /**
     * Runs on the executor thread and only computes the next index; the page change itself is
     * posted to the main-thread handler.
     */
    private class ViewPagerTask implements Runnable{

        @Override
        public void run() {
            try {
                // Wraps around: with 3 banners, index 2 becomes (2 + 1) % 3 = 0. With an empty
                // list, % 0 throws ArithmeticException, which the catch swallows, so no message is
                // sent.
                currentItem = (currentItem + 1) % bannerList.size();
                handler.obtainMessage().sendToTarget();
            } catch (Exception e) {

            }

        }
    }

    /**
     * Posts split by info type: zList holds items whose type is "招聘", and yList holds all the
     * rest.
     */
    List<ZhaoPinItem> zList = new ArrayList<>();
    List<ZhaoPinItem> yList = new ArrayList<>();

    private void getZhaoPin() {
        HashMap<String, Object> param = new HashMap<>();
        // The user ID is sent as a string, built by concatenating it with an empty string.
        param.put("UserID", "" + MyAPP.getInstance().getUserId_2());
        executeBody(true, "TopJobsList", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                List<ZhaoPinItem> items = object.getList(ZhaoPinItem.class);
                if (items != null) {
                    zList.clear();
                    yList.clear();
                    for (ZhaoPinItem item:items)
                        if(item.getInfoType().equals("招聘"))
                            zList.add(item);
                        else
                            yList.add(item);
                }

                // Runs even when the response list is null; the lists then keep their previous
                // contents and the containers are rebuilt from them.
                initZhaoPinData(zList, zhaopinContainer, true);
                initZhaoPinData(yList, yinpinContainer, false);
            }

            @Override
            public void onFailure(String message) {
                // Failures leave the previous job tiles in place.
                if(message.equals("当前网络不可用,请检测网络配置")){

                }
            }
        });
    }

    /*
    * type 1 是招聘 2 应聘
    * */
    private void initZhaoPinData(final List<ZhaoPinItem> items, LinearLayout container, final Boolean isZ){
        // The Boolean isZ stands in for the type in the comment above: true opens the detail
        // screen with type 1, false with type 2. A null list leaves the container as it was. Each
        // tile is 130 by 160 dp, and a "more" tile is always appended last.
        if(items != null){
            container.removeAllViews();
            for(int i = 0; i < items.size(); i ++){
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_zhao_pin, null);
                final ZhaoPinItem zhaoPinItem = items.get(i);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!checkBrowerUser()) {
                            if (isZ) {
                                Intent intent = new Intent(mContext, ZhaoYinPinDetailActivity.class);
                                intent.putExtra("type", 1);
                                intent.putExtra("data", zhaoPinItem);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, ZhaoYinPinDetailActivity.class);
                                intent.putExtra("type", 2);
                                intent.putExtra("data", zhaoPinItem);
                                startActivity(intent);
                            }
                        }
                    }
                });

                ImageView zhaoPinImg = (ImageView)itemView.findViewById(R.id.img);

                Glide.with(mContext).load(Api.getPic(zhaoPinItem.getAvatarUrl()))
                        .bitmapTransform(new GlideCircleTransform(mContext))
                        .placeholder(R.mipmap.icon_head)
                        .dontAnimate()
                        .into(zhaoPinImg);

                TextView tvName = (TextView)itemView.findViewById(R.id.tvName);
                tvName.setText(zhaoPinItem.getJob());

                TextView tvJobType = (TextView)itemView.findViewById(R.id.tvJobType);
                tvJobType.setText(zhaoPinItem.getJobType());

                TextView tvOtherName = (TextView)itemView.findViewById(R.id.tvOtherName);
                tvOtherName.setText(zhaoPinItem.getUserNickName());

                TextView tvSalary = (TextView)itemView.findViewById(R.id.tvSalary);
                tvSalary.setText(zhaoPinItem.getSalary());

                TextView tvAddress = (TextView)itemView.findViewById(R.id.tvAddress);
                // City and district are joined with no separator, then a space and the education
                // text.
                tvAddress.setText(zhaoPinItem.getCity() + zhaoPinItem.getDistrict() + " " + zhaoPinItem.getEducation());

                // Same 130 by 160 dp size as the "more" tile below.
                RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(DrawTools.dp2px(mContext, 130), DrawTools.dp2px(mContext, 160));
                itemView.setLayoutParams(itemParams);
                container.addView(itemView);
            }

            View moreView = LayoutInflater.from(mContext).inflate(R.layout.item_zhao_pin_more, null);

            // The "more" tile opens the same list screen for both the job-offer and job-seeking
            // sections.
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!checkBrowerUser()) {
                        Intent intent = new Intent(mContext, ZhaoYinPinListActivity.class);
                        startActivity(intent);
                    }
                }
            });
            RelativeLayout.LayoutParams moreParams = new RelativeLayout.LayoutParams(DrawTools.dp2px(mContext, 130), DrawTools.dp2px(mContext, 160));
            moreView.setLayoutParams(moreParams);
            container.addView(moreView);


        }
    }

    /**
     * Builds one HomeActivityFragment per activity, passing the item as the serializable "data"
     * argument, and pages them with the activity's fragment manager.
     */
    private void getActivityList(){
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", "" + MyAPP.getInstance().getUserId_2());
        executeBody(true, "TopActivityList", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                List<CActivity> items = object.getList(CActivity.class);
                List<Fragment> fList = new ArrayList<>();

                   if(items != null) {
                    for (int i = 0; i < items.size(); i ++){
                        Bundle b = new Bundle();
                        HomeActivityFragment f = new HomeActivityFragment();
                        b.putSerializable("data", items.get(i));
                        f.setArguments(b);
                        fList.add(f);
                    }

                       // A non-null but empty list still sets an adapter with zero pages, which is
                       // the case the guard in clickActivityNext describes.
                       homeActivityViewPagerAdapter = new HomeActivityViewPagerAdapter(fm, fList);
                       activityViewpager.setAdapter(homeActivityViewPagerAdapter);
                       activityViewpager.addOnPageChangeListener(new HomeViewPagerChangeListener(null));
                       // Every reload returns the activity pager to its first page.
                       activityViewpager.setCurrentItem(0);

                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    //进入交流列表
    @OnClick(R.id.discussMoreLayout)
    void clickDiscussMore(){

        if(!checkBrowerUser()) {
            Intent intent = new Intent(mContext, FriendNews2Activity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.imgActivityMoreLayout)
    void clickActivityMore(){
        // No login check here; the tab switch is left to whatever subscribes to
        // SelectActivityTabEvent on the default bus.
        EventBus.getDefault().post(new SelectActivityTabEvent());
    }
    @OnClick(R.id.imgLeft)
    void clickActivityPre(){
        // Stops at page 0, so tapping on the first page does nothing.
        if(activityViewpager.getCurrentItem() != 0)
            activityViewpager.setCurrentItem(activityViewpager.getCurrentItem() - 1);
    }

    @OnClick(R.id.imgRight)
    void clickActivityNext(){
        // Does nothing if tapped before the first activity list has loaded, because the adapter is
        // only set on success. With no pages, c − 1 is −1, so the guard passes and the pager is
        // asked for page 1.
        if (homeActivityViewPagerAdapter == null)
            return;
        int c = homeActivityViewPagerAdapter.getCount();

        // With 3 pages, c − 1 is 2, so a tap on page 2 does nothing and a tap on page 1 moves to
        // page 2.
        if(activityViewpager.getCurrentItem() != c - 1)
            activityViewpager.setCurrentItem(activityViewpager.getCurrentItem() + 1);
    }

    //滚动到top
    public void scrollUp() {
        // Posted to the view's queue so the scroll runs after any pending layout, not before.
        scroll_view.post(new Runnable() {
            @Override
            public void run() {
                scroll_view.fullScroll(View.FOCUS_UP);
            }
        });
    }

    /**
     * Returns true, and opens NoLoginTipsActivity, when the stored login data has user ID 0;
     * callers then skip their own action. Returns false for any other ID. The login data is read
     * on every call, so a login after the views were built takes effect at once.
     */
    public Boolean checkBrowerUser(){
        LoginData loginData = MyAPP.getInstance().getLoginData();
        if(loginData.getUserID() == 0){
            Intent intent = new Intent(mContext, NoLoginTipsActivity.class);
            startActivity(intent);
            return true;
        }

        return false;
    }
}
