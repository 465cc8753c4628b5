/*
 * Holds one feed post with every field as a string; Lombok's @Data adds the accessors, equals,
 * hashCode and toString, and Serializable lets it be put in an Intent or Bundle.
 */
package com.seldavel.caiyiquan.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 动态列表项，"1" 表示已关注 / 已点赞
 */
@Data
public class FriendNewsItem implements Serializable {
    private String BlogId;
    private String UserID;
    private String UserNickName;
    private String PhotoID;
    private String Avatar;
    /**
     * 动态类型
     */
    private String TypeID;
    private String Blog;
    private String Address;
    private String CreationTime;
    /**
     * 原图地址，逗号分隔
     */
    private String PhotoUrl;
    /**
     * 缩略图地址，逗号分隔
     */
    private String PhotoMinUrl;
    private String Link;
    /**
     * 语音秒数
     */
    private String Second;
    /**
     * The counts are text, so callers must parse them before doing arithmetic.
     */
    private String ForwardCount;
    private String DiscussCount;
    private String UpVoteCount;
    private String ISUpVotes;
    private String IsFocus;
}
