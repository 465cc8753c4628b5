/*
 * Offers a not-signed-in prompt with three actions: login opens LoginActivity and closes this
 * screen, while scan and cancel only close it.
 */
package com.seldavel.caiyiquan.activity;

import android.content.Intent;

import butterknife.OnClick;

import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;

public class NoLoginTipsActivity extends BaseNoPresenterActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_no_login_tips;
    }

    @Override
    protected void initialize() {

    }

    @OnClick(R.id.layoutLogin)
    void clickLogin(){
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
        // Finishing after the start keeps the prompt from remaining beneath the login screen.
        finish();
    }

    @OnClick(R.id.layoutScan)
    void clickScan(){
        finish();
    }

    @OnClick(R.id.layoutCancel)
    void clickCancel(){
        finish();
    }
}
