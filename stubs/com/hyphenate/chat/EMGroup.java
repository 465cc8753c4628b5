// Stand-in for the Hyphenate chat SDK's EMGroup: a chat group; its members include the owner.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
    private final String groupId;
    private final String owner;
    String groupName;
    final List<String> members = new ArrayList<>();

    EMGroup(String groupId, String groupName, String owner) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.owner = owner;
        members.add(owner);
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getOwner() {
        return owner;
    }

    public List<String> getMembers() {
        synchronized (members) {
            return new ArrayList<>(members);
        }
    }

    public int getMemberCount() {
        synchronized (members) {
            return members.size();
        }
    }
}
