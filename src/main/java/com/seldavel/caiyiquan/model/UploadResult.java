/*
 * Carries one uploaded picture's ids, URLs, dates and type as strings; Lombok's @Data generates
 * accessors and equality.
 */
package com.seldavel.caiyiquan.model;

import lombok.Data;

@Data
public class UploadResult {

    private String Id;
    private String UserID;
    private String PictureURL;
    private String PictureThumbURL;
    private String UpdateDate;
    private String CreationDate;
    private String PictureType;
    private String Avatar;
}
