/*
 * Signs a user in by phone and password, by QQ, WeChat or Weibo authorization, or as a guest, and
 * then opens MainActivity. Password and third-party logins each call a backend method through
 * executeBody, keep the returned LoginData on the app object, and save the nickname and avatar to
 * preferences. They then log in to the Hyphenate chat client as Config.PREFIX_HX plus the user id.
 * Only after that chat login succeeds are login_data and account saved, chat data loaded, a push
 * alias set and MainActivity started. Guest mode skips both servers and stores a LoginData whose
 * user id is 0. A RegisterSuccessEvent from EventBus logs in directly with the new phone and
 * password.
 */
package com.seldavel.caiyiquan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.MainActivity;
import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.chat.DemoHelper;
import com.seldavel.caiyiquan.event.RegisterSuccessEvent;
import com.seldavel.caiyiquan.event.ResetFragmentEvent;
import com.seldavel.caiyiquan.helper.PushHelper;
import com.seldavel.caiyiquan.model.LoginData;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.config.Config;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.AppUtil;
import com.jallevel.baselib.utils.FastJsonUtils;
import com.jallevel.baselib.utils.LogUtil;
import com.jallevel.baselib.utils.SPUtils;
import com.jallevel.baselib.utils.StringUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseNoPresenterActivity{

    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.etPwd)
    EditText etPwd;

    private boolean autoLogin = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initialize() {

        // The registration here pairs with the unregister in onDestroy, and lets
        // OnRegisterSuccessEvent receive events while the screen exists.
        EventBus.getDefault().register(mContext);

        // account is written only after a successful chat login (see easeLogin), so the field is
        // prefilled with the last phone that fully logged in, or left empty.
        String account = SPUtils.getPrefString(mContext,"account","");

        etPhone.setText(account);
        // The cursor goes after the prefilled text; with an empty account the position is 0.
        etPhone.setSelection(account.length());

        //登录页面清除别名
        PushHelper.deleteAlias(mContext);
    }

    @Subscribe
    public void OnRegisterSuccessEvent(RegisterSuccessEvent event){

        etPhone.setText(event.getPhone());
        login(event.getPhone(),event.getPwd());
    }

    @Override
    protected boolean enableSliding() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is swallowed, so onDestroy always completes.
        try {
            EventBus.getDefault().unregister(mContext);
        }catch (Exception e){

        }
    }

    @OnClick(R.id.tvResetPwd)
    void clickResetPwd(){

        Intent intent = new Intent(mContext,ResetPwdActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tvRegister)
    void clickRegister(){

        Intent intent = new Intent(mContext,RegisterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.imgLoginQQ)
    void clickLoginQQ(){

        auth(QQ.NAME);
    }

    @OnClick(R.id.imgLoginWechat)
    void clickLoginWechat(){

        auth(Wechat.NAME);
    }

    @OnClick(R.id.imgLoginWeiBo)
    void clickLoginWeiBo(){

        auth(SinaWeibo.NAME);
    }

    /**
     * Shows the progress dialog and starts the named ShareSDK platform's authorization, with the
     * result arriving through the listener below. Every outcome calls removeAccount(true), so no
     * authorization is kept between attempts. Only a completed authorization leads on to
     * loginByThird.
     */
    private void auth(String name){

        showProgressDialog();
        // The variable holds whichever platform the name selects, not only Weibo.
        final Platform weibo = ShareSDK.getPlatform(name);
        weibo.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

                throwable.printStackTrace();
                LogUtil.e("auth--onerror");
                dismissProgressDialog();
                weibo.removeAccount(true);
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                LogUtil.e("auth--complete" + platform.getDb().exportData());

                // The platform's stored user data supplies the icon, gender, name and id sent on
                // to the backend.
                PlatformDb db = platform.getDb(); // 获取平台数据DB

                String photoUrl = db.getUserIcon();
                String gender = db.getUserGender();
                String username = db.getUserName();
                String userId = db.getUserId();

                weibo.removeAccount(true);

                LogUtil.e("username--" + username);
                LogUtil.e("userid--" + userId);
                LogUtil.e("photo--" + photoUrl);
                LogUtil.e("gender--" + gender);

                photoUrl = "";

                String sex;

                // Only the exact string "m" selects the first sex value; any other string, such as
                // "f" or "", selects the second.
                if(gender.equals("m")){
                    sex = "男";
                }else{
                    sex = "女";
                }

                // The platform decides which id slot receives userId: Weibo fills WBUID, WeChat
                // fills WXOpenID, and anything else (QQ here) fills QQOpenID. The other two slots
                // stay "". The username is sent as both UserName and UserNickName.
                if(name.equals(SinaWeibo.NAME)){
                    loginByThird(sex,photoUrl,username,username,"",userId,"");
                }else if(name.equals(Wechat.NAME)){
                    loginByThird(sex,photoUrl,username,username,"","",userId);
                }else{
                    loginByThird(sex,photoUrl,username,username,userId,"","");
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtil.e("auth--cancel");
                dismissProgressDialog();
                weibo.removeAccount(true);
            }
        });
        weibo.authorize();
    }

    /**
     * 第三方登陆
     * @param QQOpenID
     * @param WXOpenID
     * @param WBUID
     */
    private void loginByThird(String Gender,String PhotoUrl,String UserName,String UserNickName,String QQOpenID,String WBUID,String WXOpenID){

        // The device id comes from AppUtil.getIMEI and is sent with every third-party login.
        HashMap<String,Object> param = new HashMap<>();
        param.put("Device",AppUtil.getIMEI(mContext));
        param.put("Gender",Gender);
        param.put("PhotoUrl",PhotoUrl);
        param.put("UserName",UserName);
        param.put("UserNickName",UserNickName);
        param.put("QQOpenID",QQOpenID);
        param.put("WBUID",WBUID);
        param.put("WXOpenID",WXOpenID);

        showProgressDialog();
        // On success this follows the same path as login, except that the chat password comes from
        // the server's LoginData, and "" is passed as the phone. easeLogin therefore saves an
        // empty account after a third-party login.
        executeBody(true , "LoginUserByThirdParty", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {

                LoginData loginData = (LoginData) object.getData(LoginData.class);

                MyAPP.getInstance().setLoginData(loginData);

                LogUtil.e("登陆手机--"+loginData.getPhone());

                SPUtils.setPrefString(mContext, "nickname", loginData.getUserNickName());
                SPUtils.setPrefString(mContext, "avatar", Api.getPic(loginData.getPhotoID()));

                // The dialog is shown again before the chat login; easeLogin's success or error
                // callback dismisses it.
                showProgressDialog();

                easeLogin(Config.PREFIX_HX + loginData.getUserID(), loginData.getPassword(),
                        loginData.getUserNickName(), Api.getPic(loginData.getPhotoID()), loginData, "");
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    @OnClick(R.id.btnConfirm)
    void clickConfirm(){

        String phone = etPhone.getText().toString();
        String pwd = etPwd.getText().toString();

        // Phone is checked before password, and the login starts only when both are non-empty. For
        // example, phone "13800000000" with an empty password shows only the password tip.
        if(StringUtil.isEmpty(phone)){

            showTips("请输入手机号码");
        }else if(StringUtil.isEmpty(pwd)){
            showTips("请输入密码");
        }else{
            login(phone,pwd);
        }
    }

    /**
     * 浏览模式
     */
    @OnClick(R.id.btnBrowerLogin)
    void clickBrowerLogin(){

        // User id 0 marks a guest session. The account preference is cleared, so the phone field
        // starts empty next time, and is_brower_user is set to true. No backend or chat login
        // takes place.
        LoginData loginData = new LoginData();
        loginData.setUserID(0);

        MyAPP.getInstance().setLoginData(loginData);
        SPUtils.setPrefString(mContext, "login_data", FastJsonUtils.toJson(loginData));
        SPUtils.setPrefString(mContext, "account", "");
        SPUtils.setPrefBoolean(mContext, "is_brower_user", true);

        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
    }

    /**
     * The password travels as its MD5 hash. The same hash becomes the chat password, so the
     * backend and chat accounts must share it.
     */
    private void login(final String phone, final String pwd){

        HashMap<String,Object> param = new HashMap<>();
        param.put("Device", AppUtil.getIMEI(mContext));
        param.put("LoginID",phone);
        param.put("Pwd", StringUtil.encodeByMD5(pwd));

        executeBody(true , "LoginUser", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {

                LoginData loginData = (LoginData) object.getData(LoginData.class);

                MyAPP.getInstance().setLoginData(loginData);

                LogUtil.e("登陆手机--"+loginData.getPhone());

                SPUtils.setPrefString(mContext, "nickname", loginData.getUserNickName());
                SPUtils.setPrefString(mContext, "avatar", Api.getPic(loginData.getPhotoID()));

                showProgressDialog();

                // phone is passed on so that easeLogin saves it as account only after the chat
                // login succeeds.
                easeLogin(Config.PREFIX_HX + loginData.getUserID(), StringUtil.encodeByMD5(pwd),
                        loginData.getUserNickName(), Api.getPic(loginData.getPhotoID()), loginData, phone);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * The chat client reports its result off the UI thread, so both callbacks move their work onto
     * it with runOnUiThread. If the chat login fails, the LoginData already set on MyAPP by the
     * caller stays in place, while login_data and account keep their earlier saved values.
     */
    public void easeLogin(String username, String pwd, final String nickname, String avatar, final LoginData loginData, final String phone){

        EMClient.getInstance().login(username, pwd, new EMCallBack() {//回调
            @Override
            public void onSuccess() {

                runOnUiThread(new Runnable() {
                    public void run() {

                        // These two values are persisted only here, after both the backend and
                        // chat logins have succeeded.
                        SPUtils.setPrefString(mContext, "login_data", FastJsonUtils.toJson(loginData));
                        SPUtils.setPrefString(mContext, "account", phone);

                        // Groups and conversations are loaded into memory before MainActivity
                        // opens, so chat screens can read them.
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();

                        // A failed push-nickname update is only logged and does not stop the
                        // login.
                        boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(nickname);
                        if(!updatenick){
                            Log.e("LoginActivity", "update current user nick fail");
                        }

                        dismissProgressDialog();

                        DemoHelper.getInstance().setCurrentUserName(username);

                        //登录成功，设置别名
                        PushHelper.setAlias(mContext, AppUtil.getIMEI(mContext));

                        // Clears the guest flag that clickBrowerLogin sets, so a real login
                        // overrides a previous guest session.
                        SPUtils.setPrefBoolean(mContext, "is_brower_user", false);

                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);

                        // Posted after MainActivity is started, telling any ResetFragmentEvent
                        // subscribers that a new user has signed in.
                        EventBus.getDefault().post(new ResetFragmentEvent());
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(final int code, final String message) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        dismissProgressDialog();

                        // The toast shows the chat client's error code and message, and the user
                        // stays on this screen.
                        Toast.makeText(LoginActivity.this, "环信登陆失败--" + code + "--msg:" + message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This Umeng session call pairs with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
        // The password field is cleared on every resume, so returning to this screen never shows a
        // previously typed password.
        etPwd.setText("");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
