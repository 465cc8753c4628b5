/*
 * Listens to a sliding panel, and when it becomes HIDDEN or COLLAPSED, pops every entry off the
 * given fragment back stack; slide progress is ignored.
 */
package com.seldavel.caiyiquan.listener;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * 侧滑筛选面板的监听: 面板收起或隐藏时, 弹出面板里叠加的子界面(学校、地址、标签等),
 * 下次打开面板时从筛选页开始
 */
public class MyPanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {

    private FragmentManager fragmentManager;

    public MyPanelSlideListener(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        if (newState == SlidingUpPanelLayout.PanelState.HIDDEN || newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops all entries. The pop is queued and
            // runs on the manager's next pass, not during this callback.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
