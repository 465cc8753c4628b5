/*
 * Screen for entering a remark name. It inflates activity_setup_remark, titles the toolbar, and on
 * confirm reads etInput and shows a tip when StringUtil.isEmpty rejects the entered text.
 */
package com.seldavel.caiyiquan.chat.activity;

import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.utils.StringUtil;

public class SetupRemarkActivity extends BaseNoPresenterActivity {
    @Bind(R.id.etInput)
    EditText etInput;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setup_remark;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("设置备注名", true);
    }

    @OnClick(R.id.btnConfirm)
    void clickConfirm(){
        String remark = etInput.getText().toString();
        if(StringUtil.isEmpty(remark)){
            showTips("请输入备注名");
        }
    }
}
