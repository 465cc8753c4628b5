/*
 * Declares the feedback a screen offers to code that drives it: short tips, two-button alert
 * dialogs, a progress dialog that dismissProgressDialog hides, the toolbar title, and closing the
 * screen.
 */
package com.seldavel.caiyiquan.iview;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

public interface IBaseView {

    /**
     * 展示提示
     *
     * @param text 内容文本
     */
    void showTips(@NonNull String text);

    /**
     * Takes a string resource id instead of literal text, which the implementation must resolve.
     */
    void showTips(@StringRes int stringId);

    /**
     * 展示一个简单对话框
     *
     * @param title                   标题
     * @param message                 提示内容
     * @param positiveButtonText      确定按钮文字
     * @param positiveClickListener   确定按钮点击事件监听
     * @param negativeButtonText      取消按钮文字
     * @param negativeClickListener   取消按钮点击事件监听
     */
    void showAlertDialog(String title, String message,
                         String positiveButtonText,
                         DialogInterface.OnClickListener positiveClickListener,
                         String negativeButtonText,
                         DialogInterface.OnClickListener negativeClickListener);

    /**
     * Every text argument here is a resource id, while both listeners are the same as in the
     * String form.
     */
    void showAlertDialog(int title, int message,
                         int positiveButtonText,
                         DialogInterface.OnClickListener positiveClickListener,
                         int negativeButtonText,
                         DialogInterface.OnClickListener negativeClickListener);

    /**
     * Mixed form that lets the message be a runtime String while the other texts stay resource
     * ids.
     */
    void showAlertDialog(int title, String message,
                         int positiveButtonText,
                         DialogInterface.OnClickListener positiveClickListener,
                         int negativeButtonText,
                         DialogInterface.OnClickListener negativeClickListener);

    /**
     * 弹出进度对话框
     */
    void showProgressDialog();

    /**
     * 让Progress对话框消失
     */
    void dismissProgressDialog();

    /**
     * 设置Title
     */
    void setToolbarTitle(@NonNull String title, boolean back);

    void setToolbarTitle(@StringRes int title, boolean back);

    /**
     * 关闭当前用户界面
     */
    void finish();
}
