/*
 * Ordered list of menu items for one row, filled by a SwipeMenuCreator.
 */
package com.jallevel.baselib.widget.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的侧滑菜单,按加入顺序从左到右排列
 */
public class SwipeMenu {

    /**
     * Package-private so that MenuRow can read the items directly.
     */
    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
