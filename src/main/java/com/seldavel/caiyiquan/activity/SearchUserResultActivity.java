/*
 * Shows a paged, pull-to-refresh list of users who match filters handed over by the launching
 * screen, and lets the user run it again with a new keyword. initialize copies the filters from
 * the SearchUserParam extra into fields, takes location and user id from MyAPP, and starts the
 * first search. The initial load, pull-to-refresh, load-more and the keyboard search action all go
 * through searchUser. It builds the request from those fields and CurrentIndex. On success it
 * replaces or extends datas and toggles the empty-data layout.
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
import com.seldavel.caiyiquan.adapter.SearchUserResultAdapter;
import com.seldavel.caiyiquan.helper.ActivitySkipHelper;
import com.seldavel.caiyiquan.model.SearchUserItem;
import com.seldavel.caiyiquan.model.param.SearchUserParam;
import com.jallevel.baselib.activity.BaseListRefreshActivity;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.MultiItemTypeAdapter;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索用户结果
 */
public class SearchUserResultActivity extends BaseListRefreshActivity {

    @Bind(R.id.etToolbarSearch)
    EditText etToolbarSearch;

    @Bind(R.id.tvCancel)
    TextView tvCancel;

    @Bind(R.id.layoutNoData)
    LinearLayout layoutNoData;

    /**
     * Read from the "param" extra in initialize and dereferenced right away, so the activity must
     * be started with that extra present.
     */
    SearchUserParam searchUserParam;


    /**
     * The same list instance is handed to the adapter and changed in place by searchUser, and
     * clickItem indexes into it by adapter position.
     */
    List<SearchUserItem> datas = new ArrayList<>();

    /**
     * Page number sent as CurrentIndex. It is reset to 1 for a refresh or a new keyword and raised
     * by loadmore.
     */
    private Integer CurrentIndex = 1;
    /**
     * These defaults are replaced by MyAPP's values in initialize, before any request is built.
     */
    private String Lat = "23.133547";
    private String Lng = "113.390003";

    /**
     * An empty string in any of these filter fields means searchUser leaves that key out of the
     * request.
     */
    private String UserID = "";
    private String key = "";
    private String ProvinceID = "";
    private String CityID = "";
    private String DistrictID = "";
    private String School = "";
    private String MajorTab = "";
    private String ArtCategory = "";
    private String Gender = "";
    /**
     * null means no age filter; unlike the string filters it is checked against null, not
     * emptiness.
     */
    private Integer Age = null;

    @Override
    protected void initialize() {
        super.initialize();


        etToolbarSearch.setHint("搜索用户");

        searchUserParam = (SearchUserParam) getIntent().getSerializableExtra("param");
        Lat = MyAPP.getInstance().getLat();
        Lng = MyAPP.getInstance().getLng();
        // Appending "" turns the id into a String whatever type the getter returns.
        UserID = MyAPP.getInstance().getUserId_2() + "";
        key = searchUserParam.getKey();
        ProvinceID = searchUserParam.getProvinceID();
        CityID = searchUserParam.getCityID();
        DistrictID = searchUserParam.getDistrictID();
        School = searchUserParam.getSchool();
        MajorTab = searchUserParam.getMajorTab();
        ArtCategory = searchUserParam.getArtCategory();
        Gender = searchUserParam.getGender();
        Age = searchUserParam.getAge();

        etToolbarSearch.setText(key);
        // Moves the cursor to the end of the pre-filled keyword so typing continues after it.
        etToolbarSearch.setSelection(etToolbarSearch.getText().toString().length());
        etToolbarSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed, by returning true. Any other action returns
                // false so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyy = etToolbarSearch.getText().toString();
                    // Empty input only shows a tip; key, the page and the current list stay as
                    // they were.
                    if (StringUtil.isEmpty(keyy)) {
                        showTips("请输入搜索活动关键字");
                    } else {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        //隐藏键盘
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                        // The new keyword replaces key before the request, so later
                        // pull-to-refresh and load-more calls reuse it with the original filters.
                        showRefreshLayout(true);
                        key = keyy;
                        CurrentIndex = 1;
                        searchUser(true);
                    }
                    return true;
                }
                return false;
            }
        });


        // First load, using the keyword and filters taken from the param.
        showRefreshLayout(true);
        searchUser(true);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_user_result;
    }

    @Override
    public void clickItem(View view, int position) {
        // position maps straight to datas, which is valid because the adapter was built on this
        // same list.
        SearchUserItem searchUserItem = datas.get(position);
        ActivitySkipHelper.toUserDetailActivity(mContext, searchUserItem.getUserId(), "1");
    }

    @OnClick({R.id.tvCancel})
    void clickCancel() {
        finish();
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        // Passing datas itself means notifyDataSetChanged after changes to that list is enough to
        // redraw.
        commonAdapter = new SearchUserResultAdapter(mContext, datas);
        return commonAdapter;
    }

    @Override
    public void pullToRefresh() {
        CurrentIndex = 1;
        searchUser(true);
    }

    @Override
    public void loadmore() {
        // The page is advanced before the request; a failed load-more moves CurrentIndex back one
        // page.
        CurrentIndex++;
        searchUser(false);
    }

    /**
     * Example: with key "abc", only Gender set and CurrentIndex 2, the map holds CurrentIndex,
     * Lat, Lng, UserID, Key and Gender. The other filters are omitted.
     */
    private void searchUser(final boolean isRefresh) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("CurrentIndex", CurrentIndex);
        param.put("Lat", Lat);
        param.put("Lng", Lng);
        param.put("UserID", UserID);
        if (!StringUtil.isEmpty(key)) param.put("Key", key);
        if (!StringUtil.isEmpty(ProvinceID)) param.put("ProvinceID", ProvinceID);
        if (!StringUtil.isEmpty(CityID)) param.put("CityID", CityID);
        if (!StringUtil.isEmpty(DistrictID)) param.put("DistrictID", DistrictID);
        if (!StringUtil.isEmpty(School)) param.put("School", School);
        if (!StringUtil.isEmpty(MajorTab)) param.put("MajorTab", MajorTab);
        if (!StringUtil.isEmpty(ArtCategory)) param.put("ArtCategory", ArtCategory);
        if (!StringUtil.isEmpty(Gender)) param.put("Gender", Gender);
        if (Age != null) param.put("Age", Age);


        executeBody(false, "SearchUserList", param, new OnResultListener<Result>() {

            @Override
            public void onSuccess(Result object) {

                // getList runs before datas is cleared, so a conversion error leaves the previous
                // rows in place and only shows a tip.
                try {
                    List<SearchUserItem> searchOrgItemList = object.getList(SearchUserItem.class);
                    if (isRefresh) {
                        datas.clear();
                    }
                    datas.addAll(searchOrgItemList);
                    notifyDataSetChanged();
                    setupPage(object.getMessage());
                    // The no-data layout depends on the combined list, so an empty load-more page
                    // keeps earlier rows visible.
                    if (datas == null || datas.size() == 0) {
                        layoutNoData.setVisibility(View.VISIBLE);
                    } else {
                        layoutNoData.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    showTips("数据转换异常");
                }
            }

            @Override
            public void onFailure(String message) {
                // Example: loadmore moved the page from 2 to 3; on failure it returns to 2, so the
                // next loadmore asks for page 3 again. A refresh stays at 1.
                if (!isRefresh) {
                    CurrentIndex--;
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause called as a pair, alongside the base
        // class calls.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
