/*
 * Opens the ShareSDK one-key share menu for a title, a content text and a link, and fits the
 * parameters to each platform just before the share goes out. For every listed platform the
 * customize callback sets share type 4 and the title. It then sets the link through setUrl or
 * setTitleUrl, and the image either as the bundled logo bitmap or as a fixed remote image URL.
 * Only a completed share has a further effect: it posts a ShareSuccessEvent carrying blodId on the
 * default EventBus.
 */
package com.seldavel.caiyiquan.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.event.ShareSuccessEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ShareHelper {

    public static void showShare(final Context context, final String title, final String content, final String url, String icon, final String blodId) {
        final OnekeyShare oks = new OnekeyShare();
        // Called for the platform the user picks. Each branch compares that platform's name with
        // an SDK NAME constant, and a platform not listed here gets no extra parameters.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams sp) {
                if (platform.getName().equals(SinaWeibo.NAME)) {
                    sp.setShareType(4);
                    sp.setTitle(title);
                    sp.setText(content);
                    sp.setUrl(url);
                    // Weibo gets the app logo from resources as a bitmap, decoded again on each
                    // share.
                    Bitmap bm= BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_logo);
                    sp.setImageData(bm);
                } else if (platform.getName().equals(QQ.NAME)) {
                    sp.setShareType(4);
                    sp.setTitle(title);
                    sp.setText(content);
                    sp.setImageUrl("http://share.example/upload/201705/1024.png");
                    // QQ takes the link through setTitleUrl instead of setUrl, and a remote image
                    // URL instead of bitmap data.
                    sp.setTitleUrl(url);
                } else if (platform.getName().equals(Wechat.NAME)) {
                    sp.setShareType(4);
                    sp.setTitle(title);
                    sp.setText(content);
                    sp.setUrl(url);
                    sp.setImageUrl("http://share.example/upload/201705/1024.png");
                } else if (platform.getName().equals(WechatMoments.NAME)) {
                    sp.setShareType(4);
                    sp.setTitle(title);
                    // Moments gets the title as its text as well; content is not used for this
                    // platform.
                    sp.setText(title);
                    sp.setUrl(url);
                    Bitmap bm= BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_logo);
                    sp.setImageData(bm);
                } else if (platform.getName().equals(WechatFavorite.NAME)) {
                    sp.setShareType(4);
                    sp.setTitle(title);
                    sp.setText(content);
                    sp.setUrl(url);
                    Bitmap bm= BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_logo);
                    sp.setImageData(bm);
                } else if (platform.getName().equals(QZone.NAME)) {
                    sp.setShareType(4);
                    sp.setTitle(title);
                    sp.setText(content);
                    // Like QQ, QZone passes the link through setTitleUrl.
                    sp.setTitleUrl(url);
                    Bitmap bm= BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_logo);
                    sp.setImageData(bm);
                }
            }
        });

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ShareSuccessEvent event = new ShareSuccessEvent();
                // Subscribers can tell which item was shared from the ArtBlogID, which is set from
                // blodId.
                event.setArtBlogID(blodId);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });

// 启动分享GUI
        oks.show(context);
    }


}
