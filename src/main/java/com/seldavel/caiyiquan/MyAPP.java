/*
 * Application subclass that initialises third-party SDKs at startup and keeps app-wide state: a
 * static context and instance, cached location strings, the logged-in user's data and a lazily
 * built video cache proxy. Location setters write both a field and preferences, and the getters
 * fall back to preferences when the field is empty. The static accessors hold null until onCreate
 * has run.
 */
package com.seldavel.caiyiquan;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.seldavel.caiyiquan.chat.DemoHelper;
import com.seldavel.caiyiquan.model.LoginData;
import com.danikula.videocache.HttpProxyCacheServer;
import com.jallevel.baselib.BaseLib;
import com.jallevel.baselib.config.Constanst;
import com.jallevel.baselib.utils.FastJsonUtils;
import com.jallevel.baselib.utils.SPUtils;
import com.jallevel.baselib.utils.StringUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.yuyh.library.imgsel.utils.SelApp;

public class MyAPP extends MultiDexApplication {
    public static Context applicationContext;
    private static MyAPP instance;
    public static String currentUserNick = "";
    private HttpProxyCacheServer proxy;
    private LoginData loginData;
    private String lng = "";
    private String lat = "";

    private String activityDistrict = "";
    public String getActivityDistrict() {
        return activityDistrict;
    }

    public void setActivityDistrict(String activityDistrict) {
        this.activityDistrict = activityDistrict;
    }


    public void setLng(String lng) {
        this.lng = lng;
        SPUtils.setPrefString(applicationContext, "current_lng", lng);
    }

    public void setLat(String lat) {
        this.lat = lat;
        SPUtils.setPrefString(applicationContext, "current_lat", lat);
    }

    /**
     * An empty field, as on a fresh process, falls back to the stored value, with an empty string
     * when nothing was stored; getLat works the same way.
     */
    public String getLng() {
        if (!StringUtil.isEmpty(lng))
            return lng;
        return SPUtils.getPrefString(applicationContext, "current_lng", "");
    }

    public String getLat() {
        if (!StringUtil.isEmpty(lat))
            return lat;

        return SPUtils.getPrefString(applicationContext, "current_lat", "");
    }

    /**
     * Needs a non-null loginData, since its getters run at once. It stores the nickname and the
     * full avatar URL built by Api.getPic, not the login_data key that getLoginData reads.
     */
    public void setLoginData(LoginData loginData) {
        this.loginData = loginData;

        //把nickname,avatar存到sp文件中，方便其他组件调用
        SPUtils.setPrefString(this,"nickname",loginData.getUserNickName());
        SPUtils.setPrefString(this,"avatar", Api.getPic(loginData.getPhotoID()));



    }

    /**
     * A non-null parse result stays cached, so later calls skip preferences until setLoginData
     * replaces it.
     */
    public LoginData getLoginData() {
        if (loginData != null)
            return loginData;
        String data = SPUtils.getPrefString(applicationContext, "login_data", "");
        loginData = FastJsonUtils.toBean(data, LoginData.class);
        return loginData;
    }

    /**
     * Dereferences getLoginData without a check, so it needs login data in memory or in
     * preferences.
     */
    public Integer getUserId_2() {

        return getLoginData().getUserID();

    }

    @Override
    public void onCreate() {
        super.onCreate();


        BaseLib.initialize(this);
        SelApp.initialize(this);

        ShareSDK.initSDK(this);
        // These assignments must come before the DemoHelper init on the following lines, which
        // receives applicationContext; if they were moved later, it would get null.
        applicationContext = this;
        instance = this;
        //环信
        DemoHelper.getInstance().init(applicationContext);

        CrashReport.initCrashReport(getApplicationContext(), Constanst.BUGLY_APP_ID, true);
        //极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        //x5内核初始化接口
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);

        //友盟
        MobclickAgent.setScenarioType(this,  MobclickAgent.EScenarioType.E_UM_NORMAL);

    }


    public static MyAPP getInstance() {
        return instance;
    }

    public static Context getContext() {
        return applicationContext;
    }

    /**
     * Casts the application of the given context to MyAPP, builds the proxy on the first call, and
     * returns that same proxy on each later call.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        MyAPP app = (MyAPP) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

}
