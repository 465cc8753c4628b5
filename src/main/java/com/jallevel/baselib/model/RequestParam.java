/*
 * Builds a JSON request string that wraps a function name and its query data under fixed keys.
 */
package com.jallevel.baselib.model;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class RequestParam {

    /**
     * 创建接口请求的参数
     */
    public static String createParam(String functonName, Map<String, ?> map) {
        Map<String, Object> params = new HashMap<>();
        params.put("FunctionName", functonName);
        // A null map sends the literal string "{}" instead of an object.
        if (map == null) {
            params.put("QueryData", "{}");
        } else {
            params.put("QueryData", map);
        }
        return JSON.toJSONString(params);
    }
}
