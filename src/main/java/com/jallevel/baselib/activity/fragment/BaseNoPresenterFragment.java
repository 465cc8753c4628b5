/*
 * Fragment base that inflates getLayoutResId() in onCreateView, binds it with ButterKnife and
 * connects an optional swipeRefreshLayout to pullToRefresh(). It then calls initialize() from
 * onViewCreated, once the fragment owns its view. It offers the same helpers as the activity base:
 * the host toolbar title, toasts, a progress dialog created on first use, and executeBody, which
 * clears the dialog and refresh spinner before passing on the result.
 */
package com.jallevel.baselib.activity.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jallevel.baselib.R;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.HttpUtil;

import java.util.Map;

import butterknife.ButterKnife;

/**
 * Fragment 基类：布局来自 getLayoutResId()，ButterKnife 绑定后（onViewCreated）调用 initialize()。
 * 布局里有 id 为 swipeRefreshLayout 的下拉刷新控件时，下拉调用 pullToRefresh()。
 */
public abstract class BaseNoPresenterFragment extends Fragment {

    /**
     * The host activity, captured in onCreateView and used for toasts and the dialog.
     */
    protected Context mContext;
    private ProgressDialog progressDialog;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read on every view creation, so mContext follows the current host.
        mContext = getActivity();
        // attachToRoot is false because the container adds the returned view itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    pullToRefresh();
                }
            });
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initialize() runs here rather than in onCreateView, so getView() already returns the
        // inflated view.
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
     * 设置宿主界面标题栏的标题与返回键
     */
    public void setToolbarTitle(String title, boolean back) {
        // The cast expects the host to be an AppCompatActivity; any other host type throws
        // ClassCastException.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(back);
        }
    }

    public void showTips(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            // Built with the host activity as its context on first use, then reused.
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage("加载中...");
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Closes a dialog that is still showing when the fragment is destroyed.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * 调用接口；showLoading 时请求期间显示进度框。响应到达后收起下拉刷新，失败时提示服务器给的原因。
     */
    public void executeBody(final boolean showLoading, String functionName, Map<String, ?> params, final OnResultListener<Result> listener) {
        if (showLoading) {
            showProgressDialog();
        }
        // Same order as the activity version: cleanup first, then the toast on failure, then the
        // caller's listener.
        HttpUtil.executeBody(functionName, params, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                finishRequest(showLoading);
                listener.onSuccess(result);
            }

            @Override
            public void onFailure(String message) {
                finishRequest(showLoading);
                showTips(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * Hides the dialog only if this call showed it; the refresh spinner is stopped in every case.
     */
    private void finishRequest(boolean showLoading) {
        if (showLoading) {
            dismissProgressDialog();
        }
        showRefreshLayout(false);
    }
}
