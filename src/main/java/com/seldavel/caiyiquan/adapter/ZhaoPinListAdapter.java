/*
 * Binds job postings to item_work rows through CommonAdapter's convert, with the gender block
 * hidden. Each row gets an avatar through CornersTransform, the job name and type, salary,
 * nickname, distance, location and education, the created time and a tag grid. Each bind sets
 * every one of these views, so nothing carries over when a row is recycled.
 */
package com.seldavel.caiyiquan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.helper.DistanceHelper;
import com.seldavel.caiyiquan.model.ZhaoPinItem;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.CommonAdapter;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.base.ViewHolder;
import com.jallevel.baselib.config.CornersTransform;
import com.jallevel.baselib.utils.StringUtil;

import java.util.List;

public class ZhaoPinListAdapter extends CommonAdapter<ZhaoPinItem> {

    public ZhaoPinListAdapter(Context context, List<ZhaoPinItem> datas) {
        super(context, R.layout.item_work, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ZhaoPinItem zhaoPinItem, int position) {
        ImageView imgHead = holder.getView(R.id.imgHead);
        // The avatar reference goes through Api.getPic; icon_kong stays until the image loads, and
        // Glide's fade is skipped.
        Glide.with(mContext)
                .load(Api.getPic(zhaoPinItem.getAvatarUrl()))
                .bitmapTransform(new CornersTransform(mContext))
                .placeholder(R.mipmap.icon_kong)
                .dontAnimate()
                .into(imgHead);
        // Job and job type are joined by one space: "A" and "B" give "A B".
        holder.setText(R.id.tvJobName, zhaoPinItem.getJob() + " " + zhaoPinItem.getJobType());
        holder.setText(R.id.tvSalary, zhaoPinItem.getSalary());
        holder.setText(R.id.tvName, zhaoPinItem.getUserNickName());
        TextView tvDistance = holder.getView(R.id.tvDistance);
        DistanceHelper.setDistance(tvDistance,zhaoPinItem.getDistance());
        RelativeLayout sexLayout = holder.getView(R.id.sexLayout);//性别
        // Hidden on every bind, because these rows show no gender icon.
        sexLayout.setVisibility(View.GONE);
        // City and district are joined with no separator, then a space and the education: "A", "B"
        // and "C" give "AB C".
        holder.setText(R.id.tvCondition, zhaoPinItem.getCity()+zhaoPinItem.getDistrict() + " " + zhaoPinItem.getEducation());
        try {
            // Keeps the text before the first space, so "X Y" shows "X"; if the call throws, as on
            // a null value, the raw value is shown instead.
            holder.setText(R.id.tvTime, zhaoPinItem.getCreatedTime().split(" ")[0]);
        }catch (Exception e){
            holder.setText(R.id.tvTime, zhaoPinItem.getCreatedTime());
        }
        // The tag grid is rebuilt with a new adapter for every bound row; no tags hide it.
        GridView gridview = holder.getView(R.id.gridview);
        if(!StringUtil.isEmpty(zhaoPinItem.getUserTabs())){
            String[] strings = zhaoPinItem.getUserTabs().split(",");
            gridview.setVisibility(View.VISIBLE);
            OrgTagGridAdapter adapter = new OrgTagGridAdapter();
            adapter.initData(strings);
            gridview.setAdapter(adapter);
        } else {
            gridview.setVisibility(View.GONE);
        }
    }
}
