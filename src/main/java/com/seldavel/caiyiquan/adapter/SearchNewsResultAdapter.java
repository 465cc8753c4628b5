/*
 * Binds each news search result to a row: author nickname, blog text with expression codes turned
 * into spans by FaceConversionUtil, the date part of the creation time, and a circular avatar.
 */
package com.seldavel.caiyiquan.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.model.SearchNewsItem;
import com.seldavel.caiyiquan.utils.FaceConversionUtil;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.CommonAdapter;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.base.ViewHolder;
import com.jallevel.baselib.config.GlideCircleTransform;

import java.util.List;

public class SearchNewsResultAdapter extends CommonAdapter<SearchNewsItem> {

    public SearchNewsResultAdapter(Context context, List<SearchNewsItem> datas) {
        super(context, R.layout.item_search_news_result, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SearchNewsItem searchNewsItem, int position) {


        ImageView img = holder.getView(R.id.img);
        // 设置昵称
        holder.setText(R.id.tvName, searchNewsItem.getUserNickName());

        //设置聊天表情
        SpannableString spannableString = FaceConversionUtil.getInstace()
                .getExpressionString(mContext, searchNewsItem.getBlog());
        TextView tvContent = holder.getView(R.id.tvContent);
        tvContent.setText(spannableString);

        //聊天时间
        TextView tvTime = holder.getView(R.id.tvTime);
        try {
            // Keeps the text before the first space, so "d t" shows "d"; a value with no space is
            // shown whole.
            tvTime.setText(searchNewsItem.getCreationTime().split(" ")[0]);
        } catch (Exception e) {
            // Shows the raw value instead, which covers a null creation time that makes split
            // throw.
            tvTime.setText(searchNewsItem.getCreationTime());
        }

        // Same circular-avatar load as the other search rows, keyed by the author's photo ID.
        Glide.with(mContext)
                .load(Api.getPic(searchNewsItem.getPhotoID()))
                .bitmapTransform(new GlideCircleTransform(mContext))
                .placeholder(R.mipmap.icon_head)
                .dontAnimate()
                .into(img);

    }
}
