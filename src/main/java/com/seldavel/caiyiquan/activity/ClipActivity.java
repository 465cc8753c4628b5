/*
 * Crop screen for an image given by the "url" extra. initialize labels the toolbar's right text as
 * confirm and loads the image with Glide into the ClipZoomImageView. clickConfirm takes the
 * clipped bitmap and passes it to the caller through the static BitmapTemp.temp field. It then
 * returns RESULT_OK with no intent data, so the caller must read BitmapTemp.temp.
 */
package com.seldavel.caiyiquan.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.utils.BitmapTemp;
import com.seldavel.caiyiquan.widget.ClipZoomImageView;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class ClipActivity extends BaseNoPresenterActivity {
    @Bind(R.id.src_pic)
    ClipZoomImageView imageView;
    /**
     * Overwritten in initialize by the "url" extra, which is null if the caller did not supply
     * one.
     */
    String url="";
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_clip;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("裁剪图片",true);
        mRightTitle.setText("确定");
        url=getIntent().getStringExtra("url");
        Glide.with(mContext).load(url).into(imageView);
    }

    @OnClick(R.id.tvRightText)
    void clickConfirm(){
        Bitmap bitmap = imageView.clip();
        // The clipped bitmap is encoded to JPEG at quality 100 in memory and decoded back. The
        // stored result is therefore a fresh bitmap holding the JPEG-decoded pixels, not the
        // instance returned by clip.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bitmapByte = baos.toByteArray();
        ByteArrayInputStream isBm = new ByteArrayInputStream(bitmapByte);
        bitmap = BitmapFactory.decodeStream(isBm, null, null);
        // The bitmap is handed over through a static field instead of the result intent. It stays
        // referenced there until something else replaces it.
        BitmapTemp.temp = bitmap;
        setResult(RESULT_OK);
        finish();
    }
}
