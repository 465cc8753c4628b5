package com.hyphenate.util;

import android.app.Activity;

/**
 * Stand-in for the Hyphenate chat SDK's com.hyphenate.util.EasyUtils.
 */
public class EasyUtils {
    /**
     * Whether the (shown) activity is the only one in its task.
     */
    public static boolean isSingleActivity(Activity activity) {
        return activity.isTaskRoot();
    }
}
