// Stand-in for ShareSDK's cn.sharesdk.tencent.qzone.QZone (share and sign-in SDK, not served): only the platform name.
package cn.sharesdk.tencent.qzone;

public class QZone {

    public static final String NAME = "QZone";
}
