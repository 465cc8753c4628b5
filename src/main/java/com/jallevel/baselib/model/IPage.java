/*
 * Read-only paging contract: page count, total size, page size, page number.
 */
package com.jallevel.baselib.model;

public interface IPage {
    Integer getPageCount();

    Integer getTotalSize();

    Integer getPageSize();

    Integer getPageNo();
}
