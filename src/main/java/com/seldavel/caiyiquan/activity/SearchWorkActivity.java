/*
 * Searches job postings by keyword and pages through results, sending the location stored in MyAPP
 * with each request. Nothing loads on open: the first request goes out when the keyboard search
 * action is pressed with non-empty text. The keyword is kept in key and reused by pull-to-refresh
 * and load-more. searchWork sends key, Lat, Lng and CurrentIndex, then replaces or extends datas,
 * and a tap opens ZhaoYinPinDetailActivity for the tapped item.
 */
package com.seldavel.caiyiquan.activity;

import android.content.Context;
import android.content.Intent;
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
import com.seldavel.caiyiquan.adapter.SearchWorkAdapter;
import com.seldavel.caiyiquan.model.ZhaoPinItem;
import com.jallevel.baselib.activity.BaseListRefreshActivity;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.MultiItemTypeAdapter;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchWorkActivity extends BaseListRefreshActivity {

    @Bind(R.id.etToolbarSearch)
    EditText etToolbarSearch;

    @Bind(R.id.tvCancel)
    TextView tvCancel;

    @Bind(R.id.layoutNoData)
    LinearLayout layoutNoData;


    /**
     * Shared with the adapter and mutated in place; clickItem reads it by adapter position.
     */
    List<ZhaoPinItem> datas = new ArrayList<>();

    /**
     * Page number sent with each request; reset to 1 on refresh or a new keyword.
     */
    private Integer CurrentIndex = 1;
    private String Lat = "";
    private String Lng = "";
    /**
     * Empty until the first search, so a pull-to-refresh before then sends an empty Key.
     */
    String key = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_work;
    }

    @Override
    protected void initialize() {
        super.initialize();
        etToolbarSearch.setHint("搜索工作");
        Lat = MyAPP.getInstance().getLat();
        Lng = MyAPP.getInstance().getLng();

        etToolbarSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // key is overwritten before the emptiness check, so an empty submission leaves
                    // key empty for later refreshes even though no search runs.
                    key = etToolbarSearch.getText().toString();
                    if (StringUtil.isEmpty(key)) {
                        showTips("请输入搜索工作关键字");
                    } else {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        //隐藏键盘
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                        showRefreshLayout(true);
                        CurrentIndex = 1;
                        searchWork(key, true);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void clickItem(View view, int position) {
        ZhaoPinItem item = datas.get(position);
        Intent intent = new Intent(mContext, ZhaoYinPinDetailActivity.class);
        // An InfoType equal to the string here gives type 1; any other value gives type 2.
        if(item.getInfoType().equals("招聘")){
            intent.putExtra("type", 1);
        }else {
            intent.putExtra("type", 2);
        }
        // The whole item is passed as the "data" extra, along with the type chosen above.
        intent.putExtra("data",item);
        startActivity(intent);
    }

    @OnClick({R.id.tvCancel})
    void clickCancel() {
        finish();
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        // Giving the adapter datas itself lets notifyDataSetChanged reflect every change
        // searchWork makes.
        commonAdapter = new SearchWorkAdapter(mContext, datas);
        return commonAdapter;
    }

    @Override
    public void pullToRefresh() {
        CurrentIndex = 1;
        searchWork(key, true);
    }

    @Override
    public void loadmore() {
        // The page increments before the request, and a failed request rolls it back.
        CurrentIndex++;
        searchWork(key, false);
    }


    /**
     * The key parameter hides the field of the same name. Key is always put into the map, even
     * when empty, unlike the user search, which skips empty filters.
     */
    private void searchWork(String key, final Boolean isRefresh) {

        HashMap<String, Object> param = new HashMap<>();
        param.put("Key", key);
        param.put("Lat", Lat);
        param.put("Lng", Lng);
        param.put("CurrentIndex", CurrentIndex);

        executeBody(false, "SearchZhaoPinInfoList", param, new OnResultListener<Result>() {

            @Override
            public void onSuccess(Result object) {
                // There is no try/catch here, so a conversion error surfaces from this callback
                // instead of showing a tip.
                List<ZhaoPinItem> zhaoPinItemList = object.getList(ZhaoPinItem.class);
                if (isRefresh) {
                    datas.clear();
                }
                datas.addAll(zhaoPinItemList);
                notifyDataSetChanged();
                setupPage(object.getMessage());
                // An empty page during load-more keeps earlier rows and the layout hidden, because
                // the check uses the combined list.
                if (datas == null || datas.size() == 0) {
                    layoutNoData.setVisibility(View.VISIBLE);
                } else {
                    layoutNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String message) {
                // Example: loadmore moved the page from 3 to 4; a failure returns it to 3, so the
                // next attempt requests 4 again.
                if (!isRefresh) {
                    CurrentIndex--;
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking: onResume here pairs with onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
