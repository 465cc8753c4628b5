/*
 * Shows followed users as rows with a circular avatar and nickname, reusing row views through a
 * ViewHolder stored in the view tag. initData only changes the list and never calls
 * notifyDataSetChanged, so callers must do that afterwards.
 */
package com.seldavel.caiyiquan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallevel.baselib.config.GlideCircleTransform;
import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.model.MyFocusItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注列表
 */
public class MyConcernAdapter extends BaseAdapter {

    List<MyFocusItem> myFocusItemList = new ArrayList<>();

    /**
     * 刷新时替换列表，加载更多时追加
     */
    public void initData(List<MyFocusItem> items, Boolean isRefresh) {
        // isRefresh is unboxed, so it must not be null.
        if (isRefresh) {
            myFocusItemList.clear();
        }
        // E.g. a refresh with 10 items leaves 10; a following load-more with 10 leaves 20.
        myFocusItemList.addAll(items);
    }

    @Override
    public int getCount() {
        return myFocusItemList.size();
    }

    @Override
    public Object getItem(int i) {
        return myFocusItemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_concern, null);
            viewHolder = new ViewHolder();
            viewHolder.headImg = (ImageView) view.findViewById(R.id.imgHead);
            viewHolder.tvName = (TextView) view.findViewById(R.id.tvName);
            // Later calls with a recycled view take the holder back from the tag instead of
            // looking views up again.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        MyFocusItem item = myFocusItemList.get(i);
        viewHolder.tvName.setText(item.getUserNickName());
        // Crops the avatar into a circle and shows the default head icon until it loads.
        Glide.with(viewGroup.getContext())
                .load(Api.getPic(item.getAvatar()))
                .bitmapTransform(new GlideCircleTransform(viewGroup.getContext()))
                .placeholder(R.mipmap.icon_head)
                .dontAnimate()
                .into(viewHolder.headImg);
        return view;
    }

    class ViewHolder {
        TextView tvName;
        ImageView headImg;
    }
}
