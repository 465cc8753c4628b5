/*
 * Password change screen. clickConfirm reads the old, new and confirmation passwords and stops at
 * the first failed check with a tip. If every check passes, it sends ChangeUserPassword with both
 * passwords run through StringUtil.encodeByMD5 and the logged-in user's phone. On success it shows
 * a tip and closes the screen. onResume and onPause report the session to MobclickAgent.
 */
package com.seldavel.caiyiquan.activity;

import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ChangePwdActivity extends BaseNoPresenterActivity {

    @Bind(R.id.etOldPwd)
    EditText etOldPwd;
    @Bind(R.id.etNewPwd)
    EditText etNewPwd;
    @Bind(R.id.etConfirmPwd)
    EditText etConfirmPwd;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("修改密码",true);
    }

    /**
     * Checks run in a fixed order: old password, new password, confirmation, then equality. Only
     * the first problem found is reported.
     */
    @OnClick(R.id.btnConfirm)
    void clickConfirm(){
        String old=etOldPwd.getText().toString();
        String newp=etNewPwd.getText().toString();
        String confirm=etConfirmPwd.getText().toString();
        if(StringUtil.isEmpty(old)){
            showTips("请输入原密码");
            return;
        }

        if(StringUtil.isEmpty(newp)){
            showTips("请输入新密码");
            return;
        }

        if(StringUtil.isEmpty(confirm)){
            showTips("请再次输入新密码");
            return;
        }

        // The comparison is exact and case-sensitive. For example, "abc1" and "abc1 " do not match
        // and block the request.
        if(!newp.equals(confirm)){
            showTips("两次输入的新密码不一致哦.");
            return;
        }

        HashMap<String,Object> param=new HashMap<String, Object>();
        param.put("OldPassword", StringUtil.encodeByMD5(old));
        // The confirmation is sent as the new password. That is equivalent to sending newp,
        // because the equality check above has already passed.
        param.put("Password", StringUtil.encodeByMD5(confirm));
        // The phone comes from the application's stored login data, so this screen needs a
        // logged-in user.
        param.put("Phone", MyAPP.getInstance().getLoginData().getPhone());
        executeBody(true,"ChangeUserPassword", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                showTips("修改成功");
                finish();
            }

            // A failed request keeps the screen open with the fields unchanged.
            @Override
            public void onFailure(String message) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
