/*
 * Wraps an AlertDialog holding a title, one text field and OK and cancel buttons. The constructor
 * shows it, clears the window's focus flags and installs the custom layout. Callers set the title
 * and the OK listener, read the trimmed input with getMessage and call dismiss when done; cancel
 * only dismisses.
 */
package com.seldavel.caiyiquan.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.utils.StringUtil;

/**
 * 输入备注名/群名称的对话框: 构造时即显示; 确定按钮的监听自己决定何时关闭
 */
public class FriendSetNicknameDialog {

    AlertDialog ad;
    TextView tvTitle;
    EditText etNickname;
    Button btnOk, btnCancel;

    public FriendSetNicknameDialog(Context context) {
        ad = new AlertDialog.Builder(context, R.style.alert_dialog).create();
        // Shown before setContentView so the custom layout set afterwards is the one that stays;
        // unlike CheckVersionDialog, it can still be closed with back.
        ad.show();

        Window window = ad.getWindow();
        // 否则输入框弹不出软键盘
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.dialog_friend_set_nickname);
        tvTitle = (TextView) window.findViewById(R.id.tvNicknameTitle);
        etNickname = (EditText) window.findViewById(R.id.etNickname);
        btnOk = (Button) window.findViewById(R.id.btnNicknameOk);
        btnCancel = (Button) window.findViewById(R.id.btnNicknameCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTvTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * text 为空时保留按钮原来的文字
     */
    public void setOkListener(String text, View.OnClickListener listener) {
        if (!StringUtil.isEmpty(text)) {
            btnOk.setText(text);
        }
        // Only the listener is set, so OK never closes the dialog by itself; the listener must
        // call dismiss.
        btnOk.setOnClickListener(listener);
    }

    /**
     * 输入的内容(去掉首尾空格)
     */
    public String getMessage() {
        return etNickname.getText().toString().trim();
    }

    public void dismiss() {
        ad.dismiss();
    }
}
