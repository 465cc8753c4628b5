// Stand-in for ShareSDK's cn.sharesdk.wechat.favorite.WechatFavorite (share and sign-in SDK, not served): only the platform name.
package cn.sharesdk.wechat.favorite;

public class WechatFavorite {

    public static final String NAME = "WechatFavorite";
}
