/*
 * Entry in a followed-users list, with profile fields and creation time kept as plain strings;
 * Lombok generates the accessors.
 */
package com.seldavel.caiyiquan.model;

import lombok.Data;

/**
 * 我的关注接口返回实体
 */
@Data
public class MyFocusItem {
    private String rownum;

    private String Id;//关注列表id

    private Integer UID;//用户id

    /**
     * UID and ToUID are boxed, so either may be null when the response omits it.
     */
    private Integer ToUID;//用户id

    private String UserName;//用户名

    private String UserNickName;//用户昵称

    private String Address;

    private String Birthday;

    private String Gender;

    private String Phone;

    private String Avatar;
    private String CreationTime;

}
