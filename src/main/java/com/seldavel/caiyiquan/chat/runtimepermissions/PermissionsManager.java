/*
 * Keeps one shared record of runtime permission results, mapping each permission name to GRANTED
 * or DENIED. getInstance creates the instance on first use, and both methods are synchronized.
 */
package com.seldavel.caiyiquan.chat.runtimepermissions;

import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 运行时权限：记录每个权限的授权结果
 */
public class PermissionsManager {
    private static PermissionsManager instance;
    private final Map<String, Permissions> states = new HashMap<>();

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        // The arrays are read in step, so results must be at least as long as permissions. Any
        // result other than PERMISSION_GRANTED counts as denied, and a later report for a name
        // replaces the earlier one.
        for (int i = 0; i < permissions.length; i++) {
            states.put(permissions[i], results[i] == PackageManager.PERMISSION_GRANTED
                    ? Permissions.GRANTED : Permissions.DENIED);
        }
    }
}
