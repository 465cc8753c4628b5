/*
 * Settings screen. On start it shows the current cache size and the app version. Each row's click
 * handler then does one thing: opens another screen, shares an invite, runs an update check,
 * clears the cache after confirmation, or logs out. The annotated fields and click handlers are
 * wired by the matching ViewBinder, so they must be bound before initialize reads them. Network
 * calls go through the base class's executeBody, and onResume/onPause report the page to Umeng
 * analytics.
 */
package com.seldavel.caiyiquan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allenliu.versionchecklib.core.AllenChecker;
import com.allenliu.versionchecklib.core.VersionParams;
import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.Url;
import com.seldavel.caiyiquan.helper.ShareHelper;
import com.seldavel.caiyiquan.service.VersionService;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.config.Constanst;
import com.jallevel.baselib.dialog.TipsDialog;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.NetConfig;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.AppUtil;
import com.jallevel.baselib.utils.DataCleanManager;
import com.jallevel.baselib.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class SettingActivity extends BaseNoPresenterActivity {

    @Bind(R.id.tvCacheSize)
    TextView tvCacheSize;
    @Bind(R.id.tvVersion)
    TextView tvVersion;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("设置",true);
        // A failure while measuring the cache is only logged, and tvCacheSize keeps whatever text
        // the layout gave it.
        try {
            String size = DataCleanManager.getTotalCacheSize(this);
            tvCacheSize.setText(size);
        } catch (Exception e) {
            LogUtil.e("获取缓存大小出错");
        }
        // For a version name of 2.1.0 the row shows V2.1.0.
        tvVersion.setText("V"+ AppUtil.getVersionName(this));
    }

    @OnClick(R.id.changePwdLayout)
    void clickChangePwdLayout(){
        Intent intent = new Intent(mContext, ChangePwdActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.feedbackLayout)
    void clickFeedback(){
        Intent intent = new Intent(mContext, FeedBackActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.aboutusLayout)
    void clickAboutUs(){
        String url = Url.aboutus();
        Bundle bundle = new Bundle();
        // The web screen receives the about-us page address in its extras under the Constanst.URL
        // key.
        bundle.putString(Constanst.URL,url);
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 邀请好友
     */
    @OnClick(R.id.inviteFriendLayout)
    void clickInvite(){
        String shareTitle = "我是才艺圈";
        String shareContent = "马上下载,即刻体验!";
        String shareUrl = "http://app-download.example/DownLoadPage/wap/index.html";

        // The download page address is passed twice, as two separate arguments of showShare.
        ShareHelper.showShare(this,shareTitle,shareContent,shareUrl,shareUrl,"-1");
    }

    @OnClick(R.id.versionLayout)
    void clickVersionCheck(){
        //请求数据
        HashMap<String, Object> param = new HashMap<>();
        // The query body becomes the JSON text {"Type":"1"}, sent as QueryData beside FunctionName
        // GetSysVersion in the POST form to NetConfig.BASE_URL.
        param.put("Type", "1");
        HttpParams p = new HttpParams();
        p.put("FunctionName", "GetSysVersion");
        p.put("QueryData", JSON.toJSONString(param));

        //请求版本更新
        VersionParams.Builder builder = new VersionParams.Builder()
                .setRequestUrl(NetConfig.BASE_URL)
                .setRequestMethod(HttpRequestMethod.POST)
                .setRequestParams(p)
                .setService(VersionService.class);
        // AllenChecker performs the request, and the server's reply is handed to VersionService
        // rather than handled in this activity.
        AllenChecker.startVersionCheck(this, builder.build());
    }

    /**
     * 退出登录
     */
    @OnClick(R.id.btnLogout)
    void clickLogout(){
        HashMap<String, Object> param = new HashMap<>();

        // On success the screen shows a tip, returns RESULT_OK to its caller and closes; a failed
        // logout does nothing here and leaves the user on this screen.
        executeBody(true, "LogoutUser", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                showTips("退出成功");
                setResult(RESULT_OK);
                finish();
            }
            @Override
            public void onFailure(String message) {
            }
        });
    }

    @OnClick(R.id.clearCacheLayout)
    void clickClearCache(){
        TipsDialog tipsDialog = new TipsDialog(mContext);
        tipsDialog.setMessage("是否清除当前缓存?");
        // After the user confirms, the dialog closes and the cache is deleted and then measured
        // again, so the row shows the size left after clearing. The "已清理" tip appears only if that
        // measurement succeeds.
        tipsDialog.setOkListener("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipsDialog.dismiss();
                DataCleanManager.clearAllCache(SettingActivity.this);
                try {
                    String size = DataCleanManager.getTotalCacheSize(SettingActivity.this);
                    tvCacheSize.setText(size);
                    showTips("已清理");
                } catch (Exception e) {
                    LogUtil.e("获取缓存大小出错");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each MobclickAgent.onResume here is paired with onPause below so analytics can time the
        // visit to this page.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
