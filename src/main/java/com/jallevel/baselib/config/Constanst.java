/*
 * Shared string keys and identifiers used for Intent extras, crash reporting and push tags.
 */
package com.jallevel.baselib.config;

public class Constanst {
    /**
     * Intent/Bundle 的键
     */
    public static final String URL = "url";
    public static final String _ID = "_id";

    public static final String BUGLY_APP_ID = "900012345";
    /**
     * 极光推送标签前缀
     */
    public static final String PUSH_TAG_PIX = "tag_";
}
