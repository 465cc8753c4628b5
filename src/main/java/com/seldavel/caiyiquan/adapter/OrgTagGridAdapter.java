/*
 * Shows an array of tag strings as grid cells, one TextView per tag.
 */
package com.seldavel.caiyiquan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seldavel.caiyiquan.R;

/**
 * 用户 / 机构 标签网格
 */
public class OrgTagGridAdapter extends BaseAdapter {

    /**
     * Empty until initData, which swaps in the given array and redraws the grid.
     */
    String[] tags = new String[0];

    public void initData(String[] tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tags.length;
    }

    @Override
    public Object getItem(int i) {
        return tags[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // The inflated root must be a TextView, since getView casts it to set the tag text.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_org_tag, viewGroup, false);
        }
        ((TextView) view).setText(tags[i]);
        return view;
    }
}
