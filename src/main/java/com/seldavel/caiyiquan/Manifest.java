/*
 * Holds two permission-name string constants in a nested class named permission, one for each push
 * service its comments name.
 */
package com.seldavel.caiyiquan;

public final class Manifest {

  public static final class permission {
    /**
     * 极光推送的消息权限
     */
    public static final java.lang.String JPUSH_MESSAGE = "com.seldavel.caiyiquan.permission.JPUSH_MESSAGE";

    /**
     * 小米推送的接收权限
     */
    public static final java.lang.String MIPUSH_RECEIVE = "com.hyphenate.chatuidemo.permission.MIPUSH_RECEIVE";
  }
}
