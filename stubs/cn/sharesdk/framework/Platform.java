// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (share and sign-in SDK, not served).
// authorize() signs in with the platform's account on the device (see PlatformDb), and reports
// onError to the listener when there is none.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

import lombok.Data;

public class Platform {

    private final String name;
    private PlatformDb db;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * 授权(第三方登录): 用设备上该平台的账号; 没有账号时失败
     */
    public void authorize() {
        if (listener == null) {
            return;
        }
        // 1: 授权操作; 每次授权时读设备上的账号
        db = new PlatformDb(name);
        if (db.hasAccount()) {
            listener.onComplete(this, 1, new HashMap<String, Object>());
        } else {
            listener.onError(this, 1, new IllegalStateException("no " + name + " account on this device"));
        }
    }

    /**
     * 移除授权; 设备上的账号仍在, 下次授权照样可用
     */
    public void removeAccount(boolean removeCookie) {
    }

    /**
     * 分享的内容
     */
    @Data
    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String url;
        private String titleUrl;
        private String imageUrl;
        private Bitmap imageData;
    }
}
