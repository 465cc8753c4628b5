/*
 * Event object carrying a single message string, with accessors generated by Lombok.
 */
package com.seldavel.caiyiquan.event;

import lombok.Data;

@Data
//自定义Event对象，用户发送消息出去
public class HideSlideEvent {
    private String message;

}
