/*
 * Dialog that shows itself as soon as it is constructed and then replaces its window content with
 * the dialog_tips layout. The message view and the two buttons are found in that layout, and the
 * setters configure them afterwards.
 */
package com.jallevel.baselib.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jallevel.baselib.R;

/**
 * 提示对话框：构造时即显示，一段提示文字加“取消”“确定”两个按钮；取消默认关闭对话框。
 */
public class TipsDialog {

    private final AlertDialog ad;
    private final TextView tvMessage, tvCancel, tvOk;

    public TipsDialog(Context context) {
        ad = new AlertDialog.Builder(context, R.style.alert_dialog).create();
        // The dialog is shown first and its window content replaced afterwards; the view lookups
        // below search that new content.
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.dialog_tips);
        tvMessage = (TextView) window.findViewById(R.id.tvTipsMessage);
        tvCancel = (TextView) window.findViewById(R.id.tvTipsCancel);
        tvOk = (TextView) window.findViewById(R.id.tvTipsOk);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By default, cancel only closes the dialog. setCancelListener replaces this
                // listener, so a custom cancel action must call dismiss itself if the dialog
                // should close.
                dismiss();
            }
        });
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    /**
     * 确定按钮的文字与点击事件（不自动关闭，调用方自行 dismiss）
     */
    public void setOkListener(String text, View.OnClickListener listener) {
        tvOk.setText(text);
        tvOk.setOnClickListener(listener);
    }

    /**
     * Replaces the default dismiss action as well as the button text.
     */
    public void setCancelListener(String text, View.OnClickListener listener) {
        tvCancel.setText(text);
        tvCancel.setOnClickListener(listener);
    }

    public void dismiss() {
        ad.dismiss();
    }
}
