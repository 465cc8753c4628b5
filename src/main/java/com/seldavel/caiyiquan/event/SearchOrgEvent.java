/*
 * Serializable event object holding province, city and district IDs plus an AuthType string for an
 * organisation search.
 */
package com.seldavel.caiyiquan.event;

import java.io.Serializable;

import lombok.Data;

@Data
//自定义Event对象，用户发送消息出去
public class SearchOrgEvent implements Serializable {
    private String ProvinceID;
    private String CityID;
    private String DistrictID;
    private String AuthType;


    /**
     * All four fields start as empty strings, so an unset filter reads as "" rather than null.
     */
    public SearchOrgEvent() {
        this.ProvinceID = "";
        this.CityID = "";
        this.DistrictID = "";
        this.AuthType = "";
    }
}
