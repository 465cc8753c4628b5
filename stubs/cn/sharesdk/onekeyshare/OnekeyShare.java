// Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare (share SDK, not served).
// show() has no platform grid: the platform the user picks is the Java system property
// standin.share.platform (a platform NAME such as "QQ" or "SinaWeibo"; default "Wechat"; an empty
// value means the user closed the grid and nothing happens). The content the app fills in for that
// platform is recorded (getLastShared) and the share is reported to the callback as done.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

public class OnekeyShare {

    private static Platform.ShareParams lastShared;
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
        this.customizeCallback = customizeCallback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        String name = System.getProperty("standin.share.platform", Wechat.NAME);
        if (name.isEmpty()) {
            return;
        }
        Platform platform = ShareSDK.getPlatform(name);
        Platform.ShareParams params = new Platform.ShareParams();
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        lastShared = params;
        if (callback != null) {
            // 9: 分享操作
            callback.onComplete(platform, 9, new HashMap<String, Object>());
        }
    }

    /**
     * 最近一次分享出去的内容
     */
    public static Platform.ShareParams getLastShared() {
        return lastShared;
    }
}
