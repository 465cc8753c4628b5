/*
 * Event object pairing a FriendNewsItem with a msg string, both reachable through Lombok
 * accessors.
 */
package com.seldavel.caiyiquan.event;

import com.seldavel.caiyiquan.model.FriendNewsItem;

import lombok.Data;

@Data
public class RefreshFriendNewsEvent {
    private FriendNewsItem item;
    private String msg;
}
