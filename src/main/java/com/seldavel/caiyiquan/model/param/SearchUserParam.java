/*
 * Search filters for users, mostly strings; Lombok's @Data supplies the accessors, equals,
 * hashCode and toString.
 */
package com.seldavel.caiyiquan.model.param;

import java.io.Serializable;

import lombok.Data;

@Data
public class SearchUserParam implements Serializable {

    private String ProvinceID;
    private String CityID;
    private String DistrictID;
    private String Key;
    private String School;
    private String MajorTab;
    private String ArtCategory;
    private String Gender;
    /**
     * Stays null unless a caller sets it.
     */
    private Integer Age;
}
