// Stand-in for the EaseUI kit's SPUtils. The app writes the values it reads here (e.g. a chat
// user's "nickname&avatar") with the base library's SPUtils, so both use one preferences file.
package com.hyphenate.easeui.utils;

import android.content.Context;

public class SPUtils {
    public static String getPrefString(Context context, String key, String defaultValue) {
        return com.jallevel.baselib.utils.SPUtils.getPrefString(context, key, defaultValue);
    }
}
