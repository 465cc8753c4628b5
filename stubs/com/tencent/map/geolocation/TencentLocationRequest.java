// Stand-in for Tencent location SDK's com.tencent.map.geolocation.TencentLocationRequest (not served).
package com.tencent.map.geolocation;

/**
 * 定位请求: 回调周期和结果信息级别
 */
public class TencentLocationRequest {

    /**
     * 结果含经纬度, 行政区划和附近的 POI
     */
    public static final int REQUEST_LEVEL_POI = 4;

    long interval = 10 * 1000;
    int requestLevel;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    /**
     * 回调周期, 毫秒
     */
    public TencentLocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }
}
