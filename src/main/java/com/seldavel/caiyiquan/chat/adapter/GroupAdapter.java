/*
 * Shows EMGroup items by group name in item_group rows. The nine-grid avatar is filled only when
 * the adapter's context implements OnLoadGroupAvatarListener; in any other context the avatar view
 * is left as the layout made it.
 */
package com.seldavel.caiyiquan.chat.adapter;

import android.content.Context;

import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.CommonAdapter;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.base.ViewHolder;
import com.jallevel.baselib.widget.groupimageview.NineGridImageView;
import com.hyphenate.chat.EMGroup;

import java.util.List;

/**
 * 群列表；群头像由页面(OnLoadGroupAvatarListener)加载
 */
public class GroupAdapter extends CommonAdapter<EMGroup> {

    public GroupAdapter(Context context, List<EMGroup> datas) {
        super(context, R.layout.item_group, datas);
    }

    @Override
    protected void convert(ViewHolder holder, EMGroup group, int position) {
        holder.setText(R.id.tvGroupName, group.getGroupName());
        // This check lets the adapter run in any context; only a listener context receives the
        // group ID and the avatar view.
        if (mContext instanceof OnLoadGroupAvatarListener) {
            NineGridImageView groupAvatar = holder.getView(R.id.groupAvatar);
            ((OnLoadGroupAvatarListener) mContext).load(group.getGroupId(), groupAvatar);
        }
    }

    public interface OnLoadGroupAvatarListener {
        void load(String groupId, NineGridImageView view);
    }
}
