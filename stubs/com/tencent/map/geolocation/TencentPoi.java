// Stand-in for Tencent location SDK's com.tencent.map.geolocation.TencentPoi (not served).
package com.tencent.map.geolocation;

/**
 * 定位点附近的兴趣点
 */
public interface TencentPoi {

    String getAddress();

    String getName();

    String getCatalog();

    double getDistance();

    double getLatitude();

    double getLongitude();

    String getUid();

    String getDirection();
}
