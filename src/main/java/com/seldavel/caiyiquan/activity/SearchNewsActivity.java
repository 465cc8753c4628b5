/*
 * Shows a paged, pull-to-refresh list of news search results. A search starts only when the
 * keyboard's search action fires with a non-empty keyword. That keyword is kept in key and reused
 * by pullToRefresh and loadmore, which share CurrentIndex as the page number sent to the server.
 * searchNews posts both values, then replaces or extends datas, refreshes the adapter built in
 * getAdapter, and shows or hides the no-data layout. Tapping a row opens the detail screen for
 * that item's blog id.
 */
package com.seldavel.caiyiquan.activity;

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

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.adapter.SearchNewsResultAdapter;
import com.seldavel.caiyiquan.model.SearchNewsItem;
import com.jallevel.baselib.activity.BaseListRefreshActivity;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.MultiItemTypeAdapter;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchNewsActivity extends BaseListRefreshActivity {

    @Bind(R.id.etToolbarSearch)
    EditText etToolbarSearch;

    @Bind(R.id.tvCancel)
    TextView tvCancel;

    @Bind(R.id.layoutNoData)
    LinearLayout layoutNoData;

    /**
     * getAdapter hands this same instance to the adapter, so searchNews changes it in place and
     * then calls notifyDataSetChanged instead of assigning a new list.
     */
    List<SearchNewsItem> datas = new ArrayList<>();

    /**
     * One-based page number sent as CurrentIndex; every new search and every pull-to-refresh
     * resets it to 1.
     */
    private Integer CurrentIndex = 1;
    String key = "";

    @Override
    protected void initialize() {
        super.initialize();
        etToolbarSearch.setHint("搜索动态");
        etToolbarSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action even when the keyword is empty and
                // only a tip is shown; other actions return false so their default handling still
                // runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    key = etToolbarSearch.getText().toString();
                    if (StringUtil.isEmpty(key)) {
                        showTips("请输入搜索活动关键字");
                    } else {
                        // 隐藏软键盘
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        showRefreshLayout(true);
                        // A new keyword starts again at page 1 and, because isRefresh is true,
                        // clears the previous results.
                        CurrentIndex = 1;
                        searchNews(key, true);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void clickItem(View view, int position) {
        Intent intent = new Intent(mContext, FriendNewsDetailActivity.class);
        // position indexes datas directly, which matches the row only while the adapter shows
        // datas in the same order.
        intent.putExtra("id", datas.get(position).getBlogId());
        startActivity(intent);
    }

    @OnClick(R.id.tvCancel)
    void clickCancel() {
        this.finish();
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        commonAdapter = new SearchNewsResultAdapter(mContext, datas);
        return commonAdapter;
    }

    @Override
    public void pullToRefresh() {
        CurrentIndex = 1;
        searchNews(key, true);
    }

    @Override
    public void loadmore() {
        // The page number is raised before the request is sent and is lowered again when the
        // request fails, so a failed load-more retries that page on the next try.
        CurrentIndex++;
        searchNews(key, false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_news;
    }

    private void searchNews(String key, final boolean isRefresh) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("Key", key);
        param.put("CurrentIndex", CurrentIndex);
        executeBody(false, "SearchArtBlogList", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                List<SearchNewsItem> searchNewsItemList = result.getList(SearchNewsItem.class);

                // A refresh replaces the list and a load-more appends to it, so page 2's rows
                // follow page 1's rows.
                if (isRefresh) {
                    datas.clear();
                }
                datas.addAll(searchNewsItemList);
                notifyDataSetChanged();
                setupPage(result.getMessage());

                // Visibility follows the size of the whole list, so an empty later page keeps the
                // no-data layout hidden while earlier rows remain.
                if (datas == null || datas.size() == 0) {
                    layoutNoData.setVisibility(View.VISIBLE);
                } else {
                    layoutNoData.setVisibility(View.GONE);
                }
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
