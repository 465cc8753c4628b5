/*
 * Renders comment rows for a post, each with a circular avatar, name, time and content. initData
 * swaps in the caller's list, and getView builds a fresh row per position. A comment aimed at
 * another user gets a colored reply prefix through sysColorHtmlString. Tapping an avatar hands
 * that row's item to the avatar listener if one is set.
 */
package com.seldavel.caiyiquan.adapter;

import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.model.DiscussItem;
import com.jallevel.baselib.config.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class DiscussAdapter extends BaseAdapter {
    private List<DiscussItem> discussItemList = new ArrayList<>();

    /**
     * Replaces the list reference; the caller must still refresh the adapter for rows to update.
     */
    public void initData(List<DiscussItem> discussItemList) {
        this.discussItemList = discussItemList;
    }

    @Override
    public int getCount() {
        return discussItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return discussItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final DiscussItem discussItem = discussItemList.get(position);
        View rowView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_friend_news_review, null);
        ImageView imgHead= (ImageView) rowView.findViewById(R.id.imgHead);
        TextView tvName= (TextView) rowView.findViewById(R.id.tvName);
        TextView tvContent= (TextView) rowView.findViewById(R.id.tvContent);
        TextView tvTime= (TextView) rowView.findViewById(R.id.tvTime);

        Glide.with(viewGroup.getContext()).load(Api.getPic(discussItem.getPhotoID())).bitmapTransform(new GlideCircleTransform(viewGroup.getContext())).placeholder(R.mipmap.icon_head).dontAnimate().into(imgHead);
        tvName.setText(discussItem.getUserName());
        tvTime.setText(discussItem.getCreationTime());
        // A ToUID of "0" marks a plain comment. Any other value adds the reply prefix naming
        // ToUserName.
        if (discussItem.getToUID().equals("0")){
            tvContent.setText(discussItem.getDisContent());
        }else{
            tvContent.setText(sysColorHtmlString(discussItem.getToUserName(),discussItem.getDisContent()));

        }
        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so it can be set after the rows are built.
                if (onClickAvatarListener != null)
                onClickAvatarListener.clickAvatar(discussItem);
            }
        });
        return rowView;
    }

    OnClickAvatarListener onClickAvatarListener;

    public void setOnClickAvatarListener(OnClickAvatarListener onClickAvatarListener) {
        this.onClickAvatarListener = onClickAvatarListener;
    }

    public interface OnClickAvatarListener {
        void clickAvatar(DiscussItem discussItem);
    }

    /**
     * Builds the fixed reply prefix, the name in a #abcd05 font tag, a colon and the content, then
     * parses it as HTML into a Spanned. Example: name "A" and content "hi" give the prefix, a
     * colored "A", then ":hi".
     */
    public Spanned sysColorHtmlString(String name, String content){
        Spanned spanned = Html.fromHtml("回复<font color=\"#abcd05\">"+name+"</font>:"+content);
        return spanned;
    }

}
