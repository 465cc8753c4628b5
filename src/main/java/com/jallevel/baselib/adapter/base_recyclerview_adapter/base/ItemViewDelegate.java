/*
 * Describes one row type for MultiItemTypeAdapter: its layout, a match test for each item, and
 * data binding.
 */
package com.jallevel.baselib.adapter.base_recyclerview_adapter.base;

/**
 * 一种条目类型：布局、是否处理该条目、绑定数据
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
