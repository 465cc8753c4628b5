/*
 * Watches touches without consuming them. On the down event it records whether the view sat at the
 * top or the bottom, and on the up event it compares the vertical travel with 80dp to call
 * onRefresh or onPullToLoadMore. Separately, a downward scroll that reaches the end of the child
 * calls onLoadMore.
 */
package com.seldavel.caiyiquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 带拉动监听的 ScrollView: 在顶部下拉 -> onRefresh, 在底部上拉 -> onPullToLoadMore,
 * 滚到底部 -> onLoadMore
 */
public class UserDefineScrollView extends ScrollView {

    /** 拉动超过这个距离(dp)才算 */
    private static final int PULL_DISTANCE_DP = 80;

    private IXListViewListener mListViewListener;
    private float downY;
    private boolean downAtTop;
    private boolean downAtBottom;

    public UserDefineScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    private boolean isAtBottom() {
        // No child counts as the bottom. Otherwise the view is at the bottom when scroll plus
        // height reaches the child's height, for example 1000+800 against 1800.
        return getChildCount() == 0 || getScrollY() + getHeight() >= getChildAt(0).getHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y, so scrolling during the gesture does not shift the measured
                // travel.
                downY = ev.getRawY();
                downAtTop = getScrollY() == 0;
                downAtBottom = isAtBottom();
                break;
            case MotionEvent.ACTION_UP:
                // At density 2 the pull must exceed 160 pixels.
                float distance = PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
                float dy = ev.getRawY() - downY;
                if (mListViewListener != null) {
                    // When the content fits the view, both flags are true: a downward pull
                    // refreshes and an upward pull loads more.
                    if (downAtTop && dy > distance) {
                        mListViewListener.onRefresh();
                    } else if (downAtBottom && -dy > distance) {
                        mListViewListener.onPullToLoadMore();
                    }
                }
                break;
        }
        // Events always continue to ScrollView, so normal scrolling still works.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // t greater than oldt means scrolling toward the end of the content.
        if (t > oldt && isAtBottom() && mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();

        void onPullToLoadMore();
    }
}
