/*
 * Binds a list of academies to item_academy rows, showing each school's name in tvName. Rows hold
 * no state, so the adapter only maps each item's name onto its recycled row.
 */
package com.seldavel.caiyiquan.adapter;

import android.content.Context;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.model.AcademyItem;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.CommonAdapter;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.base.ViewHolder;

import java.util.List;

public class AcademyAdapter extends CommonAdapter<AcademyItem> {

    public AcademyAdapter(Context context, List<AcademyItem> datas) {
        super(context, R.layout.item_academy, datas);
    }

    @Override
    protected void convert(ViewHolder holder, AcademyItem academyItem, int position) {
        holder.setText(R.id.tvName, academyItem.getSchoolName());
    }
}
