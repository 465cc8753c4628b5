/*
 * Searches activities by keyword and shows the results in a list that can be refreshed and paged.
 * Pressing the keyboard's search action stores the typed key, hides the keyboard, resets the page
 * index to 1 and loads the first page. Pull-to-refresh reloads page 1 with the stored key, and
 * load-more asks for the next page. Results go into the datas list that backs the adapter, and an
 * empty-state layout shows when that list has nothing in it. Tapping a result opens a web page
 * with a detail URL chosen by the item's activity type.
 */
package com.seldavel.caiyiquan.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.seldavel.caiyiquan.Url;
import com.seldavel.caiyiquan.adapter.SearchActivityResultAdapter;
import com.seldavel.caiyiquan.model.SearchActivityItem;
import com.jallevel.baselib.activity.BaseListRefreshActivity;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.MultiItemTypeAdapter;
import com.jallevel.baselib.config.Constanst;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索活动
 */

public class SearchActivityActivity extends BaseListRefreshActivity {

    @Bind(R.id.etToolbarSearch)
    EditText etToolbarSearch;
    @Bind(R.id.tvCancel)
    TextView tvCancel;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_activity;
    }

    /**
     * This is the same list object handed to the adapter, so it is changed in place with clear and
     * addAll rather than replaced; a new list would never reach the adapter.
     */
    List<SearchActivityItem> datas = new ArrayList<>();

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        commonAdapter = new SearchActivityResultAdapter(mContext, datas);
        return commonAdapter;
    }

    @Bind(R.id.layoutNoData)
    LinearLayout layoutNoData;

    @Override
    protected void initialize() {
        super.initialize();
        etToolbarSearch.setHint("搜索活动");
        etToolbarSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed and returns true. Any other editor action
                // returns false, so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The key is kept in a field so that later pull-to-refresh and load-more calls
                    // repeat the same search.
                    key = etToolbarSearch.getText().toString();
                    if (StringUtil.isEmpty(key)) {
                        showTips("请输入搜索活动关键字");
                    } else {
                        //隐藏键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                        showRefreshLayout(true);
                        // A new keyword always starts again from page 1, whatever page the
                        // previous search had reached.
                        CurrentIndex = 1;
                        searchActivity(key,true);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void clickItem(View view, int position) {
        SearchActivityItem searchActivityItem = datas.get(position);
       // Type "0" picks the official detail URL; any other value picks the personal one. Both
       // branches pass the ID and URL to WebActivity, and the user id is turned into a string by
       // appending "".
       if (searchActivityItem.getActivityType().equals("0")){
           Bundle bundle=new Bundle();
           bundle.putString(Constanst._ID,searchActivityItem.getActivityID());
           bundle.putString(Constanst.URL, Url.getOficalActivityDetail(searchActivityItem.getActivityID(),MyAPP.getInstance().getUserId_2()+""));
           Intent intent=new Intent(mContext,WebActivity.class);
           intent.putExtras(bundle);
           startActivity(intent);
       }else {
           Bundle bundle=new Bundle();
           bundle.putString(Constanst._ID,searchActivityItem.getActivityID());
           bundle.putString(Constanst.URL, Url.getPersionActivityDetail(searchActivityItem.getActivityID(),MyAPP.getInstance().getUserId_2()+""));
           Intent intent=new Intent(mContext,WebActivity.class);
           intent.putExtras(bundle);
           startActivity(intent);
       }
    }
    @OnClick(R.id.tvCancel)
    void clickCancel() {
        finish();
    }
    /**
     * This is the 1-based page number sent with every request. For example, after pages 1 and 2
     * have loaded it holds 2; a failed load-more for page 3 steps it back to 2, so the next
     * attempt asks for 3 again.
     */
    private Integer CurrentIndex = 1;
    /**
     * The key starts empty, so a pull-to-refresh before any search sends an empty key.
     */
    String key = "";

    @Override
    public void pullToRefresh() {
        CurrentIndex=1;
        searchActivity(key,true);
    }

    @Override
    public void loadmore() {
        // The index goes up before the request is sent, which is why the failure path for a
        // load-more has to undo it.
        CurrentIndex++;
        searchActivity(key,false);
    }

    private void searchActivity( String key,final boolean isRefresh) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("Key", key);
        param.put("CurrentIndex", CurrentIndex);
        // On error the list stays as it was, and a failed load-more steps the page index back.
        executeBody(false, "SearchArtActivityList", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                List<SearchActivityItem> searchActivityItemList = object.getList(SearchActivityItem.class);
                if (isRefresh) {
                    // The list is cleared right before the new page is added, so a refresh swaps
                    // the old rows for the new ones in a single adapter update.
                    datas.clear();
                }
                datas.addAll(searchActivityItemList);
                notifyDataSetChanged();
                setupPage(object.getMessage());
                // This checks the whole list, not just this page, so a load-more that returns no
                // items leaves the earlier rows showing and the empty view hidden.
                if (datas==null || datas.size()==0){
                    layoutNoData.setVisibility(View.VISIBLE);
                }else
                    layoutNoData.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String message) {
                if (!isRefresh) {
                    CurrentIndex--;
                }
            }
        });
    }
    @Override
    public void onResume() {//umeng
        super.onResume();
        // The analytics calls here and in onPause form a pair that marks when this screen becomes
        // visible and when it leaves; removing one of them unbalances the pair.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
