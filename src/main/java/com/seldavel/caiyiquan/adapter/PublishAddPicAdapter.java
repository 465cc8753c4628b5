/*
 * Shows a grid of picked images as rounded thumbnails, followed by one add-icon cell that
 * disappears once the list reaches max entries. The caller hands in the list through
 * initBitmapList and can change the cap with setMax. getCount and getItemViewType both compare the
 * list size to max, so they agree on where the add cell sits. Delete taps are only forwarded as
 * positions to the OnRemoveImgListener.
 */
package com.seldavel.caiyiquan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.config.CornersTransform;
import com.jallevel.baselib.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class PublishAddPicAdapter extends BaseAdapter {

    List<ImageItem> bitmapList =  new ArrayList<>();

    private static final int TYPE_ITEM = 0;

    private static final int TYPE_ADD = 1;

    int max = 9;
    public void setMax(int max){
        this.max = max;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it show up here
     * once the grid is refreshed.
     */
    public void initBitmapList(List<ImageItem> mDatas) {
        if (bitmapList != null)
            this.bitmapList=mDatas;

    }

    @Override
    public int getCount() {
        //最多选择规定数量的图片
        if (bitmapList.size() < max) {
            // With max 9 and 3 images this returns 4, and position 3 is the add cell; with 9
            // images it returns 9 and there is no add cell.
            return bitmapList.size() + 1;
        } else {
            return bitmapList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Only valid for image positions; the add cell's position is one past the end of the list.
        return bitmapList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        //最多选择规定数量的图片
        if (bitmapList.size() < max && position == bitmapList.size()) {
            return TYPE_ADD;
        }
        return TYPE_ITEM;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // 根据不同的type，使用不同的布局
        View view;
        if (type == TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_photo, null);
            final ImageView addImg = (ImageView)view.findViewById(R.id.add_img);
            final ImageView mIvDel = (ImageView) view.findViewById(R.id.ivDel);
            if(position != bitmapList.size())
            {
                Glide.with(parent.getContext())
                        .load(bitmapList.get(position).filePath)
                        .dontAnimate()
                        .bitmapTransform(new CornersTransform(parent.getContext()))
                        .into(addImg);
            }
            mIvDel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The adapter changes no data itself; the listener decides what removing this
                    // position means.
                    if (onRemoveImgListener != null) onRemoveImgListener.remove(position);
                }
            });
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_add_icon, null);
        }
        return view;
    }

    OnRemoveImgListener onRemoveImgListener;

    public interface OnRemoveImgListener {
        void remove(int position);
    }

    public void setOnRemoveImgListener(OnRemoveImgListener onRemoveImgListener) {
        this.onRemoveImgListener = onRemoveImgListener;
    }
}
