/*
 * Lists location points of interest by address, drawing the first row in the highlight color and
 * every other row in the normal text color.
 */
package com.seldavel.caiyiquan.adapter;

import android.content.Context;
import android.widget.TextView;

import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.CommonAdapter;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.base.ViewHolder;
import com.tencent.map.geolocation.TencentPoi;

import java.util.List;

/**
 * Description 地址列表适配器
 */
public class AddressListAdapter extends CommonAdapter<TencentPoi> {

    public AddressListAdapter(Context context, List<TencentPoi> datas) {
        super(context, R.layout.item_address_list, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TencentPoi tencentPoi, int position) {
        TextView textView= (TextView) holder.getView(R.id.tvName);
        // Both branches set the color because rows are recycled. Without the else, a row reused
        // from position 0 would keep the highlight.
        if (position == 0){
            textView.setTextColor(mContext.getResources().getColor(R.color.home_color));
        }else{
            textView.setTextColor(mContext.getResources().getColor(R.color.txtColor));
        }
        holder.setText(R.id.tvName, tencentPoi.getAddress());
    }


}
