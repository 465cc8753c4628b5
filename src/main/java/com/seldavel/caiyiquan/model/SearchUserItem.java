/*
 * Holds one user entry as string fields, with Lombok @Data generating accessors, equals, hashCode
 * and toString; every value stays a string, including numeric-looking ones such as Age and
 * Distance.
 */
package com.seldavel.caiyiquan.model;

import com.jallevel.baselib.utils.StringUtil;

import java.io.Serializable;

import lombok.Data;

@Data
public class SearchUserItem implements Serializable{
    private String Rownum;
    private String UserRole;
    private String Gender;
    private String Phone;
    private String UserId;
    private String UserName;
    private String UserNickName;
    private String ArtCategory;
    private String UserTabs;
    private String PhotoID;
    private String Address;
    private String TotalIntegral;
    private String InvitationCode;
    private String OrganiName;
    private String Remark;
    private String School;
    private String City;
    private String Age;
    private String Distance;
    private String Major;
    private String AuthType;

    /**
     * Replaces the Lombok getter so a null or empty AuthType reads as "" instead of null.
     */
    public String getAuthType() { return StringUtil.isEmpty(AuthType) ? "" : AuthType; }
}
