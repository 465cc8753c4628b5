/*
 * Turns the multi-type adapter into a single-layout adapter. It registers one delegate under view
 * type 0 that accepts every item, inflates layoutId and forwards binding to the abstract convert.
 */
package com.jallevel.baselib.adapter.base_recyclerview_adapter;

import android.content.Context;

import com.jallevel.baselib.adapter.base_recyclerview_adapter.base.ItemViewDelegate;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.base.ViewHolder;

import java.util.List;

/**
 * 单一布局的 RecyclerView 适配器：子类只写 convert
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        // Because isForViewType always returns true, getItemViewType gives 0 for every position.
        // Another delegate under a larger key would never be chosen.
        addItemViewDelegate(0, new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
