/*
 * Turns each adapter row into a horizontally scrollable MenuRow whose menu sits just past its
 * right edge, and drives that scroll from touch. On ACTION_DOWN the list records the touch point,
 * finds the row under it and closes any other open row. On ACTION_MOVE startSwipe decides whether
 * the gesture is a swipe, and after that onTouchEvent moves the row; on release the row snaps
 * fully open or closed. touchRow, swiping, downX, downY and startScrollX hold only for the current
 * gesture, while openRow persists between gestures.
 */
package com.jallevel.baselib.widget.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 行可左滑露出菜单的 ListView:每行的菜单由 SwipeMenuCreator 生成,
 * 左滑超过菜单宽度一半松手即打开,点菜单项回调 OnMenuItemClickListener 并收起
 */
public class SwipeMenuListView extends ListView {

    /**
     * Receives the adapter position, the row's menu and the index of the clicked item in menu
     * order.
     */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * Start fires when a swipe is recognized and end fires when the finger lifts or the gesture is
     * cancelled, both with the row's adapter position.
     */
    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    /**
     * Minimum travel in pixels before a move counts as a swipe.
     */
    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnSwipeListener onSwipeListener;

    private float downX;
    private float downY;
    /**
     * The row's scrollX when the swipe began, so an open row can be dragged closed from where it
     * is.
     */
    private int startScrollX;
    /**
     * True from the recognized swipe until release; while it is true, moves go to the row instead
     * of the list.
     */
    private boolean swiping;
    /**
     * 按下的行、菜单已打开的行
     */
    private MenuRow touchRow;
    private MenuRow openRow;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.onSwipeListener = listener;
    }

    /**
     * 每行外面包一层带菜单的 MenuRow
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        // Every row then goes through MenuAdapter.getView, and null clears the adapter as in
        // ListView.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            // pointToPosition gives -1 when the touch is off every row, and getChildAt returns
            // null for an index outside the children, so touchRow becomes null. Views that are not
            // MenuRows also give null.
            View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
            touchRow = child instanceof MenuRow ? (MenuRow) child : null;
            // 按到别的行时收起已打开的菜单
            if (openRow != null && openRow != touchRow) {
                openRow.scrollTo(0, 0);
                openRow = null;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startSwipe(ev)) {
            // Taking over the stream sends the rest of the gesture to onTouchEvent instead of to
            // the child.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moves that come straight to the list, because no child took the down event, are
                // checked here as well.
                if (swiping || startSwipe(ev)) {
                    // A finger moving left raises scrollX: a row that started at 0 and moved 80px
                    // left gives 80, clamped by swipeTo to 0..menuWidth.
                    touchRow.swipeTo(startScrollX + downX - ev.getX());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // The snap threshold is half the menu: with a 200px menu, a release at 120
                    // opens to 200 and a release at 90 closes to 0.
                    boolean open = touchRow.getScrollX() > touchRow.menuWidth() / 2;
                    touchRow.scrollTo(open ? touchRow.menuWidth() : 0, 0);
                    openRow = open ? touchRow : null;
                    if (onSwipeListener != null) {
                        onSwipeListener.onSwipeEnd(touchRow.position);
                    }
                    // Consumed so that ListView does not treat the release as a click.
                    return true;
                }
                break;
        }
        // Non-swipe events keep normal list scrolling and clicks.
        return super.onTouchEvent(ev);
    }

    /**
     * 横向移动超过 touchSlop 且大于纵向移动时开始侧滑,并取消列表自己的按下/滚动
     */
    private boolean startSwipe(MotionEvent ev) {
        float dx = downX - ev.getX();
        // No row, a row without menu items (width 0), a move within touchSlop, or a mostly
        // vertical move never starts a swipe. A rightward move on a closed row passes, but swipeTo
        // keeps it at 0.
        if (touchRow == null || touchRow.menuWidth() == 0 || Math.abs(dx) < touchSlop
                || Math.abs(dx) < Math.abs(ev.getY() - downY)) {
            return false;
        }
        swiping = true;
        startScrollX = touchRow.getScrollX();
        // The copied event, turned into ACTION_CANCEL, ends the list's own pressed state and
        // scroll tracking for this gesture, and it is recycled right after use.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
        if (onSwipeListener != null) {
            onSwipeListener.onSwipeStart(touchRow.position);
        }
        return true;
    }

    /**
     * Forwards every adapter query to the wrapped adapter and only wraps each view in a MenuRow.
     */
    private class MenuAdapter extends BaseAdapter {

        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            // 原 adapter 的 notifyDataSetChanged 转给列表
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is a row this adapter returned earlier, or null.
            MenuRow row = (MenuRow) convertView;
            View content = adapter.getView(position, row == null ? null : row.content, parent);
            // A row is reused only if the wrapped adapter recycled its content view; a new content
            // view gets a new row, which also rebuilds the menu.
            if (row == null || row.content != content) {
                row = new MenuRow(parent.getContext(), content);
            }
            // Kept current so that callbacks report the position the row shows now.
            row.position = position;
            // A recycled row may still be scrolled open from its old position, so it always starts
            // closed.
            row.scrollTo(0, 0);
            return row;
        }
    }

    /**
     * 一行:内容占满宽度,菜单排在内容右边(屏幕外),左滑即 scrollX 增大露出菜单
     */
    private class MenuRow extends ViewGroup {

        /**
         * The wrapped adapter's view, kept so that getView can hand it back as convertView.
         */
        final View content;
        final SwipeMenu menu = new SwipeMenu();
        final LinearLayout menuView;
        /**
         * Adapter position from the last bind, set in getView.
         */
        int position;

        MenuRow(Context context, View content) {
            super(context);
            this.content = content;
            menuView = new LinearLayout(context);
            if (menuCreator != null) {
                // Each row gets its own SwipeMenu from the creator; with no creator the menu is
                // empty and the row cannot swipe.
                menuCreator.create(menu);
            }
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                TextView title = new TextView(context);
                title.setGravity(Gravity.CENTER);
                title.setBackground(item.background);
                title.setText(item.title);
                title.setTextColor(item.titleColor);
                title.setTextSize(item.titleSize);
                // Copied to a final variable so the click listener reports this item's index.
                final int index = i;
                title.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click closes the row and clears openRow before calling back.
                        scrollTo(0, 0);
                        openRow = null;
                        if (onMenuItemClickListener != null) {
                            onMenuItemClickListener.onMenuItemClick(position, menu, index);
                        }
                    }
                });
                // Each button is the item's width in pixels and the row's full height.
                menuView.addView(title, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            }
            addView(content);
            addView(menuView);
            // ListView expects AbsListView.LayoutParams on its rows: matching width and wrapped
            // height.
            setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        int menuWidth() {
            // Valid only after a measure pass; before that it is 0, and startSwipe refuses to
            // start.
            return menuView.getMeasuredWidth();
        }

        void swipeTo(float x) {
            // Clamps to 0..menuWidth, so the row never scrolls past the menu or to the right of
            // its rest position.
            scrollTo((int) Math.max(0, Math.min(x, menuWidth())), 0);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Content takes the full row width, and its height follows its own layout params
            // within the list's constraint.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
            int height = content.getMeasuredHeight();
            // An unspecified width lets the menu be as wide as all its buttons together, and its
            // height is pinned to the content's height.
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // The row's measured width excludes the menu, which stays outside the bounds until it
            // is scrolled in.
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            content.layout(0, 0, width, b - t);
            // The menu starts at the row's right edge, so a scrollX equal to menuWidth shows
            // exactly the whole menu.
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), b - t);
        }
    }
}
