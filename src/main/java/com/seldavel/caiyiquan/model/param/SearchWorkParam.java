/*
 * Search filters for work entries; Lombok's @Data generates the accessors, equals, hashCode and
 * toString.
 */
package com.seldavel.caiyiquan.model.param;

import java.io.Serializable;

import lombok.Data;

@Data
public class SearchWorkParam implements Serializable {
    private String type;
    private String JobType;
    private String ProvinceID;
    private String CityID;
    private String DistrictID;
    private String Key;
    private String School;
    private String Job;
    private String ArtCategory;
    private String Gender;
    /**
     * Has no default, so it stays null until set.
     */
    private Integer StartAge;
    /**
     * Starts at 60 for every new instance unless a setter overrides it.
     */
    private Integer EndAge=60;
    /**
     * Starts false rather than null.
     */
    private Boolean flag=false;
}
