package com.jallevel.baselib;

import android.content.Context;

/**
 * 基础库初始化：保存 Application 的 Context，供没有 Context 参数的工具类（如 HttpUtil）使用。
 */
public class BaseLib {

    private static Context context;

    public static void initialize(Context ctx) {
        // Application context, so the static field does not hold an Activity.
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
