/*
 * Event class declaring one private msg string, without Lombok annotations.
 */
package com.seldavel.caiyiquan.event;

//自定义Event对象，用户发送消息出去
public class SelectActivityTabEvent {

    private String msg;
}
