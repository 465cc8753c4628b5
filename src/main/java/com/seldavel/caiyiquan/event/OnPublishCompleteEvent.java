/*
 * Event object carrying one msg string, with accessors generated by Lombok.
 */
package com.seldavel.caiyiquan.event;

import lombok.Data;

@Data
public class OnPublishCompleteEvent {
    private String msg;
}
