/*
 * Holds a group member's user ID, photo ID and nickname, with Lombok-generated accessors.
 */
package com.seldavel.caiyiquan.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class GroupMember implements Serializable {

    private String UserID;
    private String PhotoID;
    private String UserNickName;
}
