/*
 * Checks with fastjson the JSON that RequestParam.createParam builds and how Result reads Content
 * back: as a list, as a single object, or as null when Content is absent.
 */
package com.jallevel.baselib.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldavel.caiyiquan.model.Banner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The body every API call sends, and how a response's Content is read back.
 */
public class RequestParamResultTest {

    @Test
    public void createParamWrapsTheQueryUnderTheFunctionName() {
        Map<String, Object> query = new HashMap<>();
        query.put("UserID", 7);
        // The body is parsed back, so the test checks fields rather than exact text or key order.
        JSONObject body = JSON.parseObject(RequestParam.createParam("GetBannerList", query));
        assertEquals("GetBannerList", body.getString("FunctionName"));
        assertEquals(7, body.getJSONObject("QueryData").getIntValue("UserID"));

        // no query: QueryData is the text "{}", not an object
        assertEquals("{}", JSON.parseObject(RequestParam.createParam("GetBannerList", null)).get("QueryData"));
    }

    @Test
    public void resultReadsContentAsListOrObject() {
        Result result = JSON.parseObject(
                "{\"Code\":0,\"Content\":[{\"Name\":\"a\"},{\"Name\":\"b\"}],\"Message\":\"\"}", Result.class);
        // Each element of the Content array becomes one Banner.
        List<Banner> banners = result.getList(Banner.class);
        assertEquals(2, banners.size());
        // Comparing with a freshly parsed Banner relies on Banner's equals comparing values.
        assertEquals(JSON.parseObject("{\"Name\":\"b\"}", Banner.class), banners.get(1));

        Result one = JSON.parseObject("{\"Code\":0,\"Content\":{\"Name\":\"a\"}}", Result.class);
        // Content given as a single object reads back equal to the first item of the list form.
        assertEquals(banners.get(0), one.getData(Banner.class));

        // With no Content, both readers return null rather than an empty result.
        Result empty = JSON.parseObject("{\"Code\":1,\"Message\":\"x\"}", Result.class);
        assertNull(empty.getList(Banner.class));
        assertNull(empty.getData(Banner.class));
    }
}
