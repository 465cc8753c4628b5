/*
 * Serializable location node linking to a parent by ID, with coordinates held as strings and
 * Lombok-generated accessors.
 */
package com.seldavel.caiyiquan.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class LocationAddress implements Serializable{
    private String LocationID;

    private String ParentID;

    private String LocationName;

    private String Sort;

    private String Lng;

    private String Lat;

    /**
     * Starts false instead of null, so unselected is the default.
     */
    private Boolean isSelect = false;

}
