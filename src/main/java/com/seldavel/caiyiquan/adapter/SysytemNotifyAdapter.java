/*
 * Shows system messages in item_system_notify rows, setting the title and message text from each
 * SysMessage.
 */
package com.seldavel.caiyiquan.adapter;

import android.content.Context;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.model.SysMessage;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.CommonAdapter;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.base.ViewHolder;

import java.util.List;

/**
 * 系统消息列表
 */

public class SysytemNotifyAdapter extends CommonAdapter<SysMessage> {


    public SysytemNotifyAdapter(Context context, List<SysMessage> datas) {
        super(context, R.layout.item_system_notify, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SysMessage s, int position) {
        holder.setText(R.id.tvTitle, s.getTitle());
        holder.setText(R.id.tvMessage, s.getMessage());
        // The time view is always set to empty text, so a recycled row shows no leftover time.
        holder.setText(R.id.tvTime, "");
    }
}
