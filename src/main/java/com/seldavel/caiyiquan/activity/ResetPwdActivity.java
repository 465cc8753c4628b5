/*
 * Password-reset screen where the user enters a phone number and requests an SMS code through
 * GetSmsCodeHelper. The user then types the code and a new password, and clickConfirm sends all
 * three to the ForgetUserPassword call through executeBody. Nothing is sent until each required
 * input is non-empty. onResume and onPause report the screen to MobclickAgent.
 */
package com.seldavel.caiyiquan.activity;

import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.helper.GetSmsCodeHelper;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ResetPwdActivity extends BaseNoPresenterActivity {

    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.etCode)
    EditText etCode;
    @Bind(R.id.etPwd)
    EditText etPwd;
    @Bind(R.id.btnGetCode)
    Button btnGetCode;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("忘记密码", true);
    }

    /**
     * Only checks that the phone is non-empty. The helper is handed the button, the phone, the
     * code field and the "forgetpassword" string, then started.
     */
    @OnClick(R.id.btnGetCode)
    void getCode(){
        String phone = etPhone.getText().toString();
        if (StringUtil.isEmpty(phone)) {
            showTips("请输入手机号码");
        }else{
            GetSmsCodeHelper.getInstance(btnGetCode, phone, etCode, "forgetpassword").start();
        }
    }

    @OnClick(R.id.btnConfirm)
    void clickConfirm(){
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        String pwd = etPwd.getText().toString();
        // Checks run in the order phone, code, password, and only the first missing one is
        // reported. For example, an empty code and an empty password show only the code prompt.
        if (StringUtil.isEmpty(phone)) {
            showTips("请输入手机号码");
        }else if (StringUtil.isEmpty(code)) {
            showTips("请输入短信验证码");
        } else if (StringUtil.isEmpty(pwd)) {
            showTips("请输入密码");
        } else {
            HashMap<String, Object> param = new HashMap<>();
            param.put("Phone", phone);
            // The password is sent as the output of StringUtil.encodeByMD5 rather than as typed,
            // and the SMS code travels under the InvitationCode key.
            param.put("Password", StringUtil.encodeByMD5(pwd));
            param.put("InvitationCode", code);
            // On success only a tip is shown, and this screen stays open.
            executeBody(true, "ForgetUserPassword", param, new OnResultListener<Result>() {
                @Override
                public void onSuccess(Result object) {
                    showTips("成功");
                }
                @Override
                public void onFailure(String message) {
                }
            });
        }
    }

    @Override
    public void onResume() {
        // super runs first so the base activity's resume work comes before the MobclickAgent
        // session hook, and onPause mirrors this order.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
