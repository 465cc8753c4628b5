/*
 * Holds one user's submitted authentication details as plain strings: identity and profile fields,
 * then nine photo IDs in groups A, B and C of three each. It is serializable so it can be passed
 * or stored whole.
 */
package com.seldavel.caiyiquan.model.param;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from every field; the
 * capitalized names give accessors such as getUserID and setAPhoto1ID.
 */
@Data
public class UserAuth implements Serializable {

    /**
     * 用户id
     */
    private String UserID;

    private String Type;

    /**
     * 昵称
     */
    private String NickName;

    /**
     * 真实姓名
     */
    private String RealName;

    /**
     * 联系电话
     */
    private String Phone;

    /**
     * 生日
     */
    private String Birthday;

    /**
     * 学校名称
     */
    private String School;

    /**
     * 专业
     */
    private String Major;

    /**
     * 擅长
     */
    private String Specialty;

    private String Author;

    private String APhoto1ID;

    private String APhoto2ID;

    private String APhoto3ID;

    private String BPhoto1ID;

    private String BPhoto2ID;

    private String BPhoto3ID;

    private String CPhoto1ID;

    private String CPhoto2ID;

    private String CPhoto3ID;

}
