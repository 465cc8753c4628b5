/*
 * Lists location choices and highlights the one marked as selected; the selection flag is kept on
 * each LocationAddress item, not in the adapter. Callers load items with initData, mark a row with
 * setupChooseStatus and empty the list with clearData. Each of these calls notifyDataSetChanged so
 * the list redraws.
 */
package com.seldavel.caiyiquan.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.model.LocationAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择列表
 */

public class SelectAddressAdapter extends BaseAdapter {

    /**
     * Shared by every getView call and reassigned each time, so it only holds the holder of the
     * row currently being bound.
     */
    ViewHolder viewHolder = null;
    List<LocationAddress> locationAddressList = new ArrayList<>();

    public void initData(List<LocationAddress> locationAddressList) {
        // The caller's list is kept by reference, so clearData and setupChooseStatus change that
        // same list.
        this.locationAddressList = locationAddressList;
        notifyDataSetChanged();
    }

    public void clearData() {
        locationAddressList.clear();
        notifyDataSetChanged();
    }

    /**
     * Clears the flag on every item and then sets it on position, so at most one item is selected;
     * a position outside the list throws.
     */
    public void setupChooseStatus(int position) {
        if (locationAddressList != null) {
            for (int i = 0; i < locationAddressList.size(); i++) {
                locationAddressList.get(i).setIsSelect(false);
            }
            locationAddressList.get(position).setIsSelect(true);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return locationAddressList.size();
    }

    @Override
    public Object getItem(int i) {
        return locationAddressList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LocationAddress location=locationAddressList.get(i);
        // A new row is inflated, and its holder stored as the tag, only when no recycled view is
        // offered; recycled rows reuse the holder in their tag.
        if (view==null){
            view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_address,null);
            viewHolder=new ViewHolder();
            viewHolder.tvName= (TextView) view.findViewById(R.id.tvName);
            viewHolder.parentLayout= (RelativeLayout) view.findViewById(R.id.parentLayout);
            view.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) view.getTag();
        }

        viewHolder.tvName.setText(location.getLocationName());
        // Both branches set the background and the text color, so a recycled row never keeps the
        // colors of its previous item; the selected row uses lightGrey and a fixed hex text color.
        if (location.getIsSelect()){
            viewHolder.parentLayout.setBackgroundColor(viewGroup.getContext().getResources().getColor(R.color.lightGrey));
            viewHolder.tvName.setTextColor(Color.parseColor("#abcd05"));
        }else{
            viewHolder.parentLayout.setBackgroundColor(viewGroup.getContext().getResources().getColor(R.color.white));
            viewHolder.tvName.setTextColor(viewGroup.getContext().getResources().getColor(R.color.txtColor));
        }

        return view;
    }

    class ViewHolder {
        TextView tvName;
        RelativeLayout parentLayout;
    }
}
