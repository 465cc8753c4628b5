/*
 * String checks, MD5 hashing, URL query lookup and media-suffix tests.
 */
package com.jallevel.baselib.utils;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * 字符串工具
 */
public class StringUtil {

    public static boolean isEmpty(String s) {
        // Whitespace-only text counts as empty.
        return s == null || s.trim().length() == 0;
    }

    /**
     * 32 位小写 MD5
     */
    public static String encodeByMD5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // & 0xff avoids sign extension of negative bytes, and %02x pads to two digits.
                // Byte -1 becomes ff and byte 5 becomes 05, giving 32 characters for 16 bytes.
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Checked failures are rethrown unchecked, so callers need no try.
            throw new RuntimeException(e);
        }
    }

    /**
     * 取 url 中参数 name 的值；没有时返回 ""
     */
    public static String getValueByName(String url, String name) {
        int q = url.indexOf('?');
        // Without a '?', indexOf returns -1 and the whole url is split. For example, "a?x=1&y=2"
        // with name y returns "2". The first match wins, and the value is not URL-decoded.
        for (String pair : url.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs without '=' and pairs with an empty name.
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return pair.substring(eq + 1);
            }
        }
        return "";
    }

    public static boolean checkVoiceUrl(String url) {
        // Case-insensitive suffix test; anything after the extension, such as a query, makes it
        // false.
        return !isEmpty(url) && url.toLowerCase(Locale.US).matches(".+\\.(mp3|amr|aac|m4a|wav|caf)$");
    }

    public static boolean checkVideoUrl(String url) {
        return !isEmpty(url) && url.toLowerCase(Locale.US).matches(".+\\.(mp4|3gp|mov|avi)$");
    }
}
