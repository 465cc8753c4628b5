// Stand-in for the Hyphenate chat SDK's EMContactManager: contacts kept in memory. Adding a
// contact makes the two users contacts of each other at once (there is no one to accept).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMContactManager {
    private final Map<String, Set<String>> contacts = new HashMap<>();

    public synchronized void addContact(String username, String reason) {
        String me = EMClient.requireUser();
        if (me.equals(username)) {
            throw new IllegalArgumentException("can't add yourself");
        }
        contactsOf(me).add(username);
        contactsOf(username).add(me);
    }

    public synchronized List<String> getAllContactsFromServer() {
        return new ArrayList<>(contactsOf(EMClient.getInstance().getCurrentUser()));
    }

    /**
     * Nothing puts users on a blacklist here, so it is always empty.
     */
    public List<String> getBlackListUsernames() {
        return new ArrayList<>();
    }

    private Set<String> contactsOf(String username) {
        Set<String> set = contacts.get(username);
        if (set == null) {
            contacts.put(username, set = new LinkedHashSet<>());
        }
        return set;
    }
}
