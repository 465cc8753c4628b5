/*
 * Holds the string keys the chat screens share: broadcast action names for contact and group
 * changes, fixed identifiers for special list entries, account-state reasons and a robot message
 * attribute key, on top of the inherited EaseUI constants.
 */
package com.seldavel.caiyiquan.chat;

import com.hyphenate.easeui.EaseConstant;

public class Constant extends EaseConstant {
    //更新联系人广播
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
    //更新群聊广播
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";

    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String CHAT_ROBOT = "item_robots";

    // 直播聊天室 房间号
    public static final String CHAT_ROOM="item_chatroom";
    public static final String GROUP_USERNAME = "item_groups";

    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String ACCOUNT_CONFLICT = "conflict";
    public static final String ACCOUNT_FORBIDDEN = "user_forbidden";

    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";



}
