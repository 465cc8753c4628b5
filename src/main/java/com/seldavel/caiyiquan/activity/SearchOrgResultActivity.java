/*
 * Shows a paged, pull-to-refresh list of organisations that match criteria passed in by the
 * launching screen. initialize copies the keyword and filters from the SearchOrgParam extra, reads
 * location and user id from MyAPP, fills the search box and runs the first search at once.
 * searchOrg sends the current page, location, user id and only the non-empty filters, then
 * replaces or appends datas and shows or hides the no-data layout. Searching again from the
 * keyboard changes only the keyword; the filters from the extra stay in force.
 */
package com.seldavel.caiyiquan.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.adapter.SearchOrgResultAdapter;
import com.seldavel.caiyiquan.helper.ActivitySkipHelper;
import com.seldavel.caiyiquan.model.SearchOrgItem;
import com.seldavel.caiyiquan.model.param.SearchOrgParam;
import com.jallevel.baselib.activity.BaseListRefreshActivity;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.MultiItemTypeAdapter;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchOrgResultActivity extends BaseListRefreshActivity {

    @Bind(R.id.etToolbarSearch)
    EditText etToolbarSearch;

    @Bind(R.id.tvCancel)
    TextView tvCancel;

    @Bind(R.id.layoutNoData)
    LinearLayout layoutNoData;

    /**
     * The adapter receives this same list instance in getAdapter, so results are changed in place
     * and followed by notifyDataSetChanged.
     */
    List<SearchOrgItem> datas = new ArrayList<>();

    private Integer CurrentIndex = 1;

    /**
     * These starting values are replaced in initialize by the values from MyAPP before any request
     * is sent.
     */
    private String Lat = "23.133547";
    private String Lng = "113.390003";
    private String UserID = "";
    private String Key = "";
    private String ProvinceID = "";
    private String CityID = "";
    private String DistrictID = "";
    private String AuthType = "";

    /**
     * initialize dereferences this extra directly, so the launching intent must carry a
     * SearchOrgParam under the name "param".
     */
    SearchOrgParam param;

    @Override
    protected void initialize() {
        super.initialize();
        etToolbarSearch.setHint("搜索机构");

        Lat = MyAPP.getInstance().getLat();
        Lng = MyAPP.getInstance().getLng();
        UserID = "" + MyAPP.getInstance().getUserId_2();

        param = (SearchOrgParam) getIntent().getSerializableExtra("param");

        Key = param.getKey();
        AuthType = param.getAuthType();
        ProvinceID = param.getProvinceID();
        CityID = param.getCityID();
        DistrictID = param.getDistrictID();

        etToolbarSearch.setText(Key);
        // Places the cursor after the prefilled keyword; for a four-character key it goes to index
        // 4.
        etToolbarSearch.setSelection(etToolbarSearch.getText().toString().length());

        etToolbarSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = etToolbarSearch.getText().toString();
                    if (StringUtil.isEmpty(key)) {
                        showTips("请输入搜索活动关键字");
                    } else {
                        // 隐藏软键盘
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        showRefreshLayout(true);
                        CurrentIndex = 1;
                        // Only Key changes here; AuthType and the region ids taken from the extra
                        // are kept for the new search.
                        Key = key;
                        searchOrg(true);
                    }
                    return true;
                }
                return false;
            }
        });

        // Unlike SearchNewsActivity, the first load runs on entry with the passed-in criteria and
        // shows the refresh indicator.
        showRefreshLayout(true);
        searchOrg(true);
    }

    @Override
    public void clickItem(View view, int position) {
        // The tapped item's own auth type, not the AuthType filter, is passed with its user id to
        // open the detail screen.
        SearchOrgItem searchOrgItem = datas.get(position);
        String type = searchOrgItem.getAuthType();
        ActivitySkipHelper.toUserDetailActivity(mContext, searchOrgItem.getUserID(), type);
    }

    @OnClick(R.id.tvCancel)
    void clickCancel() {
        this.finish();
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        commonAdapter = new SearchOrgResultAdapter(mContext, datas);
        return commonAdapter;
    }

    @Override
    public void pullToRefresh() {
        CurrentIndex = 1;
        searchOrg(true);
    }

    @Override
    public void loadmore() {
        // The page number is raised before the request is sent, and a failed request rolls it
        // back.
        CurrentIndex++;
        searchOrg(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_org_result;
    }

    private void searchOrg(final boolean isRefresh) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("CurrentIndex", CurrentIndex);
        param.put("Lat", Lat);
        param.put("Lng", Lng);
        param.put("UserID", UserID);

        // Empty filters are left out of the request rather than sent as empty strings; Key is
        // optional too, so a search with no keyword but a city id still narrows by region.
        if (!StringUtil.isEmpty(AuthType)) {
            param.put("AuthType", AuthType);
        }

        if (!StringUtil.isEmpty(Key)) {
            param.put("Key", Key);
        }
        if (!StringUtil.isEmpty(ProvinceID)) {
            param.put("ProvinceID", ProvinceID);
        }
        if (!StringUtil.isEmpty(CityID)) {
            param.put("CityID", CityID);
        }
        if (!StringUtil.isEmpty(DistrictID)) {
            param.put("DistrictID", DistrictID);
        }
        executeBody(false, "SearchOrganiList", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                List<SearchOrgItem> searchOrgItemList = result.getList(SearchOrgItem.class);

                if (isRefresh) {
                    datas.clear();
                }
                datas.addAll(searchOrgItemList);
                notifyDataSetChanged();
                setupPage(result.getMessage());

                // Visibility follows the whole list, so an empty extra page keeps the no-data
                // layout hidden when rows already exist.
                if (datas == null || datas.size() == 0) {
                    layoutNoData.setVisibility(View.VISIBLE);
                } else {
                    layoutNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String message) {
                // A failed refresh leaves the page at 1, so the next pull starts again from the
                // first page.
                if (!isRefresh) {
                    CurrentIndex--;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen's resume and pause to Umeng analytics alongside the base lifecycle
        // calls.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
