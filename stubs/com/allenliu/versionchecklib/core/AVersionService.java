// Stand-in for AllenVersionChecker's com.allenliu.versionchecklib.core.AVersionService (not served).
// On start it POSTs the request params as form fields to the request url (OkHttp) and hands the
// response text to onResponses on the main thread. A failed request (no answer, or an HTTP error
// status) reaches no one, and the service stops.
package com.allenliu.versionchecklib.core;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class AVersionService extends Service {

    static final String PARAMS = "versionParams";

    /**
     * 收到版本检查的回应
     */
    public abstract void onResponses(AVersionService service, String response);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VersionParams params = (VersionParams) intent.getSerializableExtra(PARAMS);
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.requestParams.entrySet()) {
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder().url(params.requestUrl).post(body.build()).build();
        final Handler handler = new Handler(Looper.getMainLooper());
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                stopSelf();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    stopSelf();
                    return;
                }
                final String text = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResponses(AVersionService.this, text);
                    }
                });
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
