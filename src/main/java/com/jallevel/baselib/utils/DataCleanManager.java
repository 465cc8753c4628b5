/*
 * Sums and empties both the internal and the external app cache. The size walk and the cleaner
 * each accept a null external dir, and the byte total is turned into a two-decimal KB, MB or GB
 * string.
 */
package com.jallevel.baselib.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存(内部与外部缓存目录)的大小统计与清理
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        // A missing external cache adds 0, because getFolderSize returns 0 for null.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * 清空缓存目录里的内容,目录本身保留
     */
    public static void clearAllCache(Context context) {
        clean(context.getCacheDir());
        clean(context.getExternalCacheDir());
    }

    private static void clean(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // FileUtil removes each child with its whole subtree, so only the two cache roots
                // remain.
                FileUtil.delFolder(file.getPath());
            }
        }
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles gives null for a plain file, so that file's own length is counted.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static String getFormatSize(long size) {
        // Example: 1,536,000 bytes is 1500 KB, which is not below 1024, so the result is 1.46MB.
        // Locale.US keeps the dot as the decimal separator.
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }
}
