// Stand-in for ImageSelector's com.yuyh.library.imgsel.utils.SelApp (image picker library, not served).
package com.yuyh.library.imgsel.utils;

import android.content.Context;

public class SelApp {

    /**
     * 选择器没有要准备的东西
     */
    public static void initialize(Context context) {
    }
}
