// Stand-in for the Hyphenate chat SDK's EMConversation: the messages of one chat, oldest first.
package com.hyphenate.chat;

import java.util.List;

public class EMConversation {
    private final List<EMMessage> messages;

    EMConversation(List<EMMessage> messages) {
        this.messages = messages;
    }

    public List<EMMessage> getAllMessages() {
        return messages;
    }
}
