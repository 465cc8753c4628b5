// Stand-in for the Hyphenate (Easemob) chat SDK's EMClient: the chat service runs in memory in
// this process, without network. Login checks nothing and only records the current user.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient instance = new EMClient();

    private final EMContactManager contactManager = new EMContactManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMPushManager pushManager = new EMPushManager();

    // 当前登录的用户，未登录为""
    private volatile String currentUser = "";

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * Succeeds at once, on the calling thread; the SDK logs in asynchronously.
     */
    public void login(String username, String password, EMCallBack callback) {
        currentUser = username;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = "";
        callback.onSuccess();
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    /**
     * The logged-in user; chat calls that act for a user fail without one.
     */
    static String requireUser() {
        String user = instance.currentUser;
        if (user.isEmpty()) {
            throw new IllegalStateException("not logged in");
        }
        return user;
    }
}
