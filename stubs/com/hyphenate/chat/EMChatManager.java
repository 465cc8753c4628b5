// Stand-in for the Hyphenate chat SDK's EMChatManager: every message sent in this process is kept
// in memory, so the receiver sees it in its conversation when logged in.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMChatManager {
    private final List<EMMessage> messages = new ArrayList<>();

    /**
     * Conversations are always in memory, so there is nothing to load.
     */
    public void loadAllConversations() {
    }

    public synchronized void sendMessage(EMMessage message) {
        messages.add(message);
    }

    /**
     * The current user's conversation with a user, or a group's by its id.
     */
    public synchronized EMConversation getConversation(String username) {
        String me = EMClient.getInstance().getCurrentUser();
        List<EMMessage> list = new ArrayList<>();
        for (EMMessage m : messages) {
            boolean group = m.getChatType() == EMMessage.ChatType.GroupChat;
            if (group ? m.getTo().equals(username)
                    : m.getFrom().equals(me) && m.getTo().equals(username)
                    || m.getFrom().equals(username) && m.getTo().equals(me)) {
                list.add(m);
            }
        }
        // Never null here; the SDK returns null for an unknown conversation.
        return new EMConversation(list);
    }
}
