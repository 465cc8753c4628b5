/*
 * Holds the server base addresses, assigned once in the static initializer, and fixed request and
 * response timeout values.
 */
package com.jallevel.baselib.net;

public class NetConfig {
    /**
     * Not final, so other code can reassign these addresses at runtime.
     */
    public static String BASE_URL;
    public static String PIC_URL;    //图片返回baseUrl
    public static String H5_URL;
    public static String UPLOAD_FILE;
    public static final int REQUEST_TIME_OUT = 30;
    public static final int RESPONSE_TIME_OUT = 30;

    static {
        BASE_URL= "http://app.example/api/P.ashx/";
        PIC_URL = "http://app.example";
        H5_URL =  "http://app.example";
        UPLOAD_FILE = "http://app.example/";
    }
}
