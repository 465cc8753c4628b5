/*
 * Serializable art category whose ID, name and creation time are all strings.
 */
package com.seldavel.caiyiquan.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 门类
 */
@Data
public class ArtCategoryItem implements Serializable{
    private String CategoryID;
    private String CategoryName;
    private String CreateTime;

}
