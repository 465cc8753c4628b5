package com.jallevel.baselib.constanst;

/**
 * 接口返回的状态码
 */
public class StatusCode {
    /**
     * 成功
     */
    public static final int SUCCESS = 0;
}
