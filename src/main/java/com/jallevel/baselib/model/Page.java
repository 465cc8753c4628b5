package com.jallevel.baselib.model;

/**
 * 列表接口在 Message 里返回的分页信息
 */
@lombok.Data
public class Page implements IPage {
    private Integer PageCount;
    private Integer TotalSize;
    private Integer PageSize;
    private Integer PageNo;
}
