/*
 * Uses one lastPage flag to link two paths. setupPage parses each paging message into the flag,
 * and the scroll listener installed by setupList reads it to decide whether reaching the bottom
 * triggers loadmore. Item clicks reach the callback through the adapter's click listener.
 */
package com.jallevel.baselib.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jallevel.baselib.adapter.base_recyclerview_adapter.MultiItemTypeAdapter;

/**
 * 列表基类（Activity 与 Fragment）共用：接好 RecyclerView 的点击、滑到底部加载更多和分页状态
 */
public class ListRefreshHelper {

    public interface ListCallback {
        void clickItem(View view, int position);

        void loadmore();
    }

    /**
     * Stays false until setupPage sees a finished count, so loading more is allowed before any
     * message arrives.
     */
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
                    // canScrollVertically(1) is false once the list cannot move further down.
                    // Checking only on IDLE gives one call per stop instead of one per scroll
                    // frame.
                    callback.loadmore();
                }
            }
        });
    }

    /**
     * message 是分页信息 "已取条数|总条数"（与 MyConcernActivity 读法相同）；已取到总数即最后一页。
     * 不是分页信息（如普通提示文字）时仍可加载更多。
     */
    public void setupPage(String message) {
        // Both '|' and '&' split the text, and null gives an empty array. For example, '20|45'
        // means 20 < 45, so it is not the last page; '45|45' is the last page; text with one part
        // or three parts is never the last page.
        String[] info = message == null ? new String[0] : message.replace("|", "&").split("&");
        try {
            lastPage = info.length == 2 && Integer.parseInt(info[0].trim()) >= Integer.parseInt(info[1].trim());
        } catch (NumberFormatException e) {
            // Non-numeric parts, such as 'a|b', clear the flag, so loading more continues.
            lastPage = false;
        }
    }
}
