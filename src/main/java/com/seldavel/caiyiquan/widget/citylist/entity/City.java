/*
 * Lombok data holder carrying only a city's location name.
 */
package com.seldavel.caiyiquan.widget.citylist.entity;

import lombok.Data;

/**
 * 城市
 */
@Data
public class City {
    private String LocationName;
}
