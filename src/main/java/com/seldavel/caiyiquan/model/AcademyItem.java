/*
 * Serializable academy ID and name, with accessors generated by Lombok @Data.
 */
package com.seldavel.caiyiquan.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 所在学院
 */
@Data
public class AcademyItem implements Serializable{
    private String SchoolID;
    private String SchoolName;
}
