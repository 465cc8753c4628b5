/*
 * Grid adapter for tag items that draws each tag with a selected or unselected background and text
 * color, depending on the item's flag. Data comes in either by reference through initData or as
 * the selected subset through initSelectData. Neither call notifies the view, so callers refresh
 * it themselves.
 */
package com.seldavel.caiyiquan.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.model.TabItem;

import java.util.ArrayList;
import java.util.List;

public class TagGridAdapter extends BaseAdapter {

    List<TabItem> tabItemList=new ArrayList<>();

    public void initData(List<TabItem> tabItems){
        this.tabItemList=tabItems;
    }

    /**
     * Returns the live list, not a copy; changes made to it show on the next redraw.
     */
    public List<TabItem> getTabItemList() {
        return tabItemList;
    }

    /**
     * Clears the current list and then keeps only the items whose flag is set, in input order; the
     * list that gets cleared is the one last passed to initData, if any.
     */
    public void initSelectData(List<TabItem> tabItems){
        tabItemList.clear();
        for (TabItem tabItem:tabItems ){
            if (tabItem.getIsSelect()){
                tabItemList.add(tabItem);
            }
        }
    }

    @Override
    public int getCount() {
        return tabItemList.size();
    }

    @Override
    public Object getItem(int i) {
        return tabItemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

            // A new item view is inflated on every call; the recycled view argument is not used.
            View itemView= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tag_big,null);
            TabItem tabItem=tabItemList.get(i);

            TextView textView = (TextView)itemView.findViewById(R.id.tvTag);
            textView.setText(tabItem.getTabName());
            if(tabItem.getIsSelect()){
                textView.setBackgroundDrawable(viewGroup.getResources().getDrawable(R.drawable.bg_tag_select));
                textView.setTextColor(Color.parseColor("#f4ba61"));
            }else{
                textView.setBackgroundDrawable(viewGroup.getResources().getDrawable(R.drawable.bg_tag_unselect));
                textView.setTextColor(Color.parseColor("#4e91c9"));
            }

        return itemView;
    }
}
