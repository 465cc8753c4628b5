/*
 * Shows a three-level province, city and district picker. Each level is fetched from the
 * GetSysLocationList endpoint using its parent location id, and the first request uses "86".
 * Picking a province clears any city and district choices and loads cities. Picking a city clears
 * the district and loads districts, and picking a district only records it. Confirm posts a
 * SelectAddressEvent on the default EventBus once all three levels are chosen. Cancel posts a
 * HideSlideEvent and then the string "pop". The click listeners and loadData share the three
 * selections, the adapters and PARENT_ID.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.adapter.SelectAddressAdapter;
import com.seldavel.caiyiquan.event.HideSlideEvent;
import com.seldavel.caiyiquan.event.SelectAddressEvent;
import com.seldavel.caiyiquan.model.LocationAddress;
import com.jallevel.baselib.activity.fragment.BaseNoPresenterFragment;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectAddressFragment extends BaseNoPresenterFragment {
    /**
     * Holds the id of the most recently clicked parent level. It starts at "86" for the top-level
     * request and is overwritten by each province or city click.
     */
    private String PARENT_ID = "86";
    @Bind(R.id.provinceLv)
    ListView provinceLv;

    @Bind(R.id.cityLv)
    ListView cityLv;

    @Bind(R.id.districtLv)
    ListView districtLv;


    private int type = 1;

    SelectAddressAdapter provinceAdapter;
    SelectAddressAdapter cityAdapter;
    SelectAddressAdapter districtAdapter;

    /**
     * Current pick at each level. Null means either nothing was chosen yet or a higher-level click
     * cleared it, and clickConfirm rejects both cases.
     */
    LocationAddress selectProvince = null;
    LocationAddress selectCity = null;
    LocationAddress selectDistrict = null;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void initialize() {
        // The adapters are kept in fields because the click listeners read items from them and the
        // loadData callback fills them.
        provinceLv.setAdapter(provinceAdapter = new SelectAddressAdapter());
        cityLv.setAdapter(cityAdapter = new SelectAddressAdapter());
        districtLv.setAdapter(districtAdapter = new SelectAddressAdapter());
        // Level 1 routes the response into provinceAdapter.
        loadData(PARENT_ID, 1);

        provinceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                selectProvince = (LocationAddress) provinceAdapter.getItem(position);
                provinceAdapter.setupChooseStatus(position);
                PARENT_ID = selectProvince.getLocationID();
                // Clearing both lower selections and lists stops a city or district from the
                // previous province from being confirmed. It also empties those lists until the
                // new cities arrive.
                selectCity = null;
                selectDistrict = null;
                cityAdapter.clearData();
                districtAdapter.clearData();
                loadData(PARENT_ID, 2);
            }
        });

        cityLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                selectCity = (LocationAddress) cityAdapter.getItem(position);
                cityAdapter.setupChooseStatus(position);
                PARENT_ID = selectCity.getLocationID();
                // Same reset one level down: a new city drops the old district before districts
                // are requested for it.
                districtAdapter.clearData();
                selectDistrict = null;
                loadData(PARENT_ID, 3);
            }
        });

        districtLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                selectDistrict = (LocationAddress) districtAdapter.getItem(position);
                // The district is the last level, so no further request is made.
                districtAdapter.setupChooseStatus(position);
            }
        });

    }


    @OnClick(R.id.tvConfirm)
    void clickConfirm() {
        // Checks run from the top level down, so the tip names the first level still missing.
        if (selectProvince == null) {
            showTips("请选择省份");
            return;
        }
        if (selectCity == null) {
            showTips("请选择城市");
            return;
        }
        if (selectDistrict == null) {
            showTips("请选择区");
            return;
        }
        SelectAddressEvent event = new SelectAddressEvent();
        event.setSelectProvince(selectProvince);
        event.setSelectCity(selectCity);
        event.setSelectDistrict(selectDistrict);
        // The three LocationAddress objects reach subscribers through this event. Nothing here
        // hides or closes the fragment.
        EventBus.getDefault().post(event);
    }


    @OnClick(R.id.tvCancel)
    void clickCancel() {
        // Two events are posted in order, the typed HideSlideEvent first and then the plain string
        // "pop".
        EventBus.getDefault().post(new HideSlideEvent());
        EventBus.getDefault().post("pop");
    }

    /**
     * 加载数据
     */
    private void loadData(String ParentID, final int type) {
        // The type argument picks which adapter receives the result: 1 is provinces, 2 is cities
        // and 3 is districts, and any other value fills nothing. For example, clicking a province
        // with id X calls loadData(X, 2), so that province's children fill cityAdapter.
        HashMap<String, Object> param = new HashMap<>();
        param.put("ParentID", ParentID);
        executeBody(true, "GetSysLocationList", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                List<LocationAddress> locationAddressList = object.getList(LocationAddress.class);
                if (type == 1) {
                    provinceAdapter.initData(locationAddressList);

                }
                if (type == 2) {
                    cityAdapter.initData(locationAddressList);

                }
                if (type == 3) {
                    districtAdapter.initData(locationAddressList);

                }

            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

}
