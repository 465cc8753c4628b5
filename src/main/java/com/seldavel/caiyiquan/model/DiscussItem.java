/*
 * Lombok data holder for one discussion entry, pairing sender and recipient user IDs and names
 * with content and creation time, all Strings.
 */
package com.seldavel.caiyiquan.model;

import lombok.Data;

@Data
public class DiscussItem {
    private String Id;

    private String ArtBlogID;
    private String UID;
    private String ToUID;
    private String DisContent;

    private String CreationTime;
    private String UserName;
    private String PhotoID;
    private String ToUserName;
}
