/*
 * Registration screen: the user enters a phone number, an SMS code and a password, requests the
 * code through GetSmsCodeHelper, and confirms with a RegisterUser request. On success it hands the
 * new user id, phone and password to RegisterInfoActivity and closes itself, so the profile screen
 * takes over. The other taps close the screen or open the terms page in WebActivity.
 */
package com.seldavel.caiyiquan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.Url;
import com.seldavel.caiyiquan.helper.GetSmsCodeHelper;
import com.seldavel.caiyiquan.model.LoginData;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.config.Constanst;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 注册
 */

public class RegisterActivity extends BaseNoPresenterActivity {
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
        return R.layout.activity_register;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("注册", true);
    }

    @OnClick(R.id.btnGetCode)
    void getCode() {
        String phone = etPhone.getText().toString();
        // Only emptiness of the phone is checked here; this method does no format check.
        if (StringUtil.isEmpty(phone)) {
            showTips("请输入手机号码");
        } else {
            GetSmsCodeHelper.getInstance(btnGetCode, phone, etCode, "register").start();
        }
    }

    @OnClick(R.id.btnConfirm)
    void clickConfirm() {
        final String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        final String pwd = etPwd.getText().toString();
        // Fields are checked in screen order and only the first empty one is reported, so the
        // request is sent only when all three are filled.
        if (StringUtil.isEmpty(phone)) {
            showTips("请输入手机号码");
        } else if (StringUtil.isEmpty(code)) {
            showTips("请输入短信验证码");
        } else if (StringUtil.isEmpty(pwd)) {
            showTips("请输入密码");
        } else {
            HashMap<String, Object> param = new HashMap<>();
            param.put("Phone", phone);
            // The password goes to the server as the output of StringUtil.encodeByMD5, while the
            // text as typed is what gets passed on to the next screen.
            param.put("Pwd", StringUtil.encodeByMD5(pwd));
            param.put("InvitationCode", code);
            executeBody(true, "RegisterUser", param, new OnResultListener<Result>() {
                @Override
                public void onSuccess(Result object) {
                    LoginData data = object.getData(LoginData.class);
                    Intent intent = new Intent(mContext, RegisterInfoActivity.class);
                    // Prepending an empty string turns the user id into a String extra, which
                    // RegisterInfoActivity reads with getStringExtra; an extra of another type
                    // would read back as null there.
                    intent.putExtra("id", "" + data.getUserID());
                    intent.putExtra("phone", phone);
                    intent.putExtra("pwd", pwd);
                    startActivity(intent);
                    // Finishing takes registration off the back stack, so closing the profile
                    // screen does not land here again.
                    finish();
                }

                @Override
                public void onFailure(String message) {

                }
            });
        }
    }

    @OnClick(R.id.tvLogin)
    void clickLogin() {
        // Finishing returns the user to whatever screen opened registration.
        finish();
    }

    @OnClick(R.id.tvTermsService)
    void clickTermsService() {
        String url = Url.ServiceProcotol();
        Bundle bundle = new Bundle();
        bundle.putString(Constanst.URL, url);
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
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
