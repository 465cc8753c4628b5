/*
 * Holds one result of a combined search with every field as a string; ViewType names the kind of
 * result, and the grouped fields below belong to the kinds their comments name. @Data supplies the
 * accessors, equals, hashCode and toString.
 */
package com.seldavel.caiyiquan.model;

import lombok.Data;

/**
 * 综合搜索结果，ViewType 为 用户、机构、动态、活动、工作
 */
@Data
public class SearchAllItem {
    private String ViewType;
    // 用户 / 机构
    private String UserID;
    private String UserNickName;
    private String OrganiName;
    private String PhotoID;
    private String Gender;
    private String Age;
    private String City;
    private String AuthType;
    private String UserTabs;
    private String Phone;
    private String Address;
    private String Distance;
    private String Evaluation;
    // 动态
    private String BlogId;
    private String Blog;
    private String CreationTime;
    // 活动
    private String ActivityID;
    private String ActivityName;
    /**
     * "0" 官方活动
     */
    private String ActivityType;
    // 工作
    private String Job;
    private String JobType;
    private String Salary;
    private String Education;
    private String CompanyCity;
    private String CompanyDistrict;
    private String CompanyPhotosUrl;
    private String UpdatedTime;
}
