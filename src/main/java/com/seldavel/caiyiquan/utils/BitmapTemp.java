package com.seldavel.caiyiquan.utils;

import android.graphics.Bitmap;

/**
 * 裁剪结果: ClipActivity 放入, 调用它的界面在 onActivityResult 里取出
 */
public class BitmapTemp {
    /**
     * A single static slot: each clip replaces the bitmap left by the one before.
     */
    public static Bitmap temp;
}
