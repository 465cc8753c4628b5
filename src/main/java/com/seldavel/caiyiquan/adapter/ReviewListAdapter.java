/*
 * Binds each discussion entry to a review row: circular avatar, user name, a star rating, a
 * creation time and the discussion text.
 */
package com.seldavel.caiyiquan.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.helper.NewsTimeHelper;
import com.seldavel.caiyiquan.model.ActivityDiscussItem;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.CommonAdapter;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.base.ViewHolder;
import com.jallevel.baselib.config.GlideCircleTransform;
import com.jallevel.baselib.widget.RatingBar;

import java.util.List;

public class ReviewListAdapter extends CommonAdapter<ActivityDiscussItem> {

    public ReviewListAdapter(Context context, List<ActivityDiscussItem> datas) {
        super(context, R.layout.item_review, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ActivityDiscussItem activityDiscussItem, int position) {
        ImageView imgHead = holder.getView(R.id.imgHead);
        // The avatar path goes through Api.getPic and is cropped to a circle, with icon_head shown
        // until the photo loads.
        Glide.with(mContext)
                .load(Api.getPic(activityDiscussItem.getPhotoID()))
                .bitmapTransform(new GlideCircleTransform(mContext))
                .placeholder(R.mipmap.icon_head)
                .dontAnimate()
                .into(imgHead);

        holder.setText(R.id.tvName, activityDiscussItem.getUserName());
        RatingBar ratingBar = holder.getView(R.id.rating_bar);
        // Every row shows five stars; the rating does not come from the item's data.
        ratingBar.setStar(5F);
        TextView tvTime= holder.getView(R.id.tvTime);
        // Whether or not timeLogic throws, tvTime ends up holding the raw creation time string.
        try {
            NewsTimeHelper.timeLogic(activityDiscussItem.getCreationTime());
            tvTime.setText(activityDiscussItem.getCreationTime());
        }catch (Exception e)
        {
            tvTime.setText(activityDiscussItem.getCreationTime());
        }
        // Content is set as plain text, unlike the news search rows, which convert expression
        // codes into spans.
        holder.setText(R.id.tvContent, activityDiscussItem.getDisContent());
    }
}
