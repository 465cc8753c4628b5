/*
 * Serializable blog category whose BlogCategoryID is a nullable Integer, not a String.
 */
package com.seldavel.caiyiquan.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 博客类别
 */
@Data
public class ArtBlogCategory implements Serializable{
    private Integer BlogCategoryID;
    private String CategoryName;
    private String CategoryDesc;
}
