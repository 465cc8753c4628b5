/*
 * Holds one job posting or job-seeking entry as plain string fields. Lombok @Data generates the
 * accessors, equals, hashCode and toString, and the class is Serializable, so an entry can be
 * passed along as a whole.
 */
package com.seldavel.caiyiquan.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 招聘 / 应聘信息
 */
@Data
public class ZhaoPinItem implements Serializable {
    /**
     * 招聘 或 应聘
     */
    private String InfoType;
    private String PublishUserId;
    private String UserNickName;
    private String AvatarUrl;
    private String Gender;
    private String Age;
    private String UserTabs;
    private String Job;
    private String JobType;
    private String JobDescription;
    private String Salary;
    private String Education;
    private String City;
    private String District;
    private String Distance;
    private String CompanyPhotosUrl;
    private String CreatedTime;
    private String UpdatedTime;
}
