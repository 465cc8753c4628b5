// Stand-in for the Hyphenate chat SDK's EMMessage: a text message from the current user.
package com.hyphenate.chat;

public class EMMessage {
    public enum ChatType {
        Chat, GroupChat
    }

    private final String from;
    private final String to;
    private final EMTextMessageBody body;
    private ChatType chatType = ChatType.Chat;

    private EMMessage(String from, String to, EMTextMessageBody body) {
        this.from = from;
        this.to = to;
        this.body = body;
    }

    /**
     * @param username the receiver: a user, or a group id for a group chat
     */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.requireUser(), username, new EMTextMessageBody(content));
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public EMTextMessageBody getBody() {
        return body;
    }
}
