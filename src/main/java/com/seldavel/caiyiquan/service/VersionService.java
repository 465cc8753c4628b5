/*
 * Parses the version-check response. When the server reports success with a version newer than the
 * installed version name, it hands that version's URL, number and description to UpdateManger.
 * Otherwise it tells the user the app is current.
 */
package com.seldavel.caiyiquan.service;

import android.widget.Toast;

import com.allenliu.versionchecklib.core.AVersionService;
import com.jallevel.baselib.constanst.StatusCode;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.utils.AppUtil;
import com.jallevel.baselib.utils.FastJsonUtils;
import com.seldavel.caiyiquan.helper.UpdateManger;
import com.seldavel.caiyiquan.model.Version;

/**
 * 版本检查服务: 收到 GetSysVersion 的回应, 服务器上的版本比本机新时弹出更新对话框
 */
public class VersionService extends AVersionService {

    @Override
    public void onResponses(AVersionService service, String response) {
        Result result = FastJsonUtils.toBean(response, Result.class);
        // A response that cannot be parsed, has no code, or has a non-success code returns without
        // any message.
        if (result == null || result.getCode() == null || !result.getCode().equals(StatusCode.SUCCESS)) {
            return;
        }
        Version version = result.getData(Version.class);
        // A null version or a version that is not newer falls through to the up-to-date toast.
        if (version != null && version.getVersion() != null
                && compare(version.getVersion(), AppUtil.getVersionName(service)) > 0) {
            new UpdateManger(service, version.getUrl())
                    .checkUpdateInfo(version.getVersion(), version.getDescription(), false);
        } else {
            Toast.makeText(service, "已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 逐段比较 "1.2.10" 这样的版本号, 段内的非数字字符不计, 缺的段按 0
     */
    private static int compare(String a, String b) {
        // Example: "1.2.10" against "1.2.9" reads as 1, 2, 10 versus 1, 2, 9, so the third segment
        // returns 1 and the server copy counts as newer. "1.2" against "1.2.0" returns 0 because
        // the missing segment reads as 0.
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = part(x, i) - part(y, i);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        // Every non-digit is stripped, so a segment "0-beta" reads as 0 and an all-letter segment
        // also reads as 0.
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
