// Stand-in for the Hyphenate chat SDK's EMGroupManager: groups kept in memory. Only the owner
// renames, destroys or changes the members of a group; the owner can't leave it.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private int lastId = 1000;

    /**
     * Groups are always in memory, so there is nothing to load.
     */
    public void loadAllGroups() {
    }

    public synchronized EMGroup createGroup(String groupName, String[] allMembers) {
        EMGroup group = new EMGroup(String.valueOf(++lastId), groupName, EMClient.requireUser());
        groups.put(group.getGroupId(), group);
        addMembers(group, allMembers);
        return group;
    }

    /**
     * The groups the current user is a member of.
     */
    public synchronized List<EMGroup> getAllGroups() {
        String me = EMClient.getInstance().getCurrentUser();
        List<EMGroup> list = new ArrayList<>();
        for (EMGroup group : groups.values()) {
            if (group.getMembers().contains(me)) {
                list.add(group);
            }
        }
        return list;
    }

    public synchronized EMGroup getGroupFromServer(String groupId) {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            // An unknown id throws an unchecked IllegalArgumentException here, and the owner and
            // member checks below throw unchecked exceptions too; Hyphenate's group calls ask the
            // chat server and report failures as the checked HyphenateException.
            throw new IllegalArgumentException("no group " + groupId);
        }
        return group;
    }

    public synchronized void changeGroupName(String groupId, String groupName) {
        ownGroup(groupId).groupName = groupName;
    }

    public synchronized void destroyGroup(String groupId) {
        groups.remove(ownGroup(groupId).getGroupId());
    }

    public synchronized void leaveGroup(String groupId) {
        EMGroup group = getGroupFromServer(groupId);
        String me = EMClient.requireUser();
        if (me.equals(group.getOwner())) {
            throw new IllegalStateException("the owner can't leave the group");
        }
        synchronized (group.members) {
            group.members.remove(me);
        }
    }

    public synchronized void addUsersToGroup(String groupId, String[] newmembers) {
        addMembers(ownGroup(groupId), newmembers);
    }

    public synchronized void removeUserFromGroup(String groupId, String username) {
        EMGroup group = ownGroup(groupId);
        if (username.equals(group.getOwner())) {
            throw new IllegalArgumentException("can't remove the owner");
        }
        synchronized (group.members) {
            group.members.remove(username);
        }
    }

    private EMGroup ownGroup(String groupId) {
        EMGroup group = getGroupFromServer(groupId);
        if (!group.getOwner().equals(EMClient.requireUser())) {
            throw new IllegalStateException("only the owner may do this");
        }
        return group;
    }

    private void addMembers(EMGroup group, String[] users) {
        synchronized (group.members) {
            for (String user : users) {
                if (!group.members.contains(user)) {
                    group.members.add(user);
                }
            }
        }
    }
}
