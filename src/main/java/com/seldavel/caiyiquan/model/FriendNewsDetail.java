/*
 * Holds one friend-feed post as string fields: the author's name, photo and gender, the post text,
 * photo ids, link, location, counts, and creation and top times. The top flag is a Boolean. Lombok
 * @Data generates the accessors, equals, hashCode and toString.
 */
package com.seldavel.caiyiquan.model;

import lombok.Data;

/**
 * Because IsTop is a Boolean wrapper, Lombok names its getter getIsTop, and it returns null when
 * the flag was never set.
 */
@Data
public class FriendNewsDetail {

    /**
     * 用户名
     */
    private String UserName;
    /**
     * 用户昵称
     */
    private String UserNickName;
    /**
     * 头像标识
     */
    private String PhotoID;
    /**
     * 性别
     */
    private String Gender;
    /**
     * 动态ID
     */
    private String BlogId;
    /**
     * 用户ID
     */
    private String UserID;
    /**
     * 类型
     */
    private String TypeID;
    /**
     * 类别
     */
    private String CategoryID;
    /**
     * 动态内容
     */
    private String Blog;
    /**
     * 城市
     */
    private String CityID;
    /**
     * 照片ID集合
     */
    private String PhotoIds;
    /**
     * 转载数量
     */
    private String ForwardCount;
    /**
     * 评论数
     */
    private String DiscussCount;
    /**
     * 点赞数
     */
    private String UpVoteCount;
    /**
     * 创建时间
     */
    private String CreationTime;
    /**
     * 纬度
     */
    private String Lat;
    /**
     * 经度
     */
    private String Lng;
    /**
     * 文章链接地址
     */
    private String Link;
    /**
     * 是否置顶
     */
    private Boolean IsTop;
    /**
     * 置顶时间
     */
    private String TopTime;

    private String PhotoUrl;

}
