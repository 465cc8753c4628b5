/*
 * Message tab that only supplies its layout; its initialize is empty, so nothing runs after
 * inflation.
 */
package com.seldavel.caiyiquan.activity.fragment;

import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.activity.fragment.BaseNoPresenterFragment;

/**
 * 消息Fragment
 */
public class MessageFragment extends BaseNoPresenterFragment {
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initialize() {

    }
}
