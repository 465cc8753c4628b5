/*
 * Search filters for organisations, held as strings; Lombok's @Data generates the accessors,
 * equals, hashCode and toString.
 */
package com.seldavel.caiyiquan.model.param;

import java.io.Serializable;

import lombok.Data;

@Data
public class SearchOrgParam implements Serializable {
    private String Key;
    private String ProvinceID;
    private String CityID;
    private String DistrictID;
    private String AuthType;
}
