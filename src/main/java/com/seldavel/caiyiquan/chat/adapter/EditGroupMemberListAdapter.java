/*
 * Binds each group member ID into a row with a check box, a name and a round avatar. Callers
 * toggle IDs with select and read the chosen ones back through getSelectIds. convert reads that
 * same set to draw the checked or unchecked icon. Name and avatar come from a preference string
 * stored under the ID in the form name&image, and the owner ID set through setOwer gets the 群主
 * suffix.
 */
package com.seldavel.caiyiquan.chat.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.CommonAdapter;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.base.ViewHolder;
import com.jallevel.baselib.config.GlideCircleTransform;
import com.hyphenate.easeui.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class EditGroupMemberListAdapter extends CommonAdapter<String> {
    /**
     * Selected member IDs. There are no duplicates as long as IDs are added only through select,
     * and getSelectIds returns this same list rather than a copy.
     */
    List<String> selectIds = new ArrayList<>();
    List<String> myFocusItemList = new ArrayList<>();

    private String ower = "";

    public EditGroupMemberListAdapter(Context context, List<String> datas) {
        super(context, R.layout.item_edit_group_member, datas);
    }


    public List<String> getSelectIds() {
        return selectIds;
    }

    public void setOwer(String ower) {
        this.ower = ower;
    }

    public void initData(List<String> myFocusItems) {
        myFocusItemList = myFocusItems;
    }

    /**
     * Toggles the ID: a selected ID is removed and any other ID is appended. The icon changes only
     * when the row is bound again, so the caller has to refresh the adapter afterwards.
     */
    public void select(String id) {
        if (selectIds.contains(id)) {
            selectIds.remove(id);
        } else {
            selectIds.add(id);
        }
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {

        TextView tvName = holder.getView(R.id.tvName);
        ImageView headImg = holder.getView(R.id.imgHead);
        ImageView imgCheckBox = holder.getView(R.id.imgCheckBox);

        if (selectIds.contains(s)) {
            imgCheckBox.setImageResource(R.mipmap.f_ico_choose_pre);
        } else {
            imgCheckBox.setImageResource(R.mipmap.f_ico_choose);
        }

        // A missing key yields the empty default and falls to the last branch, which shows the raw
        // ID.
        String data = SPUtils.getPrefString(mContext, s, "");
        if (!data.equals("")) {
            String[] strings = data.split("&");
            // Example: "nick&img" splits into two parts and shows nick with image img. "nick&"
            // gives one part, because String.split drops trailing empty strings, so it takes the
            // fallback branch.
            if (strings.length >= 2) {
                // ower must not be null, since equals is called on it.
                if (ower.equals(s)) {
                    tvName.setText(strings[0] + "(群主)");
                } else {
                    tvName.setText(strings[0]);

                }
                Glide.with(mContext)
                        .load(strings[1])
                        .bitmapTransform(new GlideCircleTransform(mContext))
                        .placeholder(R.mipmap.icon_head)
                        .dontAnimate()
                        .into(headImg);
            } else {
                if (ower.equals(s)) {
                    tvName.setText(s + "(群主)");
                } else {
                    tvName.setText(s);


                }
                // Without a usable image part, the avatar loads from Api.getPic with an empty ID,
                // and icon_head shows until Glide finishes.
                Glide.with(mContext)
                        .load(Api.getPic(""))
                        .bitmapTransform(new GlideCircleTransform(mContext))
                        .placeholder(R.mipmap.icon_head)
                        .dontAnimate()
                        .into(headImg);
            }
        } else {
            if (ower.equals(s)) {
                tvName.setText(s + "(群主)");
            } else {
                tvName.setText(s);

            }
            Glide.with(mContext)
                    .load(Api.getPic(""))
                    .bitmapTransform(new GlideCircleTransform(mContext))
                    .placeholder(R.mipmap.icon_head)
                    .dontAnimate()
                    .into(headImg);
        }

    }
}
