/*
 * Shows the fragment_activity layout and does no setup, because initialize is empty and no data is
 * loaded.
 */
package com.seldavel.caiyiquan.activity.fragment;

import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.activity.fragment.BaseNoPresenterFragment;

public class ActivityFragment extends BaseNoPresenterFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_activity;
    }

    @Override
    protected void initialize() {
    }
}
