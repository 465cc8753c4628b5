/*
 * Lets the user choose a school, either to save it to the profile or to hand it back to a
 * registration screen. The province, city and district are picked first in SelectAddressFragment,
 * and the school afterwards in AcademyFragment; each fragment is shown inside a sliding-up panel.
 * Selections arrive as SelectAddressEvent and SelectAcademyEvent on EventBus, and HideSlideEvent
 * closes the panel; the activity receives these while it is registered, between initialize and
 * onDestroy. clickConfirm either posts a SelectSchoolEvent or sends an UpdateUInfo request,
 * depending on whether the intent carries a "register" extra.
 */
package com.seldavel.caiyiquan.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.activity.fragment.AcademyFragment;
import com.seldavel.caiyiquan.activity.fragment.SelectAddressFragment;
import com.seldavel.caiyiquan.event.HideSlideEvent;
import com.seldavel.caiyiquan.event.SelectAcademyEvent;
import com.seldavel.caiyiquan.event.SelectAddressEvent;
import com.seldavel.caiyiquan.event.SelectSchoolEvent;
import com.seldavel.caiyiquan.event.UpdateInfoEvent;
import com.seldavel.caiyiquan.listener.MyPanelSlideListener;
import com.seldavel.caiyiquan.model.AcademyItem;
import com.seldavel.caiyiquan.model.LocationAddress;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.StringUtil;
import com.jallevel.baselib.widget.slidingUpPanel.SlidingUpPanelLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *     学校
 */
public class EditAcademeActivity extends BaseNoPresenterActivity {

    @Bind(R.id.sliding_layout)
    SlidingUpPanelLayout mLayout;
    @Bind(R.id.silde_headerLayout)
    RelativeLayout slideHeaderLayout;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvAcademy)
    TextView tvAcademy;

    FragmentManager fragmentManager;
    /**
     * An empty string means nothing has been chosen yet. clickConfirm will not proceed while
     * School is empty, and clickAdaceme will not proceed while ProvinceID is empty.
     */
    private String   School="";
    private String ProvinceID="";
    private String CityID="";
    private String DistrictID="";//所在区ID


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_academe;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("学校",true);
        fragmentManager=getSupportFragmentManager();
        // Paired with unregister in onDestroy. Without registration, the @Subscribe handlers below
        // would never receive the selection events.
        EventBus.getDefault().register(mContext);
        mLayout.addPanelSlideListener(new MyPanelSlideListener(fragmentManager));
        mLayout.setDragView(slideHeaderLayout);

    }
    //选择学校
    @OnClick(R.id.layoutAcademe)
    void clickAdaceme(){
        // The school list is filtered by area, so the address must be picked first. The three area
        // ids reach AcademyFragment as arguments.
        if(StringUtil.isEmpty(ProvinceID)){
            showTips("请先选择省市区");
        }else{
            FragmentTransaction transaction=fragmentManager.beginTransaction();
            AcademyFragment academyFragment=new AcademyFragment();
            Bundle bundle=new Bundle();
            bundle.putString("ProvinceID",ProvinceID);
            bundle.putString("CityID",CityID);
            bundle.putString("DistrictID",DistrictID);
            academyFragment.setArguments(bundle);
            // replace swaps out whichever fragment the panel's container currently holds, so
            // address and school pickers never stack.
            transaction.replace(R.id.slide_fragment_layout,academyFragment);
            // commitAllowingStateLoss lets the transaction run even after the activity state has
            // been saved, where commit would throw. The change may then be lost if the activity is
            // restored.
            transaction.commitAllowingStateLoss();
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }

    }
    @Subscribe
    public void OnSelectAcademyEvent(SelectAcademyEvent event){
        AcademyItem academyItem=event.getAcademyItem();
        // Only the school name is kept, and a new pick overwrites the earlier one. The null check
        // skips hiding the panel when mLayout has been cleared.
        tvAcademy.setText(academyItem.getSchoolName());
        School=academyItem.getSchoolName();
        if(mLayout!=null) mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }


    //选择地址
    @OnClick(R.id.addressLayout)
    void clickAddress(){
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        SelectAddressFragment academyFragment=new SelectAddressFragment();
        transaction.replace(R.id.slide_fragment_layout,academyFragment);
        transaction.commitAllowingStateLoss();
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }
    @Subscribe
    public void OnSelectAddressEvent(SelectAddressEvent event){
        LocationAddress province=event.getSelectProvince();
        LocationAddress city=event.getSelectCity();
        LocationAddress district=event.getSelectDistrict();
        // The names are joined with no separator, so province "A", city "B" and district "C" show
        // as "ABC". The ids are stored for the school query.
        tvAddress.setText(""+province.getLocationName()+city.getLocationName()+district.getLocationName());
        ProvinceID=province.getLocationID();
        CityID=city.getLocationID();
        DistrictID=district.getLocationID();
        if(mLayout!=null) mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }
    @OnClick(R.id.btnConfirm)
    void clickConfirm(){
        if(StringUtil.isEmpty(School)){
            showTips("请选择学校");
        }else{
            // From registration, the school is only handed back through SelectSchoolEvent and the
            // screen closes without a server call. Otherwise the school is saved to the profile,
            // and the screen closes only after the request succeeds.
            if(getIntent().hasExtra("register")){
                SelectSchoolEvent event=new SelectSchoolEvent();
                event.setSchool(School);
                EventBus.getDefault().post(event);
                finish();
            }else{
                commit(MyAPP.getInstance().getUserId_2(),"School", School);
            }
        }
    }

    @Subscribe
    public void OnHideSlideEvent(HideSlideEvent event){
        if(mLayout!=null) mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }
    @Override
    public void onBackPressed() {
        // Back first hides an expanded or anchored panel. In any other panel state, back is
        // handled normally by the activity.
        if (mLayout != null &&
                (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
                        || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }else
            super.onBackPressed();
    }


    /**
     *  修改用户信息
     */
    private void commit(Integer userID,String key,String value){
        // Sends a single field update: key names the profile field, here "School", next to the
        // user id. On success, UpdateInfoEvent is posted before the activity finishes; on failure
        // the screen stays open.
        HashMap<String,Object> param=new HashMap<>();
        param.put("UserID",userID);
        param.put(key,value);
        executeBody(true, "UpdateUInfo", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                EventBus.getDefault().post(new UpdateInfoEvent());
                finish();
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops selection events from reaching this activity once it has been
        // destroyed.
        EventBus.getDefault().unregister(mContext);
    }
    @Override
    public void onResume() {
        // The Umeng analytics session is started here and ended in onPause.
        super.onResume();
        MobclickAgent.onResume(this);
    }
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
