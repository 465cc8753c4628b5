/*
 * Serializable tab record with Lombok-generated accessors.
 */
package com.seldavel.caiyiquan.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class TabItem implements Serializable{
    private String ID;
    private String TabName;
    private String CategoryID;
    /**
     * Starts false, so a new tab is unselected; being a Boolean, it can still be set to null.
     */
    private Boolean isSelect=false;

}
