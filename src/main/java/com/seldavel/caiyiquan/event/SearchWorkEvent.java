/*
 * Event object wrapping one SearchWorkParam, with accessors generated by Lombok.
 */
package com.seldavel.caiyiquan.event;

import com.seldavel.caiyiquan.model.param.SearchWorkParam;

import lombok.Data;

@Data
//自定义Event对象，用户发送消息出去
public class SearchWorkEvent {
    private SearchWorkParam searchWorkParam;
}
