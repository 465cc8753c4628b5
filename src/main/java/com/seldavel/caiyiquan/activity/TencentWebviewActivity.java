/*
 * Shows a page in an X5WebView. initialize makes the window translucent, sets the title and loads
 * the URL passed in the intent extras under Constanst.URL.
 */
package com.seldavel.caiyiquan.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;

import butterknife.Bind;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.widget.X5WebView;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.config.Constanst;
import com.umeng.analytics.MobclickAgent;

public class TencentWebviewActivity extends BaseNoPresenterActivity  {

    private String source = "snssdk32://detail?groupid=6449116518163677710&gd_label=click_wap_detail_playvideo&gd_ext_json={\"__type__\":\"wap\",\"parent_group_id\":\"6449116518163677710\",\"webid\":\"6449917692635563533\"}&flags=64";
    protected String mUrl;
    @Bind(R.id.m_web_view)
    X5WebView mWebView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tencent_webview;
    }

    @Override
    protected void initialize() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setToolbarTitle("视频链接",true);

        getExtraData();
    }

    private void getExtraData(){
        Bundle extras = getIntent().getExtras();
        // With no extras nothing is loaded and mUrl stays null. With extras but no URL key,
        // getString yields null and that value is still passed to loadUrl.
        if (extras != null) {
            mUrl = extras.getString(Constanst.URL);
            mWebView.loadUrl(mUrl);
        }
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
