/*
 * Fetches the city list from the server, shows the names in a plain ListView, and on a tap saves
 * the chosen name under current_city in preferences and broadcasts it with UPDATE_ADDRESS_ACTION
 * before closing.
 */
package com.seldavel.caiyiquan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.SPUtils;
import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.activity.fragment.HomeParentFragment;
import com.seldavel.caiyiquan.widget.citylist.entity.City;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择城市：选中后保存为当前城市并通知首页
 */
public class LocationActivity extends BaseNoPresenterActivity {

    ListView cityListView;
    /**
     * Row positions index into this list, since names are built from it in the same order; it
     * stays empty until the request succeeds.
     */
    List<City> cityList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_location;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("选择城市", true);
        cityListView = (ListView) findViewById(R.id.cityListView);
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCity(cityList.get(position));
            }
        });
        loadCityList();
    }

    private void loadCityList() {
        executeBody(true, Api.SelectCityList, new HashMap<String, Object>(), new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                // Replaces the list before the adapter is set, so positions and rows line up.
                cityList = object.getList(City.class);
                List<String> names = new ArrayList<>();
                for (City city : cityList) {
                    names.add(city.getLocationName());
                }
                cityListView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, names));
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    private void selectCity(City city) {
        SPUtils.setPrefString(mContext, "current_city", city.getLocationName());
        // Receivers of this broadcast read the name from the city extra; the same name is also
        // stored in preferences so it outlasts this screen.
        Intent intent = new Intent(HomeParentFragment.UPDATE_ADDRESS_ACTION);
        intent.putExtra("city", city.getLocationName());
        sendBroadcast(intent);
        finish();
    }
}
