/*
 * Lombok data holder wrapping a single String value with generated accessors.
 */
package com.seldavel.caiyiquan.model;

import lombok.Data;

@Data
public class EducationLevel {
    private String sValue;
}
