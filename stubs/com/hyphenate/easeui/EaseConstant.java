// Stand-in for the EaseUI kit's EaseConstant: the chat screens' extras.
package com.hyphenate.easeui;

public class EaseConstant {
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;

    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final String EXTRA_USER_ID = "userId";
}
