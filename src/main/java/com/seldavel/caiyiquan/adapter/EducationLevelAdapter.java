/*
 * Lists education levels by their SValue text, reusing the salary-list row layout, so each row
 * shows only that one value in tvName.
 */
package com.seldavel.caiyiquan.adapter;

import android.content.Context;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.model.EducationLevel;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.CommonAdapter;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.base.ViewHolder;

import java.util.List;

public class EducationLevelAdapter extends CommonAdapter<EducationLevel> {

    public EducationLevelAdapter(Context context, List<EducationLevel> datas) {
        super(context, R.layout.item_salary_list, datas);
    }

    @Override
    protected void convert(ViewHolder holder, EducationLevel educationLevel, int position) {
        holder.setText(R.id.tvName,educationLevel.getSValue());
    }
}
