/*
 * Callback that fills the SwipeMenu of each newly built row.
 */
package com.jallevel.baselib.widget.swipemenulistview;

/**
 * 为每一行生成侧滑菜单
 */
public interface SwipeMenuCreator {

    /**
     * Called once per new MenuRow, not on each bind, so reused rows keep their menu.
     */
    void create(SwipeMenu menu);
}
