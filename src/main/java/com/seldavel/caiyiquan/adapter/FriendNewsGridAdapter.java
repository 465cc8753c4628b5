/*
 * Feeds an array of image paths to a grid, one Glide-loaded ImageView per cell.
 */
package com.seldavel.caiyiquan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.R;

/**
 * 动态图片九宫格
 */
public class FriendNewsGridAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount is 0 before initData; the array passed in later is kept as is.
     */
    String[] urls = new String[0];

    public void initData(String[] urls) {
        this.urls = urls;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return urls.length;
    }

    @Override
    public Object getItem(int i) {
        return urls[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // The inflated layout's root must be an ImageView, because getView casts it.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_friend_news_grid, viewGroup, false);
        }
        // dontAnimate skips the fade when a recycled cell gets a new image; the placeholder shows
        // until loading ends.
        Glide.with(viewGroup.getContext())
                .load(Api.getPic(urls[i]))
                .placeholder(R.mipmap.test1)
                .dontAnimate()
                .into((ImageView) view);
        return view;
    }
}
