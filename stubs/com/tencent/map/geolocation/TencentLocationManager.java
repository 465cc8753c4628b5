// Stand-in for Tencent location SDK's com.tencent.map.geolocation.TencentLocationManager (not served).
// The device's position comes from Java system properties, read at each callback:
//   standin.location       the fix, "key=value" pairs split by ';': lat, lng (both needed for a fix),
//                          name, address, province, city, district, town, village, street, streetNo
//                          e.g. "lat=23.02;lng=113.75;province=广东省;city=东莞市;district=南城区"
//   standin.location.pois  nearby places, split by '|', each in the same form with the keys
//                          name, address, lat, lng, catalog, distance, uid, direction;
//                          given only to REQUEST_LEVEL_POI requests
// A registered listener gets onLocationChanged on the main thread at once and then every interval
// of its request until removeUpdates. With no lat/lng set there is no fix: error 2 (as the SDK's
// "GPS, Wi-Fi or cell failure") with an empty location.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TencentLocationManager {

    private static TencentLocationManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> updates = new HashMap<>();

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /**
     * 注册位置监听器, 返回 0 表示注册成功; 同一监听器再次注册时替换原来的请求
     */
    public int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
        removeUpdates(listener);
        Runnable update = new Runnable() {
            @Override
            public void run() {
                // 先排好下一次, 监听器在回调里 removeUpdates 时会一并取消
                handler.postDelayed(this, request.interval);
                deliver(request, listener);
            }
        };
        updates.put(listener, update);
        handler.post(update);
        // Always 0 here; the SDK gives a nonzero code when it can't register.
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable update = updates.remove(listener);
        if (update != null) {
            handler.removeCallbacks(update);
        }
    }

    private void deliver(TencentLocationRequest request, TencentLocationListener listener) {
        Map<String, String> fix = TencentLocation.parse(System.getProperty("standin.location", ""));
        List<TencentPoi> pois = new ArrayList<>();
        if (!fix.containsKey("lat") || !fix.containsKey("lng")) {
            listener.onLocationChanged(new TencentLocation(new HashMap<String, String>(), pois), 2, "no fix");
            return;
        }
        if (request.requestLevel == TencentLocationRequest.REQUEST_LEVEL_POI) {
            for (String poi : System.getProperty("standin.location.pois", "").split("\\|")) {
                if (!poi.trim().isEmpty()) {
                    pois.add(new TencentLocation.Poi(TencentLocation.parse(poi)));
                }
            }
        }
        listener.onLocationChanged(new TencentLocation(fix, pois), 0, "OK");
    }
}
