/*
 * Binds each activity search result to a row that shows the activity name and its photo, cropped
 * to a circle.
 */
package com.seldavel.caiyiquan.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.model.SearchActivityItem;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.CommonAdapter;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.base.ViewHolder;
import com.jallevel.baselib.config.GlideCircleTransform;

import java.util.List;

public class SearchActivityResultAdapter extends CommonAdapter<SearchActivityItem> {

    public SearchActivityResultAdapter(Context context, List<SearchActivityItem> datas) {
        super(context, R.layout.item_search_activity_result, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SearchActivityItem searchActivityItem, int position) {
        ImageView img = holder.getView(R.id.img);
        holder.setText(R.id.tvContent,searchActivityItem.getActivityName());

        // The photo path goes through Api.getPic, icon_head fills the view until loading finishes,
        // and dontAnimate stops Glide's fade-in when the image replaces it.
        Glide.with(mContext)
                .load(Api.getPic(searchActivityItem.getPhotoUrl()))
                .bitmapTransform(new GlideCircleTransform(mContext))
                .placeholder(R.mipmap.icon_head)
                .dontAnimate()
                .into(img);
    }
}
