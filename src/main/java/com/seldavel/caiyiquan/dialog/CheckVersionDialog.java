/*
 * Wraps an AlertDialog for version updates with a title, a message, a progress bar and OK and
 * cancel buttons. The constructor shows the dialog first and then installs the custom layout on
 * its window, so the custom content is what stays on screen; the views are looked up only after
 * that. Callers then fill in text, listeners and progress through the setters. The cancel button
 * only dismisses until setCancelListener replaces that listener.
 */
package com.seldavel.caiyiquan.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.utils.StringUtil;

/**
 * 版本更新对话框: 构造时即显示; 返回键不能关闭, 非强制升级时由 showCancelButton 显示取消按钮
 */
public class CheckVersionDialog {

    AlertDialog ad;
    TextView tvTitle, tvMessage;
    ProgressBar progressBar;
    Button btnOk, btnCancel;

    public CheckVersionDialog(Context context) {
        ad = new AlertDialog.Builder(context, R.style.alert_dialog).create();
        // setCancelable(false) also stops touches outside the dialog from closing it.
        ad.setCancelable(false);
        ad.show();

        Window window = ad.getWindow();
        window.setContentView(R.layout.dialog_check_version);
        tvTitle = (TextView) window.findViewById(R.id.tvVersionTitle);
        tvMessage = (TextView) window.findViewById(R.id.tvVersionMessage);
        progressBar = (ProgressBar) window.findViewById(R.id.versionProgressBar);
        btnOk = (Button) window.findViewById(R.id.btnVersionOk);
        btnCancel = (Button) window.findViewById(R.id.btnVersionCancel);
        // This is the default cancel action; setCancelListener replaces it, so a replacement
        // listener must call dismiss itself if the dialog should close.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showCancelButton() {
        btnCancel.setVisibility(View.VISIBLE);
    }

    public ProgressBar getProgressBar() {
        // Returned so callers can set progress on the bar directly.
        return progressBar;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    /**
     * text 为空时保留按钮原来的文字
     */
    public void setOkListener(String text, View.OnClickListener listener) {
        if (!StringUtil.isEmpty(text)) {
            btnOk.setText(text);
        }
        btnOk.setOnClickListener(listener);
    }

    /**
     * Follows the same empty-text rule as setOkListener, and the new listener replaces the default
     * dismiss.
     */
    public void setCancelListener(String text, View.OnClickListener listener) {
        if (!StringUtil.isEmpty(text)) {
            btnCancel.setText(text);
        }
        btnCancel.setOnClickListener(listener);
    }

    /**
     * Unlike setOkListener, this sets the text even when it is empty.
     */
    public void setOkButtonMsg(String text) {
        btnOk.setText(text);
    }

    public void setEnable(boolean enable) {
        // Only the OK button is affected; cancel stays usable.
        btnOk.setEnabled(enable);
    }

    public void dismiss() {
        ad.dismiss();
    }
}
