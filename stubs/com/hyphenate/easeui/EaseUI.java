// Stand-in for the EaseUI kit's EaseUI: holds the app's provider of user profiles.
package com.hyphenate.easeui;

import com.hyphenate.easeui.domain.EaseUser;

public class EaseUI {
    private static final EaseUI instance = new EaseUI();
    private EaseUserProfileProvider userProvider;

    public static EaseUI getInstance() {
        return instance;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    public interface EaseUserProfileProvider {
        /**
         * @return the user's profile, or null if unknown
         */
        EaseUser getUser(String username);
    }
}
