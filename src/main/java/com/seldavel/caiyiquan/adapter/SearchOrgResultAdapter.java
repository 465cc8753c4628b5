/*
 * Binds each organization search result to a row: circular logo, name, phone, address, distance, a
 * star rating from the evaluation, a grid of tags and an auth-type label. The tag grid's
 * visibility and the label text are set on every bind. Rows are recycled, so this stops a row from
 * keeping an earlier item's state.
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

public class SearchOrgResultAdapter extends CommonAdapter<SearchOrgItem> {

    public SearchOrgResultAdapter(Context context, List<SearchOrgItem> datas) {
        super(context, R.layout.item_search_organization_result, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SearchOrgItem searchOrgItem, int position) {

        ImageView img = holder.getView(R.id.img);
        Glide.with(mContext)
                .load(Api.getPic(searchOrgItem.getPhotoID()))
                .bitmapTransform(new GlideCircleTransform(mContext))
                .placeholder(R.mipmap.icon_head)
                .dontAnimate()
                .into(img);

        // Name and phone go straight through holder.setText with no formatting.
        holder.setText(R.id.tvName, searchOrgItem.getOrganiName());
        holder.setText(R.id.tvPhone, searchOrgItem.getPhone());

        TextView tvAddress = holder.getView(R.id.tvAddress);
        tvAddress.setText(searchOrgItem.getAddress());

        final TextView tvDistance = holder.getView(R.id.tvDistance);
        // Formatting the distance into the text view is left to DistanceHelper.
        DistanceHelper.setDistance(tvDistance, searchOrgItem.getDistance());
        RatingBar ratingBar = holder.getView(R.id.rating_bar_agv);
        // A missing evaluation shows no stars; a non-numeric value throws and stops binding.
        ratingBar.setStar(StringUtil.isEmpty(searchOrgItem.getEvaluation()) ? 0f : Float.valueOf(searchOrgItem.getEvaluation()));

        GridView gridview = holder.getView(R.id.gridview);
        // Tags arrive as one comma-separated string, so "a,b,c" becomes three cells in a new
        // OrgTagGridAdapter.
        if (!StringUtil.isEmpty(searchOrgItem.getUserTabs())) {
            gridview.setVisibility(View.VISIBLE);
            String[] strings = searchOrgItem.getUserTabs().split(",");

            if (strings != null && strings.length > 0) {
                // A fresh adapter is made on each bind, so the grid never shows tags left over
                // from another row.
                OrgTagGridAdapter adapter = new OrgTagGridAdapter();
                adapter.initData(strings);
                gridview.setAdapter(adapter);
            }
        } else {
            // An empty tag string hides the grid entirely.
            gridview.setVisibility(View.GONE);
        }

        TextView tvQy = holder.getView(R.id.tvQy);
        // An unknown code clears the text left from a recycled row; a null auth type throws.
        switch (searchOrgItem.getAuthType()) {
            // Codes 0 to 8 map to student, teacher, celebrity, enterprise, training class,
            // association, college, government and charity organization.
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
