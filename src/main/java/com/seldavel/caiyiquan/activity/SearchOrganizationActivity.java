/*
 * Screen for filtering an organization search by keyword, a type tag and a province/city/district
 * address, then opening SearchOrgResultActivity with the choices. Click handlers and EventBus
 * subscribers write the selections into the string fields AuthType, ProvinceID, CityID and
 * DistrictID. clickConfirm reads those fields, together with the search text, into one
 * SearchOrgParam. The address picker is a SelectAddressFragment shown in a sliding-up panel:
 * clickArea opens it, and an address or hide event closes it. The handlers rely on initialize
 * having set fragmentManager and registered with EventBus; onDestroy undoes the registration.
 */
package com.seldavel.caiyiquan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.activity.fragment.SelectAddressFragment;
import com.seldavel.caiyiquan.event.HideSlideEvent;
import com.seldavel.caiyiquan.event.SelectAddressEvent;
import com.seldavel.caiyiquan.listener.MyPanelSlideListener;
import com.seldavel.caiyiquan.model.LocationAddress;
import com.seldavel.caiyiquan.model.param.SearchOrgParam;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.widget.slidingUpPanel.SlidingUpPanelLayout;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchOrganizationActivity extends BaseNoPresenterActivity {
    @Bind(R.id.etToolbarSearch)
    EditText etToolbarSearch;

    @Bind(R.id.sliding_layout)
    SlidingUpPanelLayout mLayout;

    @Bind(R.id.silde_headerLayout)
    RelativeLayout slideHeaderLayout;

    @Bind(R.id.tvAddress)
    TextView tvAddress;

    @Bind(R.id.tvTagAll)
    TextView tvTagAll;

    @Bind(R.id.tvTagAcademe)
    TextView tvTagAcademe;

    @Bind(R.id.tvTagTraining)
    TextView tvTagTraining;

    @Bind(R.id.tvTagAssociation)
    TextView tvTagAssociation;

    @Bind(R.id.tvTagGoverment)
    TextView tvTagGoverment;

    @Bind(R.id.tvTagCharity)
    TextView tvTagCharity;

    @Bind(R.id.tvTagOrg)
    TextView tvTagOrg;

    FragmentManager fragmentManager;
    public static final int OPEN_SLIDE_PANEL = 989;
    public static final int CLOSE_SLIDE_PANEL = 999;

    /**
     * Filter values sent with the search; each starts as an empty string and keeps that value
     * until a tag or an address is chosen.
     */
    private String AuthType = "";
    private String Key = "";
    private String ProvinceID = "";
    private String CityID = "";
    private String DistrictID = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_organization;
    }

    @Override
    protected void initialize() {
        etToolbarSearch.setHint("搜索机构");
        fragmentManager = getSupportFragmentManager();
        // Registers mContext on the default EventBus so the @Subscribe methods receive events;
        // onDestroy unregisters the same object.
        EventBus.getDefault().register(mContext);
        mLayout.addPanelSlideListener(new MyPanelSlideListener(fragmentManager));
        // Makes the header layout the panel's drag handle.
        mLayout.setDragView(slideHeaderLayout);
    }

    @OnClick(R.id.tvCancel)
    void clickCancel() {
        finish();
    }

    @OnClick(R.id.btnConfirm)
    void clickConfirm() {
        // The typed text is read at click time; the other filters come from the fields as clickTag
        // and OnSelectAddressEvent last set them.
        String key = etToolbarSearch.getText().toString();
        SearchOrgParam param = new SearchOrgParam();
        param.setKey(key);
        param.setAuthType(AuthType);
        param.setProvinceID(ProvinceID);
        param.setCityID(CityID);
        param.setDistrictID(DistrictID);
        Intent intent = new Intent(mContext, SearchOrgResultActivity.class);
        // The result screen must read the extra under the key "param"; putExtra accepts the object
        // only because it is Serializable or Parcelable.
        intent.putExtra("param", param);
        startActivity(intent);
    }

    @OnClick(R.id.areaLayout)
    void clickArea() {
        // Each click replaces whatever is in slide_fragment_layout with a fresh
        // SelectAddressFragment, so picker state from an earlier opening is not reused.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        SelectAddressFragment academyFragment = new SelectAddressFragment();
        transaction.replace(R.id.slide_fragment_layout, academyFragment);
        // A plain commit throws IllegalStateException after the activity's state has been saved;
        // commitAllowingStateLoss avoids that, but the transaction can be lost if the activity is
        // later restored.
        transaction.commitAllowingStateLoss();
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    @Subscribe
    public void OnSelectAddressEvent(SelectAddressEvent event) {
        LocationAddress province = event.getSelectProvince();
        LocationAddress city = event.getSelectCity();
        LocationAddress district = event.getSelectDistrict();
        // Names are joined with no separator: province "A", city "B" and district "C" show as
        // "ABC". The three IDs are then stored for the next confirm.
        tvAddress.setText(province.getLocationName()+city.getLocationName()+district.getLocationName());
        ProvinceID = province.getLocationID();
        CityID = city.getLocationID();
        DistrictID = district.getLocationID();

        if (mLayout != null) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }

    @Subscribe
    public void OnHideSlideEvent(HideSlideEvent event) {
        if (mLayout != null) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the address panel when it is expanded or anchored; in any other panel
        // state it falls through to the default back handling.
        if (mLayout != null &&
                (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED ||
                        mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.tvTagAll, R.id.tvTagOrg, R.id.tvTagAcademe, R.id.tvTagTraining, R.id.tvTagAssociation, R.id.tvTagGoverment, R.id.tvTagCharity})
    public void clickTag(View view) {
        // Each tag sets AuthType to its own code and highlights itself, and tvTagAll restores the
        // initial empty value; an id not listed changes nothing.
        switch (view.getId()) {
            case R.id.tvTagAll:
                AuthType = "";
                selectTag(tvTagAll);
                break;
            case R.id.tvTagOrg:
                AuthType = "3";
                selectTag(tvTagOrg);
                break;
            case R.id.tvTagAssociation:
                AuthType = "5";
                selectTag(tvTagAssociation);
                break;
            case R.id.tvTagTraining:
                AuthType = "4";
                selectTag(tvTagTraining);
                break;
            case R.id.tvTagAcademe:
                AuthType = "6";
                selectTag(tvTagAcademe);
                break;
            case R.id.tvTagGoverment:
                AuthType = "7";
                selectTag(tvTagGoverment);
                break;
            case R.id.tvTagCharity:
                AuthType = "8";
                selectTag(tvTagCharity);
                break;
        }
    }

    private void selectTag(TextView select) {
        // All seven tags are greyed before the chosen one is highlighted; the chosen view is one
        // of the seven, so reversing the order would leave no tag highlighted.
        tvTagAll.setTextColor(Color.parseColor("#999999"));
        tvTagAll.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));

        tvTagOrg.setTextColor(Color.parseColor("#999999"));
        tvTagOrg.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));

        tvTagAcademe.setTextColor(Color.parseColor("#999999"));
        tvTagAcademe.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));

        tvTagTraining.setTextColor(Color.parseColor("#999999"));
        tvTagTraining.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));

        tvTagAssociation.setTextColor(Color.parseColor("#999999"));
        tvTagAssociation.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));

        tvTagGoverment.setTextColor(Color.parseColor("#999999"));
        tvTagGoverment.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));

        tvTagCharity.setTextColor(Color.parseColor("#999999"));
        tvTagCharity.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));

        select.setTextColor(Color.parseColor("#f39801"));
        select.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_select));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics pairs this onResume call with the one in onPause to time the page
        // session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
