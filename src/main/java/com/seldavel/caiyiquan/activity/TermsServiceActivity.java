/*
 * Fetches the terms-of-service text with the TermsService request when the screen starts and shows
 * it as HTML in a single text view; a failed request leaves the view unchanged.
 */
package com.seldavel.caiyiquan.activity;

import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;

import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 服务条款
 */
public class TermsServiceActivity extends BaseNoPresenterActivity {

    @Bind(R.id.tvMsg)
    TextView tvMsg;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_terms_service;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("服务条款", true);
        loadData();
    }

    private void loadData(){
        HashMap<String, Object> param = new HashMap<>();
        executeBody(true, "TermsService", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                // getContent() is converted with toString(), so the reply must carry content; a
                // null content would throw here.
                String msg = object.getContent().toString();
                // The update is skipped if tvMsg is null, which is the state the binder's unbind
                // leaves the field in.
                if (tvMsg != null){
                    tvMsg.setText(Html.fromHtml(msg));
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
