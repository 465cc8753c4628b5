/*
 * Shows the activity_zhao_pin_list layout and only sets the toolbar title to 招聘, with no data
 * loading or listeners of its own.
 */
package com.seldavel.caiyiquan.activity;

import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;

/*
 * 招聘列表
 */

public class ZhaoPinListActivity extends BaseNoPresenterActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_zhao_pin_list;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("招聘", true);
    }
}
