/*
 * Event object holding one message string, with getters and setters generated by Lombok.
 */
package com.seldavel.caiyiquan.event;

import lombok.Data;

@Data
public class AuthSuccessEvent {
    private String message;
}
