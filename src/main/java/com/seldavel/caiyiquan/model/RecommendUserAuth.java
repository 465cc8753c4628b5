/*
 * Recommended user's authentication entry extending BaseModel; Lombok generates accessors for
 * every field except the hand-written Gender getter, which supplies a fallback value.
 */
package com.seldavel.caiyiquan.model;

import com.jallevel.baselib.utils.StringUtil;

import lombok.Data;

/**
 * 推荐用户认证
 */
@Data
public class RecommendUserAuth extends BaseModel{
    /**
     * ID
     */
    private String AuthID;
    private String AutoID;
    /**
     * 类型
     */
    private Integer Category;
    /**
     * 城市名称
     */
    private String CityName;
    /**
     * 昵称
     */
    private String NickName;
    /**
     * 电话
     */
    private String Phone;
    /**
     * 头像路径
     */
    private String PhotoUrl;
    /**
     * 真实姓名
     */
    private String RealName;
    /**
     * 排序
     */
    private Integer Sort;
    /**
     * 用户id
     */
    private String UserID;
    /**
     * 认证类型
     */
    private String AuthType;
    /**
     * ArtCategory and ArtCategoryString are both strings, kept as separate fields.
     */
    private String ArtCategory;
    private String  ArtCategoryString;
    private String Gender;

    /**
     * 性别为空时默认返回"女"
     */
    public String getGender() {
        // Only the returned value is substituted, while the stored field stays empty, and Lombok
        // still generates setGender because only the getter is written here.
        return StringUtil.isEmpty(Gender)?"女":Gender;
    }
}
