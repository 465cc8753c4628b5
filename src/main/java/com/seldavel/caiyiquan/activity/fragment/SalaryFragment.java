/*
 * Lists salary options from the GetSalaryList request in the refreshable list of
 * BaseListRefreshFragment, and posts the tapped option's value as a SelectSalaryEvent. datas is
 * the shared backing list: the adapter is built on it and each load replaces its contents before
 * notifying the list.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.view.View;

import com.seldavel.caiyiquan.adapter.SalaryListAdapter;
import com.seldavel.caiyiquan.event.SelectSalaryEvent;
import com.seldavel.caiyiquan.model.Salary;
import com.jallevel.baselib.activity.fragment.BaseListRefreshFragment;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.MultiItemTypeAdapter;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SalaryFragment extends BaseListRefreshFragment {
    List<Salary> datas = new ArrayList<>();

    @Override
    public void clickItem(View view, int position) {
        // position indexes datas directly because the adapter shows that same list.
        Salary salary = datas.get(position);
        SelectSalaryEvent event = new SelectSalaryEvent();
        event.setSalary(salary.getSValue());
        EventBus.getDefault().post(event);
    }

    @Override
    protected void initialize() {
        super.initialize();
        loadData();
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        // Also stores the adapter in commonAdapter.
        return commonAdapter = new SalaryListAdapter(mContext, datas);
    }

    @Override
    public void pullToRefresh() {
        loadData();
    }

    @Override
    public void loadmore() {
    }

    private void loadData() {
        HashMap<String, Object> param = new HashMap<>();
        executeBody(true, "GetSalaryList", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                List<Salary> stringList = object.getList(Salary.class);
                datas.clear();
                datas.addAll(stringList);
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }
}
