/*
 * Serializable event object carrying a chosen address: province, city and district IDs and names,
 * plus an Address string.
 */
package com.seldavel.caiyiquan.event;

import java.io.Serializable;

import lombok.Data;

@Data
//自定义Event对象，用户发送消息出去
public class RegisterSelectAddressEvent implements Serializable {
    private String ProvinceID;
    private String CityID;
    private String DistrictID;
    private String Address;
    private String Province;
    private String City;
    private String District;

    /**
     * Every field starts as an empty string rather than null, so a reader of an unset part gets ""
     * back.
     */
    public RegisterSelectAddressEvent() {
        this.ProvinceID = "";
        this.CityID = "";
        this.DistrictID = "";
        this.Address = "";
        this.Province = "";
        this.City = "";
        this.District = "";
    }
}
