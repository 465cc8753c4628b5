/*
 * Gives chat screens an optional toolbar image button field.
 */
package com.seldavel.caiyiquan;

import android.widget.ImageView;

import com.jallevel.baselib.activity.BaseNoPresenterActivity;

/**
 * 聊天页面的基类：标题栏右侧多一个图片按钮(布局中有 imgRightButton 时)
 */
public abstract class EaseBaseActivity extends BaseNoPresenterActivity {
    protected ImageView imgRightButton;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs after each setContentView; the field is null when the layout has no such id.
        imgRightButton = (ImageView) findViewById(R.id.imgRightButton);
    }
}
