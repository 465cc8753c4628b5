/*
 * Fragment version of the list activity. initialize() is called by the base class from
 * onViewCreated. It finds the recyclerView in the fragment's view, builds a LinearLayoutManager on
 * the host context and passes it with the subclass adapter to a ListRefreshHelper. The helper's
 * callback forwards clicks and load-more requests to the abstract methods, and setupPage feeds
 * paging messages to the same helper.
 */
package com.jallevel.baselib.activity.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jallevel.baselib.R;
import com.jallevel.baselib.activity.ListRefreshHelper;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.MultiItemTypeAdapter;

/**
 * 列表 Fragment 基类，与 BaseListRefreshActivity 相同：布局（默认 base_list_refresh）含 recyclerView
 * 与 swipeRefreshLayout；下拉调用 pullToRefresh()，滑到底部停下时调用 loadmore()，点击条目调用 clickItem。
 */
public abstract class BaseListRefreshFragment extends BaseNoPresenterFragment {

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager mLayoutManager;
    protected MultiItemTypeAdapter commonAdapter;
    /**
     * Each fragment instance has its own helper and therefore its own last-page flag.
     */
    private final ListRefreshHelper listHelper = new ListRefreshHelper();

    @Override
    protected int getLayoutResId() {
        return R.layout.base_list_refresh;
    }

    @Override
    protected void initialize() {
        // getView() is not null here because the base class calls initialize() from onViewCreated,
        // after onCreateView has returned the view.
        recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
        // mContext is the host activity, captured in onCreateView.
        mLayoutManager = new LinearLayoutManager(mContext);
        commonAdapter = getAdapter();
        listHelper.setupList(recyclerView, mLayoutManager, commonAdapter, new ListRefreshHelper.ListCallback() {
            @Override
            public void clickItem(View view, int position) {
                BaseListRefreshFragment.this.clickItem(view, position);
            }

            @Override
            public void loadmore() {
                BaseListRefreshFragment.this.loadmore();
            }
        });
    }

    protected abstract MultiItemTypeAdapter getAdapter();

    protected abstract void loadmore();

    protected abstract void clickItem(View view, int position);

    public void notifyDataSetChanged() {
        // commonAdapter is null until initialize() has run.
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * message 为接口返回的分页信息
     */
    public void setupPage(String message) {
        listHelper.setupPage(message);
    }
}
