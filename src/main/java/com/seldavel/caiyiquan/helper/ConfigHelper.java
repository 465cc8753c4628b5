/*
 * Holds one shared image-picker configuration builder whose loader shows each picked image path
 * through Glide. Callers read the public static imgSelBuilder, and because it is one static
 * object, any setter a caller applies to it stays in place for every later caller.
 */
package com.seldavel.caiyiquan.helper;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.seldavel.caiyiquan.R;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelConfig;

public class ConfigHelper {

    /**
     * Every picker thumbnail goes through this loader; Glide loads the path asynchronously into
     * the given ImageView.
     */
    private static ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };


    /**
     * 选择图片自定义配置
     */
    public static ImgSelConfig.Builder imgSelBuilder = new ImgSelConfig.Builder(loader)
            // 是否多选
            .multiSelect(false)
            // 确定按钮文字颜色
            .btnTextColor(Color.parseColor("#ffffff"))
            // 状态栏颜色
            .statusBarColor(Color.parseColor("#ffffff"))
            .backResId(R.mipmap.icon_back)
            // 标题
            .title("图片")
            // 标题文字颜色
            .titleColor(Color.parseColor("#666666"))
            // TitleBar背景色
            .titleBgColor(Color.parseColor("#ffffff"))
            //选择图片的比例，这里比例是1：1
            .cropSize(1, 1, 300, 300)
            .needCrop(false)
            // 第一个是否显示相机
            .needCamera(true)
            // 最大选择图片数量
            .maxNum(9);
}
