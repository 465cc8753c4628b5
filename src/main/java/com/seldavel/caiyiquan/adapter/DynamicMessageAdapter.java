/*
 * Binds user activity messages to rows. Each row gets a circular avatar from PhotoID, the
 * nickname, remark and creation time, and a rounded-corner image from FileData. Both image
 * addresses go through Api.getPic and show placeholders until loaded.
 */
package com.seldavel.caiyiquan.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.model.UserMessage;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.CommonAdapter;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.base.ViewHolder;
import com.jallevel.baselib.config.CornersTransform;
import com.jallevel.baselib.config.GlideCircleTransform;

import java.util.List;

public class DynamicMessageAdapter extends CommonAdapter<UserMessage> {


    public DynamicMessageAdapter(Context context, List<UserMessage> datas) {
        super(context, R.layout.item_dynamic_message, datas);
    }

    @Override
    protected void convert(ViewHolder holder,UserMessage userMessage, int position) {
        ImageView imgHead= (ImageView) holder.getView(R.id.imgHead);
        Glide.with(mContext).load(Api.getPic(userMessage.getPhotoID())).bitmapTransform(new GlideCircleTransform(mContext)).placeholder(R.mipmap.icon_head).dontAnimate().into(imgHead);
        holder.setText(R.id.tvName,userMessage.getUserNickName());
        holder.setText(R.id.tvContent,userMessage.getRemark());
        holder.setText(R.id.tvTime,userMessage.getCreateTime());
        ImageView img= (ImageView) holder.getView(R.id.img);
        // The empty-image placeholder appears until the file image loads, and stays if it never
        // does.
        Glide.with(mContext).load(Api.getPic(userMessage.getFileData())).bitmapTransform(new CornersTransform(mContext)).placeholder(R.mipmap.icon_kong).dontAnimate().into(img);
    }

}
