/*
 * Error-level logging, with a default tag for the single-argument form.
 */
package com.jallevel.baselib.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        // String.valueOf turns a null message into the text null, which Log.e would otherwise
        // reject.
        Log.e(tag, String.valueOf(msg));
    }
}
