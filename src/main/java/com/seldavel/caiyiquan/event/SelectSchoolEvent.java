/*
 * Serializable holder for one school string, with Lombok-generated accessors and equality.
 */
package com.seldavel.caiyiquan.event;

import java.io.Serializable;

import lombok.Data;

@Data
public class SelectSchoolEvent implements Serializable {
    private String school;
}
