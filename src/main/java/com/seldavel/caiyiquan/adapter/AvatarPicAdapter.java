/*
 * Drives a grid of avatar thumbnails that ends in an add tile while fewer than max images are
 * present. getCount and getItemViewType share the same test, so the extra position is always the
 * add tile. getView inflates either a thumbnail row or the add row for each position.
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
import com.seldavel.caiyiquan.model.AvatarItem;
import com.jallevel.baselib.config.CornersTransform;

import java.util.ArrayList;
import java.util.List;

public class AvatarPicAdapter extends BaseAdapter {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_ITEM = 0;
    List<AvatarItem> bitmapList = new ArrayList<>();
    /**
     * Defaults to 9; setMax changes it without refreshing the grid.
     */
    int max = 9;

    public List<AvatarItem> getBitmapList() {
        return bitmapList;
    }

    /**
     * 设置最大允许可以选择的图片数
     */
    public void setMax(int max) {
        this.max = max;
    }

    /**
     * Keeps the caller's list itself, not a copy; a null argument leaves the current list in
     * place.
     */
    public void initBitmapList(List<AvatarItem> imageItemList) {
        if (imageItemList != null)
            this.bitmapList = imageItemList;
    }

    @Override
    public int getCount() {
        // Example: with max 9 and 3 images there are 4 positions, the last being the add tile.
        // With 9 images there are 9 and no add tile.
        return bitmapList.size() < max ? bitmapList.size() + 1 : bitmapList.size();
    }

    @Override
    public Object getItem(int position) {
        return bitmapList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        // True only for the position just past the last image, and only while below max.
        if (bitmapList.size() < max && position == bitmapList.size())
            return TYPE_ADD;
        else
            return TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        int type = getItemViewType(position);
        View rowView;
        if (type == TYPE_ITEM) {
            rowView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_avatar_photo, null);
            ImageView imageView = (ImageView) rowView.findViewById(R.id.add_img);
            if (position != bitmapList.size()) {
                // The thumbnail address is resolved through Api.getPic, then drawn with rounded
                // corners.
                Glide.with(viewGroup.getContext()).load(Api.getPic(bitmapList.get(position).getPictureThumbURL())).dontAnimate().bitmapTransform(new CornersTransform(viewGroup.getContext())).into(imageView);
            }
        } else {
            rowView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo_add_icon_avatar, null);
        }
        return rowView;
    }


    OnRemoveAvatarListener onRemoveAvatarListener;

    public void setOnRemoveAvatarListener(OnRemoveAvatarListener onRemoveAvatarListener) {
        this.onRemoveAvatarListener = onRemoveAvatarListener;
    }

    public interface OnRemoveAvatarListener {
        void remove(String url);
    }
}
