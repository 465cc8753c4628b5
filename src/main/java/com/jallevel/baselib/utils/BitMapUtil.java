/*
 * Decodes images from resources, files and video frames at reduced memory cost, and writes bitmaps
 * out as JPEG files. getimage keeps decoded images near MAX_WIDTH by MAX_HEIGHT through a
 * power-of-two sample size. The two saveBitmap overloads share one writer, and the path-returning
 * one fixes quality at 80.
 */
package com.jallevel.baselib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 图片读取、压缩与保存
 */
public class BitMapUtil {

    /**
     * 压缩后图片的最大边长(px)
     */
    private static final int MAX_WIDTH = 720;
    /**
     * Height bound paired with MAX_WIDTH; getimage checks each side against its own bound.
     */
    private static final int MAX_HEIGHT = 1280;

    /**
     * 以省内存的方式读取资源图片
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha, so transparent areas are
        // not kept.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 按比例缩小读取本地图片(采样率压缩)
     */
    public static Bitmap getimage(String srcPath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, opts);
        int sampleSize = 1;
        // Doubles the sample while halving again would still leave a side at or above its bound.
        // For example, 3000x4000 goes from 1 to 2 to 4 and decodes at 750x1000, so each side ends
        // below twice its bound.
        while (opts.outWidth / (sampleSize * 2) >= MAX_WIDTH || opts.outHeight / (sampleSize * 2) >= MAX_HEIGHT) {
            sampleSize *= 2;
        }
        // Must be reset, or the second decode would again return only the bounds.
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(srcPath, opts);
    }

    /**
     * 以 JPEG 保存到 path,返回 path;失败返回 null
     */
    public static String saveBitmap(String path, Bitmap bitmap) {
        return saveBitmap(bitmap, path, 80) ? path : null;
    }

    /**
     * 以 JPEG(quality 0-100)保存到 path,上级目录不存在时创建
     */
    public static Boolean saveBitmap(Bitmap bitmap, String path, int quality) {
        File file = new File(path);
        File parent = file.getParentFile();
        // Creates missing folders so FileOutputStream does not fail on a fresh path.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // try-with-resources closes the stream. A failure to open the file lands in the catch as
        // false, and compress itself returns false if encoding fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 取视频(本地路径或网络地址)的一帧作为缩略图,缩放到 width x height
     */
    public static Bitmap createVideoThumbnail(String url, int width, int height) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Remote addresses go through the overload that takes request headers, here an empty
            // map.
            if (url.startsWith("http")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            Bitmap frame = retriever.getFrameAtTime();
            // A null frame yields null; otherwise extractThumbnail scales and center-crops the
            // frame to exactly width by height.
            return frame == null ? null : ThumbnailUtils.extractThumbnail(frame, width, height);
        } finally {
            // Released in finally so the retriever is freed even when setDataSource throws.
            retriever.release();
        }
    }
}
