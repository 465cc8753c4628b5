/*
 * Binds user search results to item_search_user_result rows. Each row gets an avatar, nickname,
 * city and age, a profession label taken from the authentication code, a gender icon, an auth
 * badge, a tag grid and a distance. Every view is set on each bind, including the empty profession
 * text and the hidden grid, so recycled rows carry nothing over from a previous user.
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
import com.seldavel.caiyiquan.model.SearchUserItem;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.CommonAdapter;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.base.ViewHolder;
import com.jallevel.baselib.config.GlideCircleTransform;
import com.jallevel.baselib.utils.StringUtil;

import java.util.List;

public class UserListAdapter extends CommonAdapter<SearchUserItem> {

    public UserListAdapter(Context context, List<SearchUserItem> datas) {
        super(context, R.layout.item_search_user_result, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SearchUserItem searchUserItem, int position) {
        ImageView imgHead=holder.getView(R.id.imgHead);
        // The photo id goes through Api.getPic and GlideCircleTransform; icon_head shows until the
        // image loads, and the fade animation is off.
        Glide.with(mContext)
                .load(Api.getPic(searchUserItem.getPhotoID()))
                .bitmapTransform(new GlideCircleTransform(mContext)).placeholder(R.mipmap.icon_head)//添加"占位图片未加载出来时显示的图片"
                .dontAnimate()
                .into(imgHead);
        holder.setText(R.id.tvName,searchUserItem.getUserNickName());
        holder.setText(R.id.tvCity,searchUserItem.getCity());
        // A switch on a null String throws NullPointerException, so null is first mapped to empty
        // text, which then falls to default with the other unknown codes. Codes "0" to "8" each
        // pick one label; "3", for example, shows 企业.
        switch (searchUserItem.getAuthType() == null ? "" : searchUserItem.getAuthType()){
            case "0":
                holder.setText(R.id.tvProfession, "学生");
                break;
            case "1":
                holder.setText(R.id.tvProfession, "教师");
                break;
            case "2":
                holder.setText(R.id.tvProfession, "名人");
                break;
            case "3":
                holder.setText(R.id.tvProfession, "企业");
                break;
            case "4":
                holder.setText(R.id.tvProfession, "培训班");
                break;
            case "5":
                holder.setText(R.id.tvProfession,"协会");
                break;
            case "6":
                holder.setText(R.id.tvProfession, "院校");
                break;
            case "7":
                holder.setText(R.id.tvProfession, "政府");
                break;
            case "8":
                holder.setText(R.id.tvProfession, "慈善机构");
                break;

            default:
                holder.setText(R.id.tvProfession, "");
                break;

        }
        holder.setText(R.id.tvAge,searchUserItem.getAge());
        RelativeLayout sexLayout = holder.getView(R.id.sexLayout);//性别
        // Any gender value other than exactly 男 gets the second icon.
        if(searchUserItem.getGender().equals("男")){
            sexLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.b10_ico_male));
        }else{
            sexLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.b10_ico_malefe));
        }
        ImageView imgAuth=holder.getView(R.id.imgAuth);
        // The badge shows for any non-empty code other than "-1", including codes that the switch
        // above leaves without a label.
        if(StringUtil.isEmpty(searchUserItem.getAuthType())||searchUserItem.getAuthType().equals("-1")){
            imgAuth.setVisibility(View.GONE);
        }else{
            imgAuth.setVisibility(View.VISIBLE);
        }

        GridView gridview = holder.getView(R.id.gridview);
        // Tags are split on commas, one grid cell per tag, so "a,b" gives two cells; a new
        // OrgTagGridAdapter is made on every bind.
        if (!StringUtil.isEmpty(searchUserItem.getUserTabs())){
            gridview.setVisibility(View.VISIBLE);
            String[] strings=searchUserItem.getUserTabs().split(",");
            if(strings!=null && strings.length>0) {
                OrgTagGridAdapter adapter=new OrgTagGridAdapter();
                adapter.initData(strings);
                gridview.setAdapter(adapter);
            }
        }else {
            gridview.setVisibility(View.GONE);
        }

        TextView tvDistance = holder.getView(R.id.tvDistance);
        // Formatting of the distance is left to DistanceHelper.
        DistanceHelper.setDistance(tvDistance,searchUserItem.getDistance());


    }
}
