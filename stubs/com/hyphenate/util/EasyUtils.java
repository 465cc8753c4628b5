// Stand-in for the Hyphenate chat SDK's com.hyphenate.util.EasyUtils.
package com.hyphenate.util;

import android.app.Activity;

public class EasyUtils {
    /**
     * Whether the (shown) activity is the only one in its task.
     */
    public static boolean isSingleActivity(Activity activity) {
        return activity.isTaskRoot();
    }
}
