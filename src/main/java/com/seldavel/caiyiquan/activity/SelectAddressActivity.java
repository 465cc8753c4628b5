/*
 * Runs a three-level province, city and district picker backed by GetSysLocationList. Each level
 * holds the children of the item chosen one level up. initialize loads the top level, a province
 * tap loads its cities, and a city tap loads its districts. Before each load, deeper lists and
 * selections are cleared so stale choices don't carry over. clickConfirm checks the three
 * selections in order and shows a tip for the first one missing.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.adapter.SelectAddressAdapter;
import com.seldavel.caiyiquan.model.LocationAddress;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class SelectAddressActivity extends BaseNoPresenterActivity {

    @Bind(R.id.provinceLv)
    ListView provinceLv;

    @Bind(R.id.cityLv)
    ListView cityLv;

    @Bind(R.id.districtLv)
    ListView districtLv;

    SelectAddressAdapter provinceAdapter;
    SelectAddressAdapter cityAdapter;
    SelectAddressAdapter districtAdapter;

    /**
     * Starts as the root id sent for the province list. It then holds the id of the most recently
     * chosen province or city.
     */
    private String PARENT_ID = "86";
    /**
     * loadData takes its own type parameter, which hides this field.
     */
    private int type = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_address;
    }

    /**
     * null means that level has no choice yet; clickConfirm relies on this.
     */
    LocationAddress selectProvince = null;
    LocationAddress selectCity = null;
    LocationAddress selectDistrict = null;


    @Override
    protected void initialize() {

        // Assigned inline so the click listeners below and loadData can reach the adapters.
        provinceLv.setAdapter(provinceAdapter = new SelectAddressAdapter());
        cityLv.setAdapter(cityAdapter = new SelectAddressAdapter());
        districtLv.setAdapter(districtAdapter = new SelectAddressAdapter());

        loadData(PARENT_ID, 1);

        provinceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectProvince = (LocationAddress) provinceAdapter.getItem(i);
                provinceAdapter.setupChooseStatus(i);

                PARENT_ID = selectProvince.getLocationID();
                // Changing province invalidates the city and district choices and their lists
                // before the cities are fetched.
                selectCity = null;
                selectDistrict = null;
                cityAdapter.clearData();
                districtAdapter.clearData();
                loadData(PARENT_ID, 2);
            }
        });

        cityLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectCity = (LocationAddress) cityAdapter.getItem(i);
                cityAdapter.setupChooseStatus(i);
                // The district list is cleared and its choice reset before loading the new city's
                // districts.
                PARENT_ID = selectCity.getLocationID();
                districtAdapter.clearData();
                selectDistrict = null;
                loadData(PARENT_ID, 3);
            }
        });

        districtLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectDistrict = (LocationAddress) districtAdapter.getItem(i);
                districtAdapter.setupChooseStatus(i);
            }
        });
    }

    @OnClick({R.id.tvConfirm})
    void clickConfirm() {
        // Checked from the top level down, so only the highest unchosen level is named in the tip.
        if (selectProvince == null) {
            showTips("请选择省份");
        } else if (selectCity == null) {
            showTips("请选择城市");
        } else if (selectDistrict == null) {
            showTips("请选择区");
        }
    }

    private void loadData(String ParentID, final int type) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("ParentID", ParentID);

        executeBody(true, "GetSysLocationList", param, new OnResultListener<Result>() {

            @Override
            public void onSuccess(Result object) {
                List<LocationAddress> locationAddressList = object.getList(LocationAddress.class);
                // type chooses the target list: 1 province, 2 city, 3 district. Any other value
                // drops the reply.
                if (type == 1) provinceAdapter.initData(locationAddressList);
                if (type == 2) cityAdapter.initData(locationAddressList);
                if (type == 3) districtAdapter.initData(locationAddressList);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking; must stay paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
