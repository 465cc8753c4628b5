package com.jallevel.baselib.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.MultiItemTypeAdapter;
import com.jallevel.baselib.model.IPage;
import com.jallevel.baselib.model.Page;

/**
 * 列表基类（Activity 与 Fragment）共用：接好 RecyclerView 的点击、滑到底部加载更多和分页状态
 */
public class ListRefreshHelper {

    public interface ListCallback {
        void clickItem(View view, int position);

        void loadmore();
    }

    private boolean lastPage;

    public void setupList(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager,
                          MultiItemTypeAdapter adapter, final ListCallback callback) {
        recyclerView.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                callback.clickItem(view, position);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // 滚动停下且已到底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !lastPage && !rv.canScrollVertically(1)) {
                    callback.loadmore();
                }
            }
        });
    }

    /**
     * message 是分页信息 JSON（PageNo、PageCount ...）；PageNo >= PageCount 即最后一页。
     * 不是分页信息（如普通提示文字）时仍可加载更多。
     */
    public void setupPage(String message) {
        IPage page = null;
        try {
            page = JSON.parseObject(message, Page.class);
        } catch (RuntimeException e) {
            // 非 JSON
        }
        lastPage = page != null && page.getPageNo() != null && page.getPageCount() != null
                && page.getPageNo() >= page.getPageCount();
    }
}
