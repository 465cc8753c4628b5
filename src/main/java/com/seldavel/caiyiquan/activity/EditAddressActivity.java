/*
 * Edits a postal address as a province, city and district plus a free-text detail line. initialize
 * fills the screen from intent extras. Tapping the address row shows a SelectAddressFragment in a
 * sliding panel, and the chosen region comes back as a SelectAddressEvent over EventBus. On
 * confirm the input is checked, then either handed back to a registration flow as a
 * RegisterSelectAddressEvent or saved to the server with "UpdateUInfo". In both cases the screen
 * then finishes.
 */
package com.seldavel.caiyiquan.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.activity.fragment.SelectAddressFragment;
import com.seldavel.caiyiquan.event.HideSlideEvent;
import com.seldavel.caiyiquan.event.RegisterSelectAddressEvent;
import com.seldavel.caiyiquan.event.SelectAddressEvent;
import com.seldavel.caiyiquan.event.UpdateInfoEvent;
import com.seldavel.caiyiquan.listener.MyPanelSlideListener;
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
 * 修改地址
 */
public class EditAddressActivity extends BaseNoPresenterActivity {

    /**
     * Region names and IDs plus the detail line. initialize overwrites all seven from intent
     * extras, and OnSelectAddressEvent replaces the six region values.
     */
    private String Province = "";
    private String City = "";
    private String District = "";
    private String ProvinceID = "";
    private String CityID = "";
    private String DistrictID = "";
    private String Address = "";

    /**
     * Shared by the panel slide listener and clickAddress, which swaps the picker fragment into
     * the panel.
     */
    FragmentManager fragmentManager;

    @Bind(R.id.silde_headerLayout)
    RelativeLayout slideHeaderLayout;

    @Bind(R.id.sliding_layout)
    SlidingUpPanelLayout mLayout;

    @Bind(R.id.tvAddress)
    TextView tvAddress;

    @Bind(R.id.etDetailAddress)
    EditText etDetailAddress;

    public static final int OPEN_SLIDE_PANEL = 989;
    public static final int CLOSE_SLIDE_PANEL = 999;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_ads;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("地址", true);
        fragmentManager=getSupportFragmentManager();

        // Must come before any picker event can arrive; onDestroy unregisters the same object, so
        // events stop once the screen is gone.
        EventBus.getDefault().register(mContext);
        mLayout.addPanelSlideListener(new MyPanelSlideListener(fragmentManager));
        // With the header as drag view, only the header strip can be dragged to move the panel.
        mLayout.setDragView(slideHeaderLayout);

        Province = getIntent().getStringExtra("Province");
        City = getIntent().getStringExtra("City");
        District = getIntent().getStringExtra("District");
        ProvinceID = getIntent().getStringExtra("ProvinceID");
        CityID = getIntent().getStringExtra("CityID");
        DistrictID = getIntent().getStringExtra("DistrictID");
        Address = getIntent().getStringExtra("Address");

        tvAddress.setText(Province + City + District);
        // Address comes straight from the intent extra, so a caller that omits "Address" leaves it
        // null; the cursor position is therefore taken from the field's text.
        etDetailAddress.setText(Address);
        etDetailAddress.setSelection(etDetailAddress.getText().length());
    }

    @OnClick(R.id.addressLayout)
    void clickAddress() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        SelectAddressFragment academyFragment = new SelectAddressFragment();
        fragmentTransaction.replace(R.id.slide_fragment_layout, academyFragment);
        // commitAllowingStateLoss lets the swap go through even if the activity state has already
        // been saved, instead of throwing.
        fragmentTransaction.commitAllowingStateLoss();
        // The fragment is placed first and the panel is then expanded, so the picker is visible
        // when the panel opens.
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open panel, whether expanded or anchored; only with the panel
        // collapsed or hidden does it leave the screen.
        if (mLayout != null &&
                (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe
    public void OnHideSlideEvent(HideSlideEvent e) {
        if (mLayout != null) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }

    /**
     * The three picked levels arrive together. Their names are joined into the label, for example
     * a province, city and district shown as one string. Their IDs are kept for the request.
     */
    @Subscribe
    public void OnSelectAddressEvent(SelectAddressEvent e) {
        LocationAddress selectProvince = e.getSelectProvince();
        LocationAddress selectCity = e.getSelectCity();
        LocationAddress selectDistrict = e.getSelectDistrict();
        tvAddress.setText(selectProvince.getLocationName() + selectCity.getLocationName() + selectDistrict.getLocationName());
        ProvinceID = selectProvince.getLocationID();
        CityID = selectCity.getLocationID();
        DistrictID = selectDistrict.getLocationID();
        Province = selectProvince.getLocationName();
        City = selectCity.getLocationName();
        District = selectDistrict.getLocationName();
        if (mLayout != null) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }

    @OnClick(R.id.btnConfirm)
    void clickConfirm() {
        // Only the IDs are checked, because the IDs, not the names, are what commit sends.
        if (StringUtil.isEmpty(ProvinceID) || StringUtil.isEmpty(CityID) || StringUtil.isEmpty(DistrictID)) {
            showTips("请完善省市区信息");
            return;
        }

        // Read at confirm time, so edits made after initialize are included.
        Address = etDetailAddress.getText().toString();
        if (StringUtil.isEmpty(Address)) {
            showTips("请填写详细地址");
            return;
        }

        // Only the presence of the "register" extra matters; its value is not read. This path
        // sends no request and returns the full address to whoever subscribes to the event.
        if (getIntent().hasExtra("register")) {
            RegisterSelectAddressEvent e = new RegisterSelectAddressEvent();
            e.setProvinceID(ProvinceID);
            e.setProvince(Province);
            e.setCityID(CityID);
            e.setCity(City);
            e.setDistrictID(DistrictID);
            e.setDistrict(District);
            e.setAddress(Address);
            EventBus.getDefault().post(e);
            finish();
            return;
        }

        commit(MyAPP.getInstance().getUserId_2());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mContext);
    }

    /**
     * Sends the user ID, the three region IDs and the detail address. The names are not sent. On
     * success it posts UpdateInfoEvent and closes. On failure nothing happens and the screen stays
     * open for another try.
     */
    private void commit(Integer userID) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", userID);
        param.put("ProvinceID", ProvinceID);
        param.put("CityID", CityID);
        param.put("DistrictID", DistrictID);
        param.put("Address", Address);

        executeBody(true, "UpdateUInfo", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                EventBus.getDefault().post(new UpdateInfoEvent());
                finish();
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause so Umeng analytics can measure the time
        // this screen is in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
