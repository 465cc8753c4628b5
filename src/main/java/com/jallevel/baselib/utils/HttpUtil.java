/*
 * Sends every API call as one JSON POST through a lazily built Retrofit Params service and reports
 * the outcome to an OnResultListener on the main thread. executeBody checks connectivity first,
 * then builds the body from the function name and parameters, and maps the reply to success or a
 * failure message. The service is created once and shared by all calls, with MAIN as its callback
 * executor.
 */
package com.jallevel.baselib.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.jallevel.baselib.BaseLib;
import com.jallevel.baselib.constanst.StatusCode;
import com.jallevel.baselib.model.RequestParam;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.NetConfig;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.net.Params;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 接口请求：把 FunctionName + QueryData 以 JSON POST 到 NetConfig.BASE_URL，返回的 Result 在主线程回调。
 */
public class HttpUtil {

    /**
     * Shown to the listener both when no network is connected and when the call itself fails.
     */
    public static final String NET_ERROR = "当前网络不可用,请检测网络配置";

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Built on first use by params() and reused afterwards.
     */
    private static Params params;

    /**
     * 共用的 Retrofit 接口；每次请求都以 @Url 传完整地址，baseUrl 只是 Retrofit 要求的占位
     */
    public static synchronized Params params() {
        // synchronized so that concurrent first calls build only one client and one service.
        if (params == null) {
            // Connect and write share the request timeout; reads use the separate response
            // timeout, both in seconds.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(NetConfig.REQUEST_TIME_OUT, TimeUnit.SECONDS)
                    .writeTimeout(NetConfig.REQUEST_TIME_OUT, TimeUnit.SECONDS)
                    .readTimeout(NetConfig.RESPONSE_TIME_OUT, TimeUnit.SECONDS)
                    .build();
            params = new Retrofit.Builder()
                    .baseUrl(NetConfig.BASE_URL)
                    .client(client)
                    .callbackExecutor(MAIN)
                    .build()
                    .create(Params.class);
        }
        return params;
    }

    /**
     * 回调切到主线程
     */
    public static final Executor MAIN = new Executor() {
        @Override
        public void execute(Runnable command) {
            // Posts each command to the main looper, so onResponse and onFailure below run on the
            // UI thread.
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    public static void executeBody(String functionName, Map<String, ?> param, final OnResultListener<Result> listener) {
        // Without an active, connected network the listener fails at once and no request is sent.
        if (!isNetworkAvailable()) {
            listener.onFailure(NET_ERROR);
            return;
        }
        // The body is the JSON text from RequestParam.createParam, sent as UTF-8 application/json.
        RequestBody body = RequestBody.create(JSON_TYPE, RequestParam.createParam(functionName, param));
        // enqueue runs the call off the main thread; the callbacks arrive through MAIN.
        params().params(NetConfig.BASE_URL, body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx status reports its code, for example 服务器异常(500), and the body is not
                // read.
                if (!response.isSuccessful()) {
                    listener.onFailure("服务器异常(" + response.code() + ")");
                    return;
                }
                Result result;
                try {
                    // string() reads the whole body; a read error and unparsable JSON both report
                    // 数据解析失败.
                    result = JSON.parseObject(response.body().string(), Result.class);
                } catch (Exception e) {
                    listener.onFailure("数据解析失败");
                    return;
                }
                // A null parse result fails with its own message. Success needs a non-null code
                // equal to StatusCode.SUCCESS, and any other code passes the server's message
                // through as the failure text.
                if (result == null) {
                    listener.onFailure("result为空.");
                } else if (result.getCode() != null && result.getCode() == StatusCode.SUCCESS) {
                    listener.onSuccess(result);
                } else {
                    listener.onFailure(result.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport errors such as timeouts are logged with the function name but shown to
                // the user as the same network message.
                LogUtil.e("HttpUtil", functionName + ": " + t);
                listener.onFailure(NET_ERROR);
            }
        });
    }

    private static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) BaseLib.getContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // No active network gives null, which counts as unavailable.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
