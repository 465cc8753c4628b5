package com.jallevel.baselib.utils;

import android.content.res.Resources;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {

    /**
     * 屏幕宽度(px)
     */
    public static int WIDTHPX = Resources.getSystem().getDisplayMetrics().widthPixels;
}
