/*
 * Binds ZhaoPinItem rows in item_work with the gender block shown. Each row gets an avatar through
 * CornersTransform, the job name and type, salary, name, distance, age, job, gender icon,
 * location, updated time and a tag grid. All of these views are set on every bind, so recycled
 * rows keep nothing from the previous item.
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

public class YinPinListAdapter extends CommonAdapter<ZhaoPinItem> {

    public YinPinListAdapter(Context context, List<ZhaoPinItem> datas) {
        super(context, R.layout.item_work, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ZhaoPinItem zhaoPinItem, int position) {
        ImageView imgHead = holder.getView(R.id.imgHead);
        // Api.getPic resolves the avatar reference; icon_kong shows until loading ends, and the
        // fade animation is off.
        Glide.with(mContext)
                .load(Api.getPic(zhaoPinItem.getAvatarUrl()))
                .bitmapTransform(new CornersTransform(mContext))
                .placeholder(R.mipmap.icon_kong)
                .dontAnimate()
                .into(imgHead);
        holder.setText(R.id.tvJobName, zhaoPinItem.getJob() + " " + zhaoPinItem.getJobType());
        holder.setText(R.id.tvSalary, zhaoPinItem.getSalary());
        holder.setText(R.id.tvName, zhaoPinItem.getUserNickName());
        TextView tvDistance = holder.getView(R.id.tvDistance);
        DistanceHelper.setDistance(tvDistance,zhaoPinItem.getDistance());
        RelativeLayout sexLayout = holder.getView(R.id.sexLayout);//性别
        // Appending an empty string turns the age into text, whatever type the getter returns.
        holder.setText(R.id.tvAge,zhaoPinItem.getAge()+"");
        holder.setText(R.id.tvJob, zhaoPinItem.getJob());
        // Any value other than exactly 男 picks the second icon.
        if(zhaoPinItem.getGender().equals("男")){
            sexLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.b10_ico_male));
        }else{
            sexLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.b10_ico_malefe));
        }
        holder.setText(R.id.tvCondition, zhaoPinItem.getCity()+zhaoPinItem.getDistrict() + " " + zhaoPinItem.getEducation());
        try {
            // Shows only the text before the first space, so "X Y" becomes "X"; if the call
            // throws, such as on a null time, the raw value is shown instead.
            holder.setText(R.id.tvTime, zhaoPinItem.getUpdatedTime().split(" ")[0]);
        }catch (Exception e){
            holder.setText(R.id.tvTime, zhaoPinItem.getUpdatedTime());
        }

        GridView gridview = holder.getView(R.id.gridview);
        // Empty or missing tags hide the grid; otherwise each comma-separated tag becomes one cell
        // through a new OrgTagGridAdapter.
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
