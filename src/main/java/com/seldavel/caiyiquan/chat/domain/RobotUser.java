/*
 * EaseUser whose username is lowercased on construction; null usernames throw.
 */
package com.seldavel.caiyiquan.chat.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {

    public RobotUser(String username) {
        super(username.toLowerCase());
    }

}
