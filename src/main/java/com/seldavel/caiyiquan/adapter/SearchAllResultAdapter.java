/*
 * A generic list adapter for SearchAllItem whose row layout id comes from the caller.
 */
package com.seldavel.caiyiquan.adapter;

import android.content.Context;

import com.seldavel.caiyiquan.model.SearchAllItem;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.CommonAdapter;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.base.ViewHolder;

import java.util.List;

public class SearchAllResultAdapter extends CommonAdapter<SearchAllItem> {
    public SearchAllResultAdapter(Context context, int layoutId, List<SearchAllItem> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Binds nothing, so each row stays exactly as its layout was inflated.
     */
    @Override
    protected void convert(ViewHolder holder, SearchAllItem t, int position) {
    }


}
