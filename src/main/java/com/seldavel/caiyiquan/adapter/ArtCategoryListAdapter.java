/*
 * Lists blog categories by name, reusing the address-list row layout. Every row is drawn in the
 * normal text color, so no row keeps the highlight that layout may show elsewhere.
 */
package com.seldavel.caiyiquan.adapter;

import android.content.Context;
import android.widget.TextView;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.model.ArtBlogCategory;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.CommonAdapter;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.base.ViewHolder;

import java.util.List;

public class ArtCategoryListAdapter extends CommonAdapter<ArtBlogCategory> {

    public ArtCategoryListAdapter(Context context, List<ArtBlogCategory> datas) {
        super(context, R.layout.item_address_list, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ArtBlogCategory artBlogCategory, int position) {
        TextView textView= (TextView) holder.getView(R.id.tvName);
        // Set on every bind so a recycled row never carries an earlier color.
        textView.setTextColor(mContext.getResources().getColor(R.color.txtColor));
        holder.setText(R.id.tvName, artBlogCategory.getCategoryName());
    }
}
