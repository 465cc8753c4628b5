/*
 * Lists schools for the province, city and district IDs passed in the fragment's arguments,
 * loading them from SelectSchoolList when it starts and on pull-to-refresh. Each load replaces the
 * whole list and redraws it. Tapping a row posts a SelectAcademyEvent with that school on the
 * default EventBus, and the confirm button posts a HideSlideEvent followed by the string "pop".
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.adapter.AcademyAdapter;
import com.seldavel.caiyiquan.event.HideSlideEvent;
import com.seldavel.caiyiquan.event.SelectAcademyEvent;
import com.seldavel.caiyiquan.model.AcademyItem;
import com.jallevel.baselib.activity.fragment.BaseListRefreshFragment;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.MultiItemTypeAdapter;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AcademyFragment extends BaseListRefreshFragment {

    /**
     * The same list object is handed to the adapter in getAdapter, and it is cleared and refilled
     * in place, so the adapter always reads the current rows.
     */
    List<AcademyItem> datas = new ArrayList<>();
    private  String ProvinceID="";
    private  String CityID="";
    private String DistrictID="";

    @Override
    protected int getLayoutResId() {
        return R.layout.slide_fragment_academy;
    }

    @Override
    protected void initialize() {
        super.initialize();
        // The three IDs must be in the arguments before initialize runs, because getString returns
        // null for a missing key and that null goes into the request map.
        Bundle bundle=getArguments();
        ProvinceID=bundle.getString("ProvinceID");
        CityID=bundle.getString("CityID");
        DistrictID=bundle.getString("DistrictID");
        getSchoolList();
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        return commonAdapter=new AcademyAdapter(mContext,datas);
    }

    @Override
    public void pullToRefresh() {
        getSchoolList();
    }

    @Override
    public void loadmore() {

    }

    @Override
    public void clickItem(View view, int position) {
        // The position indexes datas directly, matching the adapter built on the same list.
        AcademyItem item = datas.get(position);
        //发送选中院校事件
        SelectAcademyEvent event = new SelectAcademyEvent();
        event.setAcademyItem(item);
        EventBus.getDefault().post(event);
    }

    /**
     * 确定
     */
    @OnClick(R.id.btnConfirm)
    void clickConfirm(){
        //通知隐藏侧滑界面
        HideSlideEvent hideSlideEvent = new HideSlideEvent();
        // The HideSlideEvent is posted before the string "pop", so subscribers get the hide notice
        // first.
        EventBus.getDefault().post(hideSlideEvent);
        //通知弹出Fragment
        EventBus.getDefault().post("pop");
    }

    /**
     * 查询所属院校
     */
    private void getSchoolList(){
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("ProvinceID",ProvinceID);
        param.put("CityID",CityID);
        param.put("DistrictID",DistrictID);
        // Whatever executeBody does with the false flag, both callbacks call
        // showRefreshLayout(false), so the refresh indicator stops on success and on failure.
        executeBody(false, "SelectSchoolList",
                param, new OnResultListener<Result>() {

                    @Override
                    public void onSuccess(Result object) {

                        showRefreshLayout(false);

                        List<AcademyItem> academyItemList = object.getList(AcademyItem.class);

                        // Clearing before addAll replaces the rows wholesale, so an empty reply
                        // leaves an empty list.
                        datas.clear();
                        datas.addAll(academyItemList);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String message) {
                        showRefreshLayout(false);
                    }
                });
    }
}
