// Stand-in for ShareSDK's cn.sharesdk.wechat.moments.WechatMoments (share and sign-in SDK, not served): only the platform name.
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
