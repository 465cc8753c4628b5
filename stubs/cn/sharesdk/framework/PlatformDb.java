// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb (share and sign-in SDK, not served).
// No account is ever signed in here, so the data is always empty.
package cn.sharesdk.framework;

/**
 * 平台授权后保存的用户数据
 */
public class PlatformDb {

    public String exportData() {
        return "{}";
    }

    public String getUserIcon() {
        return null;
    }

    public String getUserGender() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserId() {
        return null;
    }
}
