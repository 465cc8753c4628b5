/*
 * Adds a typed presenter and resource-id overloads for tips, titles and alert dialogs to the
 * no-presenter base fragment. Each int overload converts its ids with getString and forwards to
 * the String form, so all dialogs end in one builder call.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.jallevel.baselib.activity.fragment.BaseNoPresenterFragment;
import com.jallevel.baselib.presenter.interfaces.IBasePresenter;

/**
 * 带 Presenter 的 Fragment 基类：initialize() 之前调用 initPresenter() 创建 mPresenter。
 * 同时提供界面接口（IBaseView）的提示、对话框、标题方法。
 */
public abstract class BaseFragment<P extends IBasePresenter> extends BaseNoPresenterFragment {

    /**
     * Null until initPresenter runs in onViewCreated; the subclass sets it there.
     */
    protected P mPresenter;

    protected abstract void initPresenter();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initPresenter();
        // initPresenter runs first so base setup triggered by super.onViewCreated already finds
        // mPresenter.
        super.onViewCreated(view, savedInstanceState);
    }

    public void showTips(int stringId) {
        showTips(getString(stringId));
    }

    public void setToolbarTitle(int title, boolean back) {
        setToolbarTitle(getString(title), back);
    }

    public void showAlertDialog(String title, String message,
                                String positiveButtonText, DialogInterface.OnClickListener positiveClickListener,
                                String negativeButtonText, DialogInterface.OnClickListener negativeClickListener) {
        // Built on mContext and shown at once; a null listener still lets its button dismiss the
        // dialog.
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, positiveClickListener)
                .setNegativeButton(negativeButtonText, negativeClickListener)
                .show();
    }

    public void showAlertDialog(int title, int message,
                                int positiveButtonText, DialogInterface.OnClickListener positiveClickListener,
                                int negativeButtonText, DialogInterface.OnClickListener negativeClickListener) {
        // Resolves only the message here, then the mixed overload resolves the title and button
        // ids.
        showAlertDialog(title, getString(message), positiveButtonText, positiveClickListener,
                negativeButtonText, negativeClickListener);
    }

    public void showAlertDialog(int title, String message,
                                int positiveButtonText, DialogInterface.OnClickListener positiveClickListener,
                                int negativeButtonText, DialogInterface.OnClickListener negativeClickListener) {
        showAlertDialog(getString(title), message, getString(positiveButtonText), positiveClickListener,
                getString(negativeButtonText), negativeClickListener);
    }

    /**
     * 关闭宿主界面
     */
    public void finish() {
        // Needs the fragment to be attached, since getActivity is null otherwise.
        getActivity().finish();
    }
}
