/*
 * Response envelope with Lombok-generated accessors; getList and getData turn Content into text
 * with toString, parse it into a list or one object, and return null when Content is null.
 */
package com.jallevel.baselib.model;

import com.jallevel.baselib.utils.FastJsonUtils;

import java.util.List;

@lombok.Data
public class Result {

    /**
     * 状态码
     */
    private Integer Code;

    /**
     * 返回对象
     */
    private Object Content;

    private String Message;

    public <T> List<T> getList(Class<T> clz) {
        return Content == null ? null : FastJsonUtils.toList(Content.toString(), clz);
    }

    public <T> T getData(Class<T> t){
        return Content == null ? null : FastJsonUtils.parseObject(Content.toString(), t);
    }

}
