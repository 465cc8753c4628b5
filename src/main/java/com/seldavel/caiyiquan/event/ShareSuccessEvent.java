/*
 * Carries one ArtBlogID string; Lombok derives getArtBlogID and setArtBlogID from it.
 */
package com.seldavel.caiyiquan.event;

import lombok.Data;

@Data
public class ShareSuccessEvent {
    private String ArtBlogID;
}
