/*
 * Shows a tabbed feed screen with a header holding the user's nickname, avatar and a count of new
 * items. initialize requests the header data, builds the ViewPager's fragment list and registers
 * mContext with EventBus. An UpdateNewsEvent re-requests the header, and a RefreshFriendNewsEvent
 * asks each created fragment to reload. Tab labels and pager stay in step in two ways: clickTag
 * maps a label's id to a page index, and scrolls come back through onPageScrolled, which moves the
 * indicator and recolors the labels.
 */
package com.seldavel.caiyiquan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.activity.fragment.FriendNewsFragment;
import com.seldavel.caiyiquan.chat.listener.ViewPagerChangeListener;
import com.seldavel.caiyiquan.event.RefreshFriendNewsEvent;
import com.seldavel.caiyiquan.event.UpdateNewsEvent;
import com.seldavel.caiyiquan.model.DynamicCount;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.adapter.FragmentViewPagerAdapter;
import com.jallevel.baselib.config.GlideCircleTransform;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.widget.Indicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FriendNewsActivity extends BaseNoPresenterActivity implements ViewPagerChangeListener.PageScrolledListener {
    /**
     * Page indexes for the seven tabs, in the order the labels sit. clickTag and setupTextStatus
     * both rely on these values matching the adapter's page positions.
     */
    private static final int TAB_FRIEDN = 0;
    private static final int TAB_FAMOUS = 1;
    private static final int TAB_MUSIC = 2;
    private static final int TAB_ART = 3;
    private static final int TAB_BUSINESS = 4;
    private static final int TAB_ORG = 5;
    private static final int TAB_ALL = 6;

    /**
     * Filled by the view binder's bind and reset to null by its unbind, so these fields can be
     * used only between those two calls.
     */
    @Bind(R.id.news_viewpager)
    ViewPager newsViewpager;
    @Bind(R.id.tvFriend)
    TextView tvFriend;
    @Bind(R.id.tvFamous)
    TextView tvFamous;
    @Bind(R.id.tvMusic)
    TextView tvMusic;
    @Bind(R.id.tvArt)
    TextView tvArt;
    @Bind(R.id.tvBusiness)
    TextView tvBusiness;
    @Bind(R.id.tvOrg)
    TextView tvOrg;
    @Bind(R.id.tvAll)
    TextView tvAll;

    @Bind(R.id.menu_tabs)
    Indicator menuTabs;

    @Bind(R.id.tvNickname)
    TextView tvNickname;
    @Bind(R.id.imgHead)
    ImageView imgHead;
    @Bind(R.id.tvNewsCount)
    TextView tvNewsCount;


    private int TAB_CURRENT = TAB_FRIEDN;
    List<Fragment> fragmentList = new ArrayList<>();
    FragmentManager fragmentManager;
    FragmentViewPagerAdapter fragmentViewPagerAdapter;
    FriendNewsFragment friendFragment;  //朋友
    FriendNewsFragment famousFragment;  //名家
    FriendNewsFragment musicFragment;   //音乐
    FriendNewsFragment artFragment;     //艺术
    FriendNewsFragment businessFragment;   //商业
    FriendNewsFragment orgFragment;     //机构
    FriendNewsFragment aLLFragment;     //全部

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_friend_news;
    }

    @Override
    protected void initialize() {
        // The user id is turned into a String by concatenating it with "", so 42 becomes "42". It
        // is then sent as the UserID parameter.
        GetDynamicCount("" + MyAPP.getInstance().getUserId_2());
        initFragment();
        // Registers for the @Subscribe methods below. onDestroy unregisters the same mContext
        // object, and the two calls must stay paired or the bus keeps delivering to, and holding,
        // a finished screen.
        EventBus.getDefault().register(mContext);
    }

    @Subscribe
    public void OnUpdateEvent(UpdateNewsEvent event) {
        GetDynamicCount("" + MyAPP.getInstance().getUserId_2());
    }

    @OnClick(R.id.backLayout)
    void clickImgBack() {
        finish();
    }

    @OnClick(R.id.tvNewsCount)
    void clickNewMessage() {
        Intent intent = new Intent(mContext, DynamicMessageActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.tvFriend, R.id.tvOrg, R.id.tvFamous, R.id.tvMusic, R.id.tvArt, R.id.tvBusiness, R.id.tvAll})
    void clickTag(View view) {
        switch (view.getId()) {
            case R.id.tvFriend:     //朋友
                newsViewpager.setCurrentItem(TAB_FRIEDN);
                break;
            case R.id.tvOrg:        //机构
                newsViewpager.setCurrentItem(TAB_ORG);
                break;
            case R.id.tvFamous:     //名家
                newsViewpager.setCurrentItem(TAB_FAMOUS);
                break;
            case R.id.tvMusic:      //音乐
                newsViewpager.setCurrentItem(TAB_MUSIC);
                break;
            case R.id.tvArt:        //艺术
                newsViewpager.setCurrentItem(TAB_ART);
                break;
            case R.id.tvBusiness:   //商业
                newsViewpager.setCurrentItem(TAB_BUSINESS);
                break;
            case R.id.tvAll:        //全部
                newsViewpager.setCurrentItem(TAB_ALL);
                break;
        }
    }

    private void initFragment() {
        fragmentManager = getSupportFragmentManager();
        // Each fragment learns its category from the "type" argument in its Bundle. The argument
        // is set before the fragment is added to the list the adapter reads.
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", "朋友");
        friendFragment = new FriendNewsFragment();
        friendFragment.setArguments(bundle);
        fragmentList.add(friendFragment);

        fragmentViewPagerAdapter = new FragmentViewPagerAdapter(fragmentManager, fragmentList);
        // Keeps up to four pages on each side of the current one alive, so their loaded content
        // survives swiping.
        newsViewpager.setOffscreenPageLimit(4);
        newsViewpager.setAdapter(fragmentViewPagerAdapter);
        // ViewPagerChangeListener is given this activity as its PageScrolledListener. That is how
        // onPageScrolled below receives scroll updates.
        newsViewpager.addOnPageChangeListener(new ViewPagerChangeListener(this));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        menuTabs.scroll(position, positionOffset);
        setupTextStatus(position);
    }

    private void setupTextStatus(int position) {
        // Every label is first reset to grey, so at most one ends up highlighted. A position
        // outside 0 to 6 leaves all labels grey.
        tvFriend.setTextColor(getResources().getColor(R.color.txtColorGrey));
        tvFamous.setTextColor(getResources().getColor(R.color.txtColorGrey));
        tvMusic.setTextColor(getResources().getColor(R.color.txtColorGrey));
        tvArt.setTextColor(getResources().getColor(R.color.txtColorGrey));
        tvBusiness.setTextColor(getResources().getColor(R.color.txtColorGrey));
        tvOrg.setTextColor(getResources().getColor(R.color.txtColorGrey));
        tvAll.setTextColor(getResources().getColor(R.color.txtColorGrey));
        switch (position) {
            case TAB_FRIEDN:
                tvFriend.setTextColor(getResources().getColor(R.color.bright_green));
                break;
            case TAB_FAMOUS:
                tvFamous.setTextColor(getResources().getColor(R.color.bright_green));
                break;
            case TAB_MUSIC:
                tvMusic.setTextColor(getResources().getColor(R.color.bright_green));
                break;
            case TAB_ART:
                tvArt.setTextColor(getResources().getColor(R.color.bright_green));
                break;
            case TAB_BUSINESS:
                tvBusiness.setTextColor(getResources().getColor(R.color.bright_green));
                break;
            case TAB_ORG:
                tvOrg.setTextColor(getResources().getColor(R.color.bright_green));
                break;
            case TAB_ALL:
                tvAll.setTextColor(getResources().getColor(R.color.bright_green));
                break;
        }
    }

    private void GetDynamicCount(String userID) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", userID);
        // Sends the user id as UserID to the GetDynamicCount call and fills the header from the
        // reply. onFailure is empty, so a failed call leaves the nickname, avatar and count as
        // they were.
        executeBody(true, "GetDynamicCount", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                List<DynamicCount> dynamicCountList = object.getList(DynamicCount.class);
                // Only the first entry is used, so the reply must hold at least one. get(0) on an
                // empty list throws IndexOutOfBoundsException.
                DynamicCount dynamicCount = dynamicCountList.get(0);
                tvNickname.setText(dynamicCount.getUserNickName());
                // Api.getPic turns the photo id into an image source, which is drawn as a circle
                // with no crossfade. The default head icon shows while the image loads.
                Glide.with((Context) mContext)
                        .load(Api.getPic(dynamicCount.getPhotoID()))
                        .bitmapTransform(new GlideCircleTransform(mContext))
                        .dontAnimate()
                        .placeholder(R.mipmap.icon_head)
                        .into(imgHead);

                // An empty or "0" sum hides the badge. Any other value is shown with the 条动态
                // suffix, so "3" becomes "3条动态".
                if (dynamicCount.getDynamicSum().equals("") || dynamicCount.getDynamicSum().equals("0")) {
                    tvNewsCount.setVisibility(View.GONE);
                } else {
                    tvNewsCount.setText(dynamicCount.getDynamicSum() + "条动态");
                    tvNewsCount.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    @Subscribe
    public void OnRefresh(RefreshFriendNewsEvent event) {
        if (friendFragment != null) {
            friendFragment.pullToRefresh();
        }
        if (famousFragment != null) {
            famousFragment.pullToRefresh();
        }
        if (musicFragment != null) {
            musicFragment.pullToRefresh();
        }
        if (artFragment != null) {
            artFragment.pullToRefresh();
        }
        if (businessFragment != null) {
            businessFragment.pullToRefresh();
        }
        if (orgFragment != null) {
            orgFragment.pullToRefresh();
        }
        if (aLLFragment != null) {
            aLLFragment.pullToRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mContext);
    }
}
