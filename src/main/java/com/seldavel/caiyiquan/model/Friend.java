/*
 * Holds one friend record as string fields. Lombok's @Data generates the accessors, equals,
 * hashCode and toString, and the class is Serializable. Two getters are written by hand and
 * replace the generated ones, so callers get defaults when the stored values are empty.
 */
package com.seldavel.caiyiquan.model;

import com.jallevel.baselib.utils.StringUtil;

import java.io.Serializable;

import lombok.Data;

@Data
public class Friend implements Serializable {

    private String rownum;

    /**
     * 好友记录的主键值
     */
    private String Id;
    /**
     * 用户ID
     */
    private String UserID;
    /**
     * 用户名
     */
    private String UserName;
    /**
     * 用户昵称
     */
    private String UserNickName;
    /**
     * 性别
     */
    private String Gender;
    /**
     * 手机号码
     */
    private String Phone;
    /**
     * 头像标识
     */
    private String PhotoID;

    private String sortLetters;
    private String suoxie;
    private String utype;
    private String authType;

    //好友备注
    private String ToUserRemark;

    /**
     * A null or empty authType reads as "0", so "" returns "0" and "2" returns "2"; setAuthType
     * still stores the raw value.
     */
    public String getAuthType() {
        return StringUtil.isEmpty(authType) ? "0" : authType;
    }

    /**
     * 依次取备注、昵称、用户名，都为空时返回"未知用户"
     */
    public String getUserNickName() {
        if (!StringUtil.isEmpty(ToUserRemark)) {
            return ToUserRemark;
        } else {

            return StringUtil.isEmpty(UserNickName) ? (StringUtil.isEmpty(UserName) ? "未知用户" : UserName) : UserNickName;
        }
    }
}
