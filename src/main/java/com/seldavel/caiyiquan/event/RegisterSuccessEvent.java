/*
 * Event object carrying a phone string and a pwd string, with accessors generated by Lombok.
 */
package com.seldavel.caiyiquan.event;

import lombok.Data;

@Data
public class RegisterSuccessEvent {
    private String phone;
    private String pwd;
}
