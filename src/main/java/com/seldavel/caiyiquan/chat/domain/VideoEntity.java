/*
 * Plain public-field holder for one video's path, duration, size, title and ID.
 */
package com.seldavel.caiyiquan.chat.domain;

/**
 * 视频实体
 */

public class VideoEntity {

    public String filePath;
    public int duration;
    public int size;
    public String title;
    public int ID;
}
