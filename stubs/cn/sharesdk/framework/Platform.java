// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (share and sign-in SDK, not served).
// There is no account on the device: authorize() always reports onError to the listener.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import lombok.Data;

public class Platform {

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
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
     * 授权(第三方登录): 没有可用的账号, 总是失败
     */
    public void authorize() {
        if (listener != null) {
            // 1: 授权操作
            listener.onError(this, 1, new IllegalStateException("no " + name + " account on this device"));
        }
    }

    /**
     * 移除授权; 从未授权, 没有可清除的数据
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
