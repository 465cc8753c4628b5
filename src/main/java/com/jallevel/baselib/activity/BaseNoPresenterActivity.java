/*
 * Base activity that sets the content view from getLayoutResId(), binds it with ButterKnife, looks
 * up optional views by id and only then calls initialize(), so subclasses can use bound views
 * there. It also adds a swipe-from-left-edge gesture that closes the screen, toolbar helpers and a
 * progress dialog that is created on first use. executeBody wraps HttpUtil.executeBody so that
 * each response hides the dialog (if this call showed it) and stops the refresh spinner before the
 * caller's listener runs. On failure it also shows a toast.
 */
package com.jallevel.baselib.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.jallevel.baselib.R;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.HttpUtil;

import java.util.Map;

import butterknife.ButterKnife;

/**
 * 界面基类：布局来自 getLayoutResId()，ButterKnife 绑定后调用 initialize()。
 * 布局里有 id 为 swipeRefreshLayout 的下拉刷新控件时，下拉调用 pullToRefresh()。
 */
public abstract class BaseNoPresenterActivity extends AppCompatActivity {

    /**
     * Set to this activity at the start of onCreate, so showTips and subclasses can use it from
     * initialize() on.
     */
    protected Context mContext;
    /**
     * 标题栏右侧文字（布局里 id 为 tvRightText 的 TextView，没有时为 null）
     */
    protected TextView mRightTitle;
    /**
     * Created on the first showProgressDialog call and reused after that.
     */
    private ProgressDialog progressDialog;
    /**
     * Null when the layout has no swipeRefreshLayout; showRefreshLayout checks for this.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * 右滑返回：从左边缘按下的横坐标，-1 表示不是从边缘开始
     */
    private float slideDownX = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutResId());
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        mRightTitle = (TextView) findViewById(R.id.tvRightText);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    pullToRefresh();
                }
            });
        }
        // Called last, so bound views, mRightTitle and the refresh listener are already in place
        // when subclasses run their setup.
        initialize();
    }

    protected abstract int getLayoutResId();

    protected void initialize() {
    }

    /**
     * 下拉刷新，子类重写
     */
    protected void pullToRefresh() {
    }

    public void showRefreshLayout(boolean refreshing) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * 是否允许从屏幕左边缘右滑关闭界面
     */
    protected boolean enableSliding() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (enableSliding()) {
            // The edge is 20dp converted to pixels; on a screen with density 3 it is the leftmost
            // 60px.
            float edge = 20 * getResources().getDisplayMetrics().density;
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // A down event inside the edge records its x position. Any other down event resets
                // the value to -1, which turns the gesture off until the next edge press.
                slideDownX = ev.getX() <= edge ? ev.getX() : -1;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && slideDownX >= 0
                    && ev.getX() - slideDownX > getWindow().getDecorView().getWidth() / 3f) {
                // The screen closes only when the finger lifts more than a third of the window
                // width to the right of where it went down. For example, a 1080px-wide window
                // needs a move of more than 360px.
                slideDownX = -1;
                finish();
            }
        }
        // The event is always passed on, so child views still get every touch, including the one
        // that ends the swipe.
        return super.dispatchTouchEvent(ev);
    }

    public void setToolbarTitle(String title, boolean back) {
        // Null when the theme has no action bar; in that case the call does nothing.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(back);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled by setToolbarTitle(title, true) arrives here. Subclasses change
        // what it does by overriding onNavigationClick.
        if (item.getItemId() == android.R.id.home) {
            onNavigationClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 标题栏返回键
     */
    protected void onNavigationClick() {
        finish();
    }

    /**
     * 语音播放切到扬声器 / 耳机 / 听筒，播放语音的界面重写
     */
    public void changeToSpeaker() {
    }

    public void changeToHeadset() {
    }

    public void changeToReceiver() {
    }

    public void showTips(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        // Does nothing if the dialog was never created or is already hidden, so onDestroy and
        // finishRequest can call it at any time.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes a dialog that is still showing together with the activity.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * 调用接口；showLoading 时请求期间显示进度框。响应到达后收起下拉刷新，失败时提示服务器给的原因。
     */
    public void executeBody(final boolean showLoading, String functionName, Map<String, ?> params, final OnResultListener<Result> listener) {
        // The dialog appears before the request is sent; finishRequest hides it again using the
        // same flag.
        if (showLoading) {
            showProgressDialog();
        }
        HttpUtil.executeBody(functionName, params, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                // Cleanup runs before the caller's listener, so anything the listener starts, such
                // as a new dialog or refresh, is not undone afterwards.
                finishRequest(showLoading);
                listener.onSuccess(result);
            }

            @Override
            public void onFailure(String message) {
                finishRequest(showLoading);
                // The toast already shows the failure message, so callers' onFailure does not need
                // to show it again.
                showTips(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * Hides the dialog only if this request showed it. The pull-to-refresh spinner is stopped in
     * every case, whether or not a pull started the request.
     */
    private void finishRequest(boolean showLoading) {
        if (showLoading) {
            dismissProgressDialog();
        }
        showRefreshLayout(false);
    }
}
