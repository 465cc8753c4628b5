/*
 * Shows contacts as a two-page pager, with friends at index 0 and groups at index 1, and header
 * labels that act as tabs. Header clicks and page scrolls both update currentPage and swap label
 * colours so the active tab is green and the other grey; scrolling also moves the indicator. The
 * right toolbar text starts NewGroupActivity for a result. Group avatar loading requests from the
 * adapter are forwarded to the group fragment.
 */
package com.seldavel.caiyiquan.chat.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.EaseBaseActivity;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.chat.adapter.GroupAdapter;
import com.seldavel.caiyiquan.chat.fragment.GroupFragment;
import com.seldavel.caiyiquan.chat.fragment.MyContactFragment;
import com.seldavel.caiyiquan.chat.listener.ViewPagerChangeListener;
import com.jallevel.baselib.adapter.FragmentViewPagerAdapter;
import com.jallevel.baselib.widget.Indicator;
import com.jallevel.baselib.widget.groupimageview.NineGridImageView;

import java.util.ArrayList;
import java.util.List;

public class ContactActivity extends EaseBaseActivity implements ViewPagerChangeListener.PageScrolledListener, GroupAdapter.OnLoadGroupAvatarListener {

    @Bind(R.id.contact_viewpager)
    ViewPager contactViewpager;
    @Bind(R.id.menu_tabs)
    Indicator menuTabs;
    FragmentManager fragmentManager;
    private MyContactFragment contactListFragment;
    private GroupFragment groupFragment;
    /**
     * Tracks the page shown: 0 for friends, 1 for groups.
     */
    private int currentPage = 0;

    FragmentViewPagerAdapter fragmentViewPagerAdapter;
    List<Fragment> fragmentList = new ArrayList<>();
    @Bind(R.id.tvFriend)
    TextView tvFriend;
    @Bind(R.id.tvGroup)
    TextView tvGroup;

    private static final int FRIEND_CODE = 0;
    private static final int GROUP_CODE = 1;

    @OnClick(R.id.friend_header_layout)
    void clickFriendcode() {
        contactViewpager.setCurrentItem(0);
        tvFriend.setTextColor(getResources().getColor(R.color.bright_green));
        tvGroup.setTextColor(getResources().getColor(R.color.txtColorGrey));
        currentPage = 0;
    }

    @OnClick(R.id.group_header_layout)
    void clickGroupCode() {
        contactViewpager.setCurrentItem(1);
        tvFriend.setTextColor(getResources().getColor(R.color.txtColorGrey));
        tvGroup.setTextColor(getResources().getColor(R.color.bright_green));
        currentPage = 1;
    }

    @OnClick(R.id.tvRightText)
    void clickRightButton() {
        // Opens the group creation screen for a result under request code 19.
        startActivityForResult(new Intent(this,
                NewGroupActivity.class), 19);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("通讯录", true);
        mRightTitle.setText("发起群聊");
        mRightTitle.setTextColor(Color.parseColor("#abcd05"));

        fragmentManager = getSupportFragmentManager();
        contactListFragment = new MyContactFragment();
        groupFragment = new GroupFragment();

        // The order of these adds fixes the page indices the click handlers rely on: friends
        // first, groups second.
        fragmentList.add(contactListFragment);
        fragmentList.add(groupFragment);

        fragmentViewPagerAdapter = new FragmentViewPagerAdapter(fragmentManager, fragmentList);

        // A limit of 2 keeps both pages alive while the other is shown, so neither fragment's view
        // is torn down when switching.
        contactViewpager.setOffscreenPageLimit(2);

        contactViewpager.setAdapter(fragmentViewPagerAdapter);

        contactViewpager.setCurrentItem(0);

        // ViewPagerChangeListener calls back into onPageScrolled with this activity as its
        // listener.
        contactViewpager.addOnPageChangeListener(new ViewPagerChangeListener(this));
    }

    /**
     * Runs on every scroll frame, and position is the leftmost visible page. During a drag from
     * friends to groups it stays 0 until the groups page fully settles, so the colours switch only
     * then. menuTabs.scroll receives the fractional offset; for example, position 0 with offset
     * 0.5 puts the indicator halfway across.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        menuTabs.scroll(position, positionOffset);
        currentPage = position;
        if (position == 0) {
            tvFriend.setTextColor(getResources().getColor(R.color.bright_green));
            tvGroup.setTextColor(getResources().getColor(R.color.txtColorGrey));
        } else {
            tvFriend.setTextColor(getResources().getColor(R.color.txtColorGrey));
            tvGroup.setTextColor(getResources().getColor(R.color.bright_green));
        }

    }


    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Delegates to groupFragment, which is created in initialize; the null check covers a call
     * made before that.
     */
    @Override
    public void load(String groupId, NineGridImageView view) {
        if (groupFragment != null) {
            groupFragment.load(groupId, view);
        }
    }
}
