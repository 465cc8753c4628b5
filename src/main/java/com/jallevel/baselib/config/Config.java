package com.jallevel.baselib.config;

/**
 * PREFIX_HX with user ID 1001 gives "hx_1001".
 */
public class Config {
    /**
     * 环信用户名前缀：环信 ID = PREFIX_HX + 用户 ID
     */
    public static final String PREFIX_HX = "hx_";
    /**
     * 压缩图片的临时缓存文件夹名（AppUtil.getPicCachePath 在缓存目录下建它）
     */
    public static final String tempCacheDir = "tempCache";
}
