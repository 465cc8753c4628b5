/*
 * Shows each group member ID as a row with a name and a round avatar. Both are looked up from a
 * preference string stored under that ID in the form name&image. The owner ID given to setOwer
 * gets the 群主 suffix. getView reuses recycled rows through a ViewHolder kept in the row's tag, so
 * a row is inflated only when no recycled view is passed in.
 */
package com.seldavel.caiyiquan.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.config.GlideCircleTransform;
import com.hyphenate.easeui.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员列表 Adapter
 */
public class MyGroupMemberListAdapter extends BaseAdapter {
    /**
     * Item IDs held by reference from initData; getCount and getItem read straight from this list.
     */
    List<String> myFocusItemList = new ArrayList<>();

    /**
     * Holds the holder of the row currently being bound, and getView reassigns it on every call
     * before using it.
     */
    ViewHolder viewHolder = null;

    private String ower = "";

    public void setOwer(String ower) {
        this.ower = ower;
    }

    /**
     * This does not call notifyDataSetChanged, so the caller must notify the adapter after setting
     * a new list.
     */
    public void initData(List<String> myFocusItems) {
        myFocusItemList = myFocusItems;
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
        String hxId  = myFocusItemList.get(i);
        // A null view means nothing can be recycled: the row is inflated, its two views are found
        // once and they are stored in the tag. Otherwise the tag already holds them.
        if (view == null) {

            view = LayoutInflater.from((viewGroup.getContext())).inflate(R.layout.item_my_concern, null);
            viewHolder = new ViewHolder();
            viewHolder.headImg = (ImageView) view.findViewById(R.id.imgHead);
            viewHolder.tvName = (TextView) view.findViewById(R.id.tvName);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        String data = SPUtils.getPrefString(viewGroup.getContext(), hxId, "");
        if (!data.equals("")) {
            // Example: "nick&img" gives name nick and image img. A missing key, or a value with
            // fewer than two parts such as "nick", shows the raw ID and the Api.getPic fallback.
            String[] strings = data.split("&");
            if (strings.length >= 2) {
                // ower must be non-null for this equals call, and the field starts as a non-null
                // string.
                if (ower.equals(hxId)) {
                    viewHolder.tvName.setText(strings[0] + "(群主)");
                } else {
                    viewHolder.tvName.setText(strings[0]);

                }
                Glide.with(viewGroup.getContext())
                        .load(strings[1])
                        .bitmapTransform(new GlideCircleTransform(viewGroup.getContext()))
                        .placeholder(R.mipmap.icon_head)
                        .dontAnimate()
                        .into(viewHolder.headImg);
            } else {
                if (ower.equals(hxId)) {
                    viewHolder.tvName.setText(hxId + "(群主)");
                } else {
                    viewHolder.tvName.setText(hxId);
                }
                // Every branch sets both the name and the image, so a recycled row never keeps the
                // previous member's text or picture.
                Glide.with(viewGroup.getContext())
                        .load(Api.getPic(""))
                        .bitmapTransform(new GlideCircleTransform(viewGroup.getContext()))
                        .placeholder(R.mipmap.icon_head)
                        .dontAnimate()
                        .into(viewHolder.headImg);
            }
        } else {
            if (ower.equals(hxId)) {
                viewHolder.tvName.setText(hxId + "(群主)");
            } else {
                viewHolder.tvName.setText(hxId);

            }
            Glide.with(viewGroup.getContext())
                    .load(Api.getPic(""))
                    .bitmapTransform(new GlideCircleTransform(viewGroup.getContext()))
                    .placeholder(R.mipmap.icon_head)
                    .dontAnimate()
                    .into(viewHolder.headImg);
        }

        return view;
    }

    class ViewHolder {
        TextView tvName;
        ImageView headImg;
    }
}
