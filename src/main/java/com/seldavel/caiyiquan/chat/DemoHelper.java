/*
 * Lazily created singleton that keeps chat user profiles in memory, serves them to EaseUI,
 * remembers the logged-in chat user name in preferences, and builds the contact map. init must run
 * before setCurrentUserName or logout, since both write through the stored appContext.
 */
package com.seldavel.caiyiquan.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.jallevel.baselib.utils.SPUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 环信帮助类：登录用户、联系人及用户资料(昵称、头像)
 */
public class DemoHelper {
    private static final String CURRENT_USER = "hx_current_user";
    private static DemoHelper instance;

    private Context appContext;
    // 用户资料，按环信ID
    private final Map<String, EaseUser> users = new ConcurrentHashMap<>();

    /**
     * Synchronized so concurrent first calls share one instance.
     */
    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * EaseUI reads profiles from here; the user logged in before is logged in again (auto login).
     */
    public void init(Context context) {
        appContext = context;
        EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                // Returns null for a user with no saved profile.
                return users.get(username);
            }
        });
        String username = SPUtils.getPrefString(context, CURRENT_USER, "");
        // An empty stored name means no one to log in again.
        if (!username.isEmpty()) {
            // Empty password and null callback: the outcome is not reported here.
            EMClient.getInstance().login(username, "", null);
        }
    }

    public void setCurrentUserName(String username) {
        SPUtils.setPrefString(appContext, CURRENT_USER, username);
    }

    /**
     * 联系人，按环信ID
     */
    public Map<String, EaseUser> getContactList() {
        Map<String, EaseUser> contacts = new LinkedHashMap<>();
        // Each call fetches the contact names from the server; names without a saved profile get a
        // bare EaseUser.
        for (String username : EMClient.getInstance().contactManager().getAllContactsFromServer()) {
            EaseUser user = users.get(username);
            contacts.put(username, user != null ? user : new EaseUser(username));
        }
        return contacts;
    }

    public void saveEaseUser(String username, String nick, String avatar) {
        EaseUser user = new EaseUser(username);
        user.setNick(nick);
        user.setAvatar(avatar);
        // A second save for the same name replaces the earlier profile.
        users.put(username, user);
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        // Cleared first so the next init will not log this user in again.
        setCurrentUserName("");
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }
}
