/*
 * Binds organization search results to rows of item_search_organization_result. Each row gets a
 * circular logo, name, phone, address, distance, star rating, a grid of tags and an auth-type
 * label.
 */
package com.seldavel.caiyiquan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.helper.DistanceHelper;
import com.seldavel.caiyiquan.model.SearchOrgItem;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.CommonAdapter;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.base.ViewHolder;
import com.jallevel.baselib.config.GlideCircleTransform;
import com.jallevel.baselib.utils.StringUtil;
import com.jallevel.baselib.widget.RatingBar;

import java.util.List;

public class OrganizationListAdapter extends CommonAdapter<SearchOrgItem> {

    public OrganizationListAdapter(Context context, List<SearchOrgItem> datas) {
        super(context, R.layout.item_search_organization_result, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SearchOrgItem searchOrgItem, int position) {
        // The photo ID is turned into a URL by Api.getPic, then shown circle-cropped with the
        // default head placeholder.
        ImageView img = (ImageView) holder.getView(R.id.img);
        Glide.with(mContext).load(Api.getPic(searchOrgItem.getPhotoID()))
                .bitmapTransform(new GlideCircleTransform(mContext))
                .placeholder(R.mipmap.icon_head)
                .dontAnimate()
                .into(img);

        holder.setText(R.id.tvName, searchOrgItem.getOrganiName());
        holder.setText(R.id.tvPhone, searchOrgItem.getPhone());
        TextView tvAddress = (TextView) holder.getView(R.id.tvAddress);
        tvAddress.setText(searchOrgItem.getAddress());

        TextView tvDistance = (TextView) holder.getView(R.id.tvDistance);
        // Formatting the raw distance into the view is left to DistanceHelper.
        DistanceHelper.setDistance(tvDistance, searchOrgItem.getDistance());

        RatingBar ratingBar = (RatingBar) holder.getView(R.id.rating_bar_agv);
        // A missing evaluation shows zero stars. Float.valueOf throws if it is not numeric, and that
        // aborts the bind.
        ratingBar.setStar(StringUtil.isEmpty(searchOrgItem.getEvaluation()) ? 0f : Float.valueOf(searchOrgItem.getEvaluation()));

        GridView gridview = (GridView) holder.getView(R.id.gridview);
        // Tags are split on commas, and each piece becomes one grid cell, so "a,,b" yields three
        // cells, the middle one empty. With no tags the grid is hidden; both branches set
        // visibility, so a reused row never keeps the previous item's grid state.
        if (!StringUtil.isEmpty(searchOrgItem.getUserTabs())) {
            gridview.setVisibility(View.VISIBLE);
            final String[] strings = searchOrgItem.getUserTabs().split(",");
            if (strings != null && strings.length > 0) {
                // A new tag adapter is created for each bind.
                OrgTagGridAdapter adapter = new OrgTagGridAdapter();
                adapter.initData(strings);
                gridview.setAdapter(adapter);
            }
        } else {
            gridview.setVisibility(View.GONE);
        }

        TextView tvQy = (TextView) holder.getView(R.id.tvQy);
        // Maps the auth type code "0" to "8" onto a label. A null code throws here. An unknown code
        // clears the text left from a recycled row.
        switch (searchOrgItem.getAuthType()) {
            case "0":
                tvQy.setText("学生");
                break;
            case "1":
                tvQy.setText("教师");
                break;
            case "2":
                tvQy.setText("名人");
                break;
            case "3":
                tvQy.setText("企业");
                break;
            case "4":
                tvQy.setText("培训班");
                break;
            case "5":
                tvQy.setText("协会");
                break;
            case "6":
                tvQy.setText("院校");
                break;
            case "7":
                tvQy.setText("政府");
                break;
            case "8":
                tvQy.setText("慈善机构");
                break;
            default:
                tvQy.setText("");
                break;
        }
    }
}
