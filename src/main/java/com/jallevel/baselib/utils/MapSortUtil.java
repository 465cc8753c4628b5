/*
 * Copies a string map into a TreeMap so its entries iterate in ascending key order.
 */
package com.jallevel.baselib.utils;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class MapSortUtil {

    private static class MapKeyComparator implements Comparator<String> {
        @Override
        public int compare(String str1, String str2) {
            // Plain compareTo, so uppercase letters sort first: keys b, a, C come out as C, a, b.
            return str1.compareTo(str2);
        }
    }

    /**
     * Map对象按key排序
     */
    public static Map<String, String> sortMapByKey(Map<String, String> map) {
        // Null or empty input gives null rather than an empty map.
        if (map == null || map.isEmpty()) {
            return null;
        }

        Map<String, String> sortMap = new TreeMap<String, String>(new MapKeyComparator());
        sortMap.putAll(map);
        return sortMap;
    }
}
