/*
 * Subclass of the library's panel layout that changes only the starting state.
 */
package com.jallevel.baselib.widget.slidingUpPanel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 底部上滑面板,即 com.sothree.slidinguppanel.SlidingUpPanelLayout(PanelState、
 * PanelSlideListener 等沿用父类);面板开始时隐藏,由页面 setPanelState(EXPANDED) 打开
 */
public class SlidingUpPanelLayout extends com.sothree.slidinguppanel.SlidingUpPanelLayout {

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Called after super, so the panel is already hidden before it is first laid out.
        setPanelState(PanelState.HIDDEN);
    }
}
