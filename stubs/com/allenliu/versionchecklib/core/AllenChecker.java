// Stand-in for AllenVersionChecker's com.allenliu.versionchecklib.core.AllenChecker (not served).
package com.allenliu.versionchecklib.core;

import android.content.Context;
import android.content.Intent;

public class AllenChecker {

    /**
     * 启动 params 里的版本检查服务, 由它去请求
     */
    public static void startVersionCheck(Context context, VersionParams params) {
        Intent intent = new Intent(context, params.service);
        intent.putExtra(AVersionService.PARAMS, params);
        context.startService(intent);
    }
}
