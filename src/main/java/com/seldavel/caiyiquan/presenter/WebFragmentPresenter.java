/*
 * Fulfils IBasePresenter for the web screen. Its constructor stores neither argument, so it holds
 * no state and does no work.
 */
package com.seldavel.caiyiquan.presenter;

import android.content.Context;

import com.seldavel.caiyiquan.iview.IWebView;
import com.jallevel.baselib.presenter.interfaces.IBasePresenter;

/**
 * WebFragment 的 Presenter; 网页界面目前只用基础界面方法, 这里没有要做的事
 */
public class WebFragmentPresenter implements IBasePresenter {

    public WebFragmentPresenter(Context context, IWebView view) {
    }
}
