/*
 * Wraps one string value; Lombok names its accessors getSValue and setSValue.
 */
package com.seldavel.caiyiquan.model;

import lombok.Data;

@Data
public class Salary {
    private String sValue;
}
