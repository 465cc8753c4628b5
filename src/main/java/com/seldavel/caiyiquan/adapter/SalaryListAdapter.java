/*
 * Binds each Salary to a one-text row in the fixed item_salary_list layout, showing its SValue in
 * tvName.
 */
package com.seldavel.caiyiquan.adapter;

import android.content.Context;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.model.Salary;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.CommonAdapter;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.base.ViewHolder;

import java.util.List;

public class SalaryListAdapter extends CommonAdapter<Salary> {

    public SalaryListAdapter(Context context, List<Salary> datas) {
        super(context, R.layout.item_salary_list, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Salary s, int position) {
        holder.setText(R.id.tvName, s.getSValue());
    }
}
