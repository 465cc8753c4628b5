/*
 * Serializable title-and-message pair whose accessors Lombok @Data generates.
 */
package com.seldavel.caiyiquan.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class SysMessage implements Serializable {

    private String Title;
    private String Message;

}
