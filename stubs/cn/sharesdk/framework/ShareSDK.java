// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (share and sign-in SDK, not served).
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, Platform> platforms = new HashMap<>();

    /**
     * Empty in this stub, whereas ShareSDK's initSDK sets the SDK up for later platform calls.
     */
    public static void initSDK(Context context) {
    }

    /**
     * 按平台名取平台, 同名返回同一个对象
     */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }
}
