/*
 * Holds one msg string with Lombok-generated getter, setter and equality.
 */
package com.seldavel.caiyiquan.event;

import lombok.Data;

/**
 * 招聘详情页中的描述内容
 */
@Data
public class ZhaoPinDescEvent {
    private String msg;
}
