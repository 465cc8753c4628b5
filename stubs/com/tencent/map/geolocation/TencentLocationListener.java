// Stand-in for Tencent location SDK's com.tencent.map.geolocation.TencentLocationListener (not served).
package com.tencent.map.geolocation;

/**
 * 位置监听器, error 为 0 表示定位成功
 */
public interface TencentLocationListener {

    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
