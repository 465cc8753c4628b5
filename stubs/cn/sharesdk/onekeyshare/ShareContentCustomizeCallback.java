// Stand-in for ShareSDK's cn.sharesdk.onekeyshare.ShareContentCustomizeCallback (share SDK, not served).
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * 分享前按平台定制分享内容
 */
public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
