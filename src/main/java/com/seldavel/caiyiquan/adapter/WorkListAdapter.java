/*
 * Binds ZhaoPinItem rows in item_work in one of two styles, chosen by the type string passed to
 * the constructor. Type 招聘 hides the gender block, loads the avatar with CornersTransform and
 * shows the created time. Any other type loads the avatar with GlideCircleTransform and shows the
 * gender block with its icon; it also clears the age, shows the job and uses the updated time. The
 * shared fields and the tag grid are filled the same way in both styles.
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
import com.jallevel.baselib.config.GlideCircleTransform;
import com.jallevel.baselib.utils.StringUtil;

import java.util.List;

public class WorkListAdapter extends CommonAdapter<ZhaoPinItem> {

    /**
     * Fixed for the adapter's whole life, so every row it binds uses the same style.
     */
    private String type="";

    public WorkListAdapter(Context context, List<ZhaoPinItem> datas,String type) {
        super(context, R.layout.item_work, datas);
        this.type=type;
    }

    @Override
    protected void convert(ViewHolder holder, ZhaoPinItem zhaoPinItem, int position) {
        ImageView imgHead = holder.getView(R.id.imgHead);
        // Job and job type are joined with one space: "A" and "B" give "A B".
        holder.setText(R.id.tvJobName, zhaoPinItem.getJob() + " " + zhaoPinItem.getJobType());
        holder.setText(R.id.tvSalary, zhaoPinItem.getSalary());
        holder.setText(R.id.tvName, zhaoPinItem.getUserNickName());
        TextView tvDistance = holder.getView(R.id.tvDistance);
        DistanceHelper.setDistance(tvDistance,zhaoPinItem.getDistance());
        RelativeLayout sexLayout = holder.getView(R.id.sexLayout);//性别
        // The comparison is exact and case-sensitive; any other value, including an empty one,
        // takes the second style.
        if(type.equals("招聘")){
            sexLayout.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(Api.getPic(zhaoPinItem.getAvatarUrl()))
                    .bitmapTransform(new CornersTransform(mContext))
                    .placeholder(R.mipmap.icon_kong)
                    .dontAnimate()
                    .into(imgHead);
            try {
                // Keeps the text before the first space; if the call throws, as with a null time,
                // the raw value is shown instead.
                holder.setText(R.id.tvTime, zhaoPinItem.getCreatedTime().split(" ")[0]);
            }catch (Exception e){
                holder.setText(R.id.tvTime, zhaoPinItem.getCreatedTime());
            }
        }else{
            Glide.with(mContext)
                    .load(Api.getPic(zhaoPinItem.getAvatarUrl()))
                    .bitmapTransform(new GlideCircleTransform(mContext))
                    .placeholder(R.mipmap.icon_kong)
                    .dontAnimate()
                    .into(imgHead);
            sexLayout.setVisibility(View.VISIBLE);
            holder.setText(R.id.tvAge,"");
            holder.setText(R.id.tvJob, zhaoPinItem.getJob());//查看职业类型
            // Any gender value other than exactly 男 selects the second icon.
            if(zhaoPinItem.getGender().equals("男")){
                sexLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.b10_ico_male));
            }else{
                sexLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.b10_ico_malefe));
            }
            try {
                holder.setText(R.id.tvTime, zhaoPinItem.getUpdatedTime().split(" ")[0]);
            }catch (Exception e){
                holder.setText(R.id.tvTime, zhaoPinItem.getUpdatedTime());
            }
        }

        // City and district are joined without a separator, then a space and the education: "A",
        // "B" and "C" give "AB C".
        holder.setText(R.id.tvCondition, zhaoPinItem.getCity()+zhaoPinItem.getDistrict() + " " + zhaoPinItem.getEducation());

        // A missing or empty tag string hides the grid.
        GridView gridview = holder.getView(R.id.gridview);
        if(!StringUtil.isEmpty(zhaoPinItem.getUserTabs())){
            // Each comma-separated tag becomes one grid cell; a new OrgTagGridAdapter is built on
            // every bind.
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
