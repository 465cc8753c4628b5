/*
 * Event object holding one msg string, with accessors generated by Lombok.
 */
package com.seldavel.caiyiquan.event;

import lombok.Data;

@Data
public class RefreshUserInfoEvent {
    private String msg;
}
