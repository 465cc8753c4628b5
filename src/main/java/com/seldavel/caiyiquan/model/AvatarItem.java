/*
 * Avatar picture record holding three URL fields and metadata, with Lombok accessors; unlike the
 * other models it is not Serializable.
 */
package com.seldavel.caiyiquan.model;

import lombok.Data;

/**

 头像图片实体类
 */
@Data
public class AvatarItem {
    private String Id;
    private String UserID;
    private String PictureURL;
    private String PictureThumbURL;
    private String PictureMinURL;
    private String UpdateDate;
    private String CreationDate;
    private String PictureType;
    private String FileFormat;
}
