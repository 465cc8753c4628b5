/*
 * Holds one salary string, with Lombok-generated accessors, equality and toString.
 */
package com.seldavel.caiyiquan.event;

import lombok.Data;

@Data
public class SelectSalaryEvent {
    private String salary;
}
