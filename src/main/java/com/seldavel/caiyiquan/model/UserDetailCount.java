/*
 * Holds three per-user counts as strings, so nothing here parses or checks numbers.
 */
package com.seldavel.caiyiquan.model;

import lombok.Data;

@Data
public class UserDetailCount {


    private String FollowCount;
    private String FriendCount;
    private String DynamicCount;
}
