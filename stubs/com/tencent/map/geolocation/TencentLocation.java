// Stand-in for Tencent location SDK's com.tencent.map.geolocation.TencentLocation (not served).
// A fix built by TencentLocationManager from the standin.location settings; a missing field is "".
package com.tencent.map.geolocation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the SDK, where TencentLocation is an interface, this stub is a class that only the stub
 * manager builds, from its settings.
 */
public class TencentLocation {

    private final Map<String, String> values;
    private final List<TencentPoi> poiList;

    TencentLocation(Map<String, String> values, List<TencentPoi> poiList) {
        this.values = values;
        this.poiList = poiList;
    }

    public double getLatitude() {
        return number(values, "lat");
    }

    public double getLongitude() {
        return number(values, "lng");
    }

    public String getName() {
        return text(values, "name");
    }

    public String getAddress() {
        return text(values, "address");
    }

    public String getProvince() {
        return text(values, "province");
    }

    public String getCity() {
        return text(values, "city");
    }

    public String getDistrict() {
        return text(values, "district");
    }

    public String getTown() {
        return text(values, "town");
    }

    public String getVillage() {
        return text(values, "village");
    }

    public String getStreet() {
        return text(values, "street");
    }

    public String getStreetNo() {
        return text(values, "streetNo");
    }

    /**
     * 附近的 POI, 只在 REQUEST_LEVEL_POI 级别的请求里有
     */
    public List<TencentPoi> getPoiList() {
        return poiList;
    }

    /**
     * "key=value;key=value" 解析为 Map
     */
    static Map<String, String> parse(String setting) {
        Map<String, String> values = new HashMap<>();
        for (String pair : setting.split(";")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                values.put(pair.substring(0, i).trim(), pair.substring(i + 1).trim());
            }
        }
        return values;
    }

    private static String text(Map<String, String> values, String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    private static double number(Map<String, String> values, String key) {
        String value = values.get(key);
        // A malformed lat, lng or distance setting throws NumberFormatException here, which the
        // SDK's getters never do.
        return value == null ? 0 : Double.parseDouble(value);
    }

    static class Poi implements TencentPoi {
        private final Map<String, String> values;

        Poi(Map<String, String> values) {
            this.values = values;
        }

        @Override
        public String getAddress() {
            return text(values, "address");
        }

        @Override
        public String getName() {
            return text(values, "name");
        }

        @Override
        public String getCatalog() {
            return text(values, "catalog");
        }

        @Override
        public double getDistance() {
            return number(values, "distance");
        }

        @Override
        public double getLatitude() {
            return number(values, "lat");
        }

        @Override
        public double getLongitude() {
            return number(values, "lng");
        }

        @Override
        public String getUid() {
            return text(values, "uid");
        }

        @Override
        public String getDirection() {
            return text(values, "direction");
        }
    }
}
