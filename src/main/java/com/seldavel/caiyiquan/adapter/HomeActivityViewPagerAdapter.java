/*
 * Pages through a list of fragments supplied by the caller; the state pager adapter may destroy
 * off-screen fragments and restore their saved state later.
 */
package com.seldavel.caiyiquan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 首页热门活动，每页一个 HomeActivityFragment
 */
public class HomeActivityViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragmentList;

    public HomeActivityViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        // The list is kept by reference, so changes need notifyDataSetChanged.
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
