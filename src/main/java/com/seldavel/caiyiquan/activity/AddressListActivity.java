/*
 * Lets the user pick a nearby place from Tencent location results and hands the choice back to the
 * caller. initialize registers this activity for POI-level location updates. Each
 * onLocationChanged stores the fix in lat/lng and rebuilds datas as a placeholder row followed by
 * the reported POIs, then refreshes the adapter, which shares the same list. clickItem packs the
 * chosen row into a TencentPoiParam under the "data" extra, returns RESULT_OK and finishes.
 * onDestroy unregisters the listener.
 */
package com.seldavel.caiyiquan.activity;

import android.content.Intent;
import android.view.View;

import com.seldavel.caiyiquan.adapter.AddressListAdapter;
import com.seldavel.caiyiquan.model.TencentPoiParam;
import com.jallevel.baselib.activity.BaseListRefreshActivity;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.MultiItemTypeAdapter;
import com.jallevel.baselib.utils.LogUtil;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentPoi;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseListRefreshActivity implements TencentLocationListener {
    /**
     * Backing list shared with the adapter. Once a fix has arrived, index 0 is always the
     * MyTencentPio placeholder and the real POIs follow it.
     */
    List<TencentPoi> datas = new ArrayList<>();
    /**
     * Default coordinates used until the first onLocationChanged overwrites lat and lng with the
     * device fix.
     */
    Double lat = 23.001137;
    Double lng = 113.740252;

    /**
     * The placeholder row reports 0 for its coordinates, so position 0 takes the last known
     * lat/lng instead. Its address is the placeholder's fixed text. Any other position copies the
     * POI's own latitude, longitude and address.
     */
    @Override
    public void clickItem(View view, int position) {
        TencentPoi t = datas.get(position);
        TencentPoiParam param = new TencentPoiParam();
        if (position == 0) {
            param.setAddress(t.getAddress());
            param.setLat(lat);
            param.setLng(lng);
        } else {
            param.setLat(t.getLatitude());
            param.setLng(t.getLongitude());
            param.setAddress(t.getAddress());
        }
        Intent intent = new Intent();
        intent.putExtra("data", param);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initialize() {
        super.initialize();
        setToolbarTitle("所在位置", true);
        requestLocation();
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        // The adapter is also stored in commonAdapter, and it wraps the same datas list, so
        // notifyDataSetChanged shows the edits made in onLocationChanged.
        return commonAdapter = new AddressListAdapter(mContext, datas);
    }

    @Override
    public void pullToRefresh() {
        // Pull-to-refresh only hides the refresh indicator, because the list is refilled by
        // location callbacks rather than by a request.
        showRefreshLayout(false);
    }

    @Override
    public void loadmore() {

    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {

        lat = tencentLocation.getLatitude();
        lng = tencentLocation.getLongitude();

        String province = tencentLocation.getProvince();
        String city = tencentLocation.getCity();
        String district = tencentLocation.getDistrict();// 区信息
        String town = tencentLocation.getTown();// 镇信息
        String village = tencentLocation.getVillage();// 村信息
        String street = tencentLocation.getStreet();// 街道信息
        String streetNo = tencentLocation.getStreetNo();// 门牌号信息

        //获取POI信息
        List<TencentPoi> tencentPoiList = tencentLocation.getPoiList();
        // Clearing and then adding the placeholder before the POIs keeps rows aligned with
        // clickItem. For example, 3 POIs give 4 rows, and row 1 is POI 0.
        datas.clear();
        datas.add(new MyTencentPio());
        datas.addAll(tencentPoiList);
        notifyDataSetChanged();
        LogUtil.e("定位--latitude:" + lat);
        LogUtil.e("定位--longitude:" + lng);
        LogUtil.e("定位--province:" + province);
        LogUtil.e("定位--city:" + city);
        LogUtil.e("定位--district:" + district);
        LogUtil.e("定位--town:" + town);
        LogUtil.e("定位--village:" + village);
        LogUtil.e("定位--street:" + street);
        LogUtil.e("定位--street no:" + streetNo);

        for (int j = 0; j < tencentPoiList.size(); j++) {
            LogUtil.e("定位--poi" + tencentPoiList.get(j).getAddress());
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {
        // Only status codes 5 and 2 produce a tip. Every other status update is ignored.
        if (i == 5) {
            showTips("请打开APP位置定位开关");
        }

        if (i == 2) {
            showTips("用户已禁止定位权限");
        }
    }

    @Override
    protected void onDestroy() {
        // Removes this listener from the shared manager so that no location callbacks reach the
        // activity after it is destroyed.
        TencentLocationManager locationManager = TencentLocationManager.getInstance(mContext);
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    private void requestLocation() {
        TencentLocationRequest request = TencentLocationRequest.create();
        // 10 × 60 × 1000 = 600000 ms, so updates are requested every ten minutes.
        request.setInterval(10 * 60 * 1000);
        // POI level is requested so that getPoiList in onLocationChanged carries the nearby places
        // that fill the list.
        request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_POI);

        TencentLocationManager locationManager = TencentLocationManager.getInstance(this);
        // The registration result code is only logged. A failed registration leaves the list
        // empty, with no message to the user.
        int error = locationManager.requestLocationUpdates(request, this);
        LogUtil.e("注册位置监听器结果error---" + error);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Placeholder for the first row. Only getAddress returns a value; every coordinate is 0, which
     * is why clickItem treats position 0 separately.
     */
    class MyTencentPio implements TencentPoi {

        @Override
        public String getAddress() {
            return "不显示位置";
        }

        @Override
        public String getName() {
            return null;
        }

        @Override
        public String getCatalog() {
            return null;
        }

        @Override
        public double getDistance() {
            return 0;
        }

        @Override
        public double getLatitude() {
            return 0;
        }

        @Override
        public double getLongitude() {
            return 0;
        }

        @Override
        public String getUid() {
            return null;
        }

        @Override
        public String getDirection() {
            return null;
        }
    }
}
