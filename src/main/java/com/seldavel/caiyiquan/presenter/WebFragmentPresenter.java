package com.seldavel.caiyiquan.presenter;

import android.content.Context;

import com.seldavel.caiyiquan.iview.IWebView;
import com.jallevel.baselib.presenter.interfaces.IBasePresenter;

/**
 * WebFragment 的 Presenter, 持有界面; 网页界面目前只用基础界面方法
 */
public class WebFragmentPresenter implements IBasePresenter {

    private Context mContext;
    private IWebView mView;

    public WebFragmentPresenter(Context context, IWebView view) {
        this.mContext = context;
        this.mView = view;
    }
}
