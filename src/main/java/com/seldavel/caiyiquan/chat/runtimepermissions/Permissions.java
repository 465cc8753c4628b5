/*
 * Enumerates three permission states, visible only inside this package.
 */
package com.seldavel.caiyiquan.chat.runtimepermissions;

/**
 * 权限授权状态
 */
enum Permissions {
    GRANTED, DENIED, NOT_FOUND
}
