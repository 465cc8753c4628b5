/*
 * Keeps a ViewPager's selected index and a PointView in step, whether the change comes from a
 * swipe through onPageSelected or from code through setCurrentPosition.
 */
package com.seldavel.caiyiquan.listener;

import android.support.v4.view.ViewPager;

import com.jallevel.baselib.widget.PointView;

/**
 * 首页ViewPager的切换监听
 */
public class HomeViewPagerChangeListener implements ViewPager.OnPageChangeListener{
    /**
     * 当前选中的位置
     */
    private int currentPosition;
    private PointView pointView;

    public HomeViewPagerChangeListener(PointView pointView) {
        this.pointView = pointView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        // The PointView is optional, and with null only the index is tracked.
        if(pointView != null)
            pointView.setCurrentPoint(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Only the stored index and the dots change here, not the ViewPager's own page.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        if(pointView != null)
            pointView.setCurrentPoint(this.currentPosition);
    }
}
