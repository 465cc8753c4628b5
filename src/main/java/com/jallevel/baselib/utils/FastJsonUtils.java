/*
 * Thin wrapper over fastjson; the object readers share the empty-text check in toBean.
 */
package com.jallevel.baselib.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * fastjson 的简单封装：对象与 JSON 文本互转。
 */
public class FastJsonUtils {

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * An empty text gives null.
     */
    public static <T> T toBean(String text, Class<T> clazz) {
        // Whitespace-only text also counts as empty, so it returns null instead of reaching the
        // parser.
        return StringUtil.isEmpty(text) ? null : JSON.parseObject(text, clazz);
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        // Behaves exactly like toBean.
        return toBean(text, clazz);
    }

    public static <T> List<T> toList(String text, Class<T> clazz) {
        // Unlike toBean, no empty check is made before the text is handed to parseArray.
        return JSON.parseArray(text, clazz);
    }
}
