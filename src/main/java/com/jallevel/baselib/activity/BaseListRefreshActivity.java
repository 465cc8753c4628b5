/*
 * Connects a RecyclerView list to the activity base class. initialize() finds the recyclerView,
 * builds a vertical LinearLayoutManager, takes the subclass adapter and hands all three to a
 * ListRefreshHelper. The helper's callback sends item clicks and load-more requests back to the
 * abstract methods here. setupPage passes each paging message to the same helper, which decides
 * whether later load-more calls happen.
 */
package com.jallevel.baselib.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jallevel.baselib.R;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.MultiItemTypeAdapter;

/**
 * 列表界面基类：布局（默认 base_list_refresh）含 recyclerView 与 swipeRefreshLayout。
 * initialize() 里用 getAdapter() 建列表；下拉调用 pullToRefresh()，滑到底部停下时调用 loadmore()
 * （setupPage 得知已是最后一页后不再调用），点击条目调用 clickItem(view, position)。
 */
public abstract class BaseListRefreshActivity extends BaseNoPresenterActivity {

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager mLayoutManager;
    protected MultiItemTypeAdapter commonAdapter;
    /**
     * Each activity has its own helper, so the last-page flag is not shared between screens.
     */
    private final ListRefreshHelper listHelper = new ListRefreshHelper();

    @Override
    protected int getLayoutResId() {
        return R.layout.base_list_refresh;
    }

    @Override
    protected void initialize() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLayoutManager = new LinearLayoutManager(this);
        // getAdapter() runs once, after the layout is set. commonAdapter stays null until then, so
        // notifyDataSetChanged must not be called before initialize().
        commonAdapter = getAdapter();
        listHelper.setupList(recyclerView, mLayoutManager, commonAdapter, new ListRefreshHelper.ListCallback() {
            @Override
            public void clickItem(View view, int position) {
                BaseListRefreshActivity.this.clickItem(view, position);
            }

            @Override
            public void loadmore() {
                BaseListRefreshActivity.this.loadmore();
            }
        });
    }

    protected abstract MultiItemTypeAdapter getAdapter();

    protected abstract void loadmore();

    protected abstract void clickItem(View view, int position);

    public void notifyDataSetChanged() {
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * message 为接口返回的分页信息
     */
    public void setupPage(String message) {
        listHelper.setupPage(message);
    }
}
