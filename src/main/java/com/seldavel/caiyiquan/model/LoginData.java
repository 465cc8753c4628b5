/*
 * Holds the logged-in user's profile and counters, with Lombok's @Data supplying the accessors,
 * equals, hashCode and toString. UserID is the only numeric field; all others, including IDs and
 * counts, are strings.
 */
package com.seldavel.caiyiquan.model;

import lombok.Data;

/**
 * 登录用户信息，UserID 为 0 表示游客
 */
@Data
public class LoginData {
    /**
     * As an int, it starts at 0 in a new instance, the value the class comment treats as a guest.
     */
    private int UserID;
    private String Phone;
    private String Password;
    private String UserNickName;
    private String PhotoID;
    private String Gender;
    private String Age;
    private String Birthday;
    /**
     * 认证类型，-1 未认证
     */
    private String AuthType;
    private String Author;
    private String OrganiName;
    private String LinkMan;
    private String LinkManPhone;
    private String School;
    private String Major;
    private String MajorTab;
    private String Expertise;
    private String ArtCategoryName;
    private String UserTabs;
    private String Remark;
    private String ProvinceID;
    private String Province;
    private String CityID;
    private String City;
    private String DistrictID;
    private String District;
    private String Address;
    /**
     * 关注数
     */
    private String AttentionSum;
    /**
     * 粉丝数
     */
    private String FansSum;
    /**
     * 动态数
     */
    private String MovingSum;
}
