/*
 * Holds a single string value, kept in a field named salary.
 */
package com.seldavel.caiyiquan.event;

import lombok.Data;

@Data
public class SelectEducationLevelEvent {
    private String salary;
}
