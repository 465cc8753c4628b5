/*
 * Loads the education-level list from GetEducationList with no parameters, both on start and on
 * pull-to-refresh, and replaces the shown rows each time. Tapping a row posts a
 * SelectEducationLevelEvent carrying that level's SValue on the default EventBus. A failed load
 * leaves the current rows as they were.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.view.View;

import com.seldavel.caiyiquan.adapter.EducationLevelAdapter;
import com.seldavel.caiyiquan.event.SelectEducationLevelEvent;
import com.seldavel.caiyiquan.model.EducationLevel;
import com.jallevel.baselib.activity.fragment.BaseListRefreshFragment;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.MultiItemTypeAdapter;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EducationLevelFragment extends BaseListRefreshFragment {


    /**
     * This is the list object given to the adapter in getAdapter. Loads change it in place, so the
     * adapter stays bound to it.
     */
    List<EducationLevel> datas=new ArrayList<>();

    @Override
    public void clickItem(View view, int position) {
        EducationLevel item = datas.get(position);
        //发送选中学历事件
        SelectEducationLevelEvent event = new SelectEducationLevelEvent();
        // The level's SValue is stored through setSalary, so subscribers read the chosen level
        // from that field.
        event.setSalary(item.getSValue());
        EventBus.getDefault().post(event);
    }

    @Override
    protected void initialize() {
        super.initialize();
        loadData();
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        return commonAdapter=new EducationLevelAdapter(mContext,datas);
    }

    @Override
    public void pullToRefresh() {
        loadData();
    }

    @Override
    public void loadmore() {

    }

    private void loadData(){
        HashMap<String, Object> param = new HashMap<String, Object>();
        // executeBody hides the refresh spinner in both callbacks.
        executeBody(true, "GetEducationList",
                param, new OnResultListener<Result>() {

                    @Override
                    public void onSuccess(Result object) {

                        List<EducationLevel> educationLevelList = object.getList(EducationLevel.class);

                        // Clearing before addAll means each successful load fully replaces the
                        // rows instead of appending to them.
                        datas.clear();
                        datas.addAll(educationLevelList);
                        notifyDataSetChanged();

                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

}
