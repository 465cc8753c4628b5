// Stand-in for the Hyphenate chat SDK's EMPushManager. There are no push notifications here; the
// nickname they would show can only be set while a user is logged in.
package com.hyphenate.chat;

public class EMPushManager {
    public boolean updatePushNickname(String nickname) {
        return !EMClient.getInstance().getCurrentUser().isEmpty();
    }
}
