/*
 * Reads device identity, app cache locations and the installed version name from a Context.
 * getPicCachePath builds on getFileCachePath, so picture folders live under whichever cache root
 * is available.
 */
package com.jallevel.baselib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;

public class AppUtil {

    /**
     * 设备号：IMEI；系统不给（无权限或 Android 10 起）时用 ANDROID_ID
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        // Stays null when getDeviceId throws, so the empty check below also covers the permission
        // failure.
        String id = null;
        try {
            id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            LogUtil.e("getIMEI: " + e.getMessage());
        }
        // StringUtil.isEmpty also treats a blank id as missing, not just null.
        if (StringUtil.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id;
    }

    /**
     * 缓存目录下名为 dirName 的图片文件夹（没有则创建）
     */
    public static String getPicCachePath(Context context, String dirName) {
        File dir = new File(getFileCachePath(context), dirName);
        // mkdirs does nothing when the folder already exists, so every call can go through here.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * 文件缓存目录：外部存储的缓存目录，不可用时用内部缓存目录
     */
    public static String getFileCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is not mounted.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if the app's own package name is not found; callers get an empty string
            // instead of an exception.
            return "";
        }
    }
}
