// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb (share and sign-in SDK, not served).
// The platform's account signed in on the device comes from the Java system property
// standin.sharesdk.<platform name>, "key=value" pairs split by ';' with the keys userId, userName,
// gender (m or f) and icon, e.g. "userId=qq-1001;userName=小明;gender=m". Unset: no account.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * 平台授权后保存的用户数据
 */
public class PlatformDb {

    private final Map<String, String> data = new HashMap<>();

    PlatformDb(String platformName) {
        String account = System.getProperty("standin.sharesdk." + platformName, "");
        for (String pair : account.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                data.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
    }

    boolean hasAccount() {
        return data.containsKey("userId");
    }

    public String exportData() {
        return com.alibaba.fastjson.JSON.toJSONString(data);
    }

    public String getUserIcon() {
        return data.get("icon");
    }

    public String getUserGender() {
        return data.get("gender");
    }

    public String getUserName() {
        return data.get("userName");
    }

    public String getUserId() {
        return data.get("userId");
    }
}
