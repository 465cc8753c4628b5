/*
 * Holds a picked place's address and coordinates; the boxed Doubles may be null.
 */
package com.seldavel.caiyiquan.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 选择的位置
 */
@Data
public class TencentPoiParam implements Serializable {
    private String Address;
    private Double Lat;
    private Double Lng;
}
