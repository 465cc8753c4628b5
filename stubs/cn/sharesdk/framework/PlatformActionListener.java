// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformActionListener (share and sign-in SDK, not served).
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * 授权或分享的结果回调, action 为操作类型
 */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
