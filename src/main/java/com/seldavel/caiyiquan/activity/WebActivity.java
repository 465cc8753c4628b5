/*
 * Hosts a WebView screen that loads a URL passed in the launching intent's extras, shows each
 * page's title in the toolbar, and sends selected page links to native screens. During initialize,
 * the extras are read, the WebView is built and loaded, and mContext is registered with EventBus;
 * onDestroy unregisters it and releases the WebView. The WebViewClient inspects each navigation
 * and either starts another activity or lets http(s) pages load in place. Long-pressing an image
 * offers to save it, which SaveImage downloads off the UI thread into the DCIM folder. Subclasses
 * can react through OnPageFinish and show the bottom bar with isShowBottom.
 */
package com.seldavel.caiyiquan.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.Url;
import com.seldavel.caiyiquan.event.WebviewReloadEvent;
import com.seldavel.caiyiquan.model.Friend;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.config.Constanst;
import com.jallevel.baselib.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WebActivity extends BaseNoPresenterActivity {
    WebView webView;
    protected String mUrl;
    FrameLayout webViewContainer;
    /**
     * When true, back and toolbar navigation call finish() before the WebView history check.
     */
    private Boolean isFinish = false;
    /**
     * id, more and friend keep these defaults unless the matching key is present in the extras.
     */
    protected String id = "";
    protected Boolean more = false;
    LinearLayout bottomLayout;
    protected TextView tvFocus;
    protected Friend friend ;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initialize() {
        webViewContainer = (FrameLayout) findViewById(R.id.webViewContainer);
        bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
        setToolbarTitle("加载中...", true);
        // Extras must be read before initWebView, because loadUrl uses mUrl.
        getExtraData();
        initWebView();
        // The bottom bar starts hidden and only isShowBottom(true) shows it.
        bottomLayout.setVisibility(View.GONE);
        EventBus.getDefault().register(mContext);
        tvFocus = (TextView) findViewById(R.id.tvFocus);
    }

    /**
     * Only keys present in the bundle override the field defaults; with no URL key,
     * Bundle.getString leaves mUrl null.
     */
    private void getExtraData() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            mUrl = bundle.getString(Constanst.URL);
            if (bundle.containsKey("isFinish"))
                isFinish = bundle.getBoolean("isFinish");
            if (bundle.containsKey(Constanst._ID))
                id = bundle.getString(Constanst._ID);
            if (bundle.containsKey("more"))
                more = bundle.getBoolean("more");
            if (bundle.containsKey("friend"))
                friend = (Friend) bundle.getSerializable("friend");
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // The WebView is created in code and added to the container so that onDestroy can detach
        // and destroy it.
        webView = new WebView(mContext);
        webViewContainer.addView(webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // An empty header map is passed, so no extra request headers are sent.
        Map<String, String> extraHeaders = new HashMap<>(
                1);
        webView.loadUrl(mUrl, extraHeaders);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        // Only image hits (IMAGE_TYPE or SRC_IMAGE_ANCHOR_TYPE) open the save dialog, where
        // getExtra supplies the image URL.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (v instanceof WebView) {
                    WebView webView = (WebView) v;
                    final WebView.HitTestResult result = webView.getHitTestResult();
                    if (result != null) {
                        int type = result.getType();
                        if (type == WebView.HitTestResult.IMAGE_TYPE
                                || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                            final String imgUrl = result.getExtra();
                            // The list has a single entry, so index 0 in the click handler means
                            // save.
                            final String[] items = {"保存到手机"};
                            // The themed wrapper applies the BaseDialog style to the AlertDialog.
                            final  ContextThemeWrapper themeWrapper = new ContextThemeWrapper(mContext,R.style.BaseDialog);
                            AlertDialog.Builder builder = new AlertDialog.Builder(themeWrapper);
                            builder.setItems(items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                    case 0:
                                        // The download runs in an AsyncTask so network and file
                                        // I/O stay off the UI thread.
                                        new SaveImage().execute(new String[] { imgUrl });
                                        break;
                                    }
                                }
                            });
                            builder.show();
                        }
                    }
                }
                // Returns true for any WebView, so the long-press counts as handled even when no
                // dialog was shown.
                return v instanceof WebView;
            }
        });
    }

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The toolbar title updates as soon as the page reports a title, and onPageFinished
            // sets it again from view.getTitle().
            setToolbarTitle(title, true);
        }
    };
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("tag", "shouldOverrideUrlLoading-->" + url);
            // ret is only changed to false for http/https URLs that match none of the Wap paths.
            boolean ret = true;
            if (url.contains("Wap/MMyArtBlogs.aspx")) {
                String userId = StringUtil.getValueByName(url,"UserID");
                Intent intent = new Intent(mContext, MyFriendNewsActivity.class);
                intent.putExtra("UserID",userId);
                startActivity(intent);
            }else if (url.contains("Wap/EvaluationUser.aspx")) {
                Intent intent = new Intent(mContext, ReviewActivity.class);
                intent.putExtra("url",url);
                startActivity(intent);

            }else if (url.contains("Wap/MFamousStyle.aspx") || url.contains("Wap/MFamousList.aspx")) {
                Bundle extra = new Bundle();
                extra.putString(Constanst.URL, url);
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtras(extra);
                startActivity(intent);
            }else if (url.contains("Wap/MUserDetail.aspx")) {
                // For example, a URL with Wap/MUserDetail.aspx?UserID=5&lng=1&lat=2 gives userId
                // "5", lng "1" and lat "2", and Url.getUserDetail builds the detail URL from these
                // values plus the current user id.
                String userId = StringUtil.getValueByName(url,"UserID");
                String lng = StringUtil.getValueByName(url,"lng");
                String lat = StringUtil.getValueByName(url,"lat");
                Bundle extra = new Bundle();
                extra.putString(Constanst._ID, userId);
                extra.putString(Constanst.URL, Url.getUserDetail(userId,lng,lat,""+MyAPP.getInstance().getUserId_2()));
                Intent intent = new Intent(mContext, DetailActivity.class);
                intent.putExtras(extra);
                startActivity(intent);
            }else if (url.contains("Wap/InstitutionDetails.aspx")) {
                String userId = StringUtil.getValueByName(url, "UserID");
                String lng = StringUtil.getValueByName(url,"lng");
                String lat = StringUtil.getValueByName(url,"lat");
                Bundle extra = new Bundle();
                extra.putString(Constanst._ID, userId);
                extra.putString(Constanst.URL, Url.InstitutionDetails(userId,"",lng,lat,""+MyAPP.getInstance().getUserId_2()));
                Intent intent = new Intent(mContext, DetailActivity.class);
                intent.putExtras(extra);
                startActivity(intent);
            }else if (url.contains("Wap/MAgencyDetail.aspx")) {
                String userId = StringUtil.getValueByName(url, "UserID");
                String lng = StringUtil.getValueByName(url,"lng");
                String lat = StringUtil.getValueByName(url,"lat");
                Bundle extra = new Bundle();
                extra.putString(Constanst._ID, userId);
                extra.putString(Constanst.URL, Url.MAgencyDetail(userId, "", lng, lat, "" + MyAPP.getInstance().getUserId_2()));
                Intent intent = new Intent(mContext, DetailActivity.class);
                intent.putExtras(extra);
                startActivity(intent);
            } else {
                //电话
                if (url.startsWith("tel:")) {
                    Uri uri;
                    Intent telIntent;
                    uri = Uri.parse(url);
                    telIntent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(telIntent);
                    } catch (Exception e) {
                    }
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    if (webView != null)
                        webView.loadUrl(url);
                }
                // Returning false lets the WebView handle http(s) itself, while any other scheme
                // except tel: is handed to the system as ACTION_VIEW, with failures ignored.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    ret = false;
                } else if (!url.startsWith("tel:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            }
            return ret;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("tag", "onpage finish-->" + url);
            setToolbarTitle(view.getTitle(), true);
            OnPageFinish(url);
            // start playback of every video element on the page
            view.loadUrl("javascript:(function() { var videos = document.getElementsByTagName('video'); for(var i=0;i<videos.length;i++){videos[i].play();}})()");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Replaces the failed page with an error page bundled in the app assets.
            view.loadUrl("file:///android_asset/failError.html ");
        }
    };



    /**
     * Does nothing here; subclasses override it to act on the URL after each page finishes
     * loading.
     */
    protected void OnPageFinish(String url) { }

    @Override
    protected void onNavigationClick() {
        if(isFinish){
            finish();
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onNavigationClick();
        }
    }

    @Override
    public void onBackPressed() {
        if(isFinish){
            finish();
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initialize, so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(mContext);
        if (null != webView) {
            // The WebView is detached from its container before destroy, and the field is nulled
            // so later calls such as OnRefresh skip it.
            webViewContainer.removeAllViews();
            webView.destroy();
            webView.clearHistory();
            webView = null;
        }
    }

    @Subscribe
    public void OnRefresh(WebviewReloadEvent event) {
        if (null != webView) {
            webView.reload();
        }
    }

    /**
     * onPreExecute shows a progress dialog, doInBackground downloads to a file, and onPostExecute
     * asks the media scanner to index the file and shows the result message.
     */
    private class SaveImage extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            // params[0] is the image URL taken from the long-press hit.
            String iconUrl = params[0];
            // The failure message is returned on a non-200 response, a missing stream, or any
            // exception, which is swallowed.
            String resultMsg = "图片保存失败！";
            try {
                String dirSD = Environment.getExternalStorageDirectory().toString();
                file = new File(dirSD + "/DCIM");
                if (!file.exists())
                    file.mkdirs();
                // Keeps the extension from the URL's last path segment; for example, photo.jpg
                // gives ".jpg" and a file named DCIM/<millis>.jpg, while a segment with no dot
                // gives a name with no extension.
                String name = Uri.parse(iconUrl).getLastPathSegment();
                int idx = name == null ? -1 : name.lastIndexOf(".");
                String extname = idx < 0 ? "" : name.substring(idx);
                // A millisecond timestamp as the file name keeps each save from overwriting
                // earlier ones.
                file = new File(dirSD + "/DCIM/" + new Date().getTime() + extname);
                InputStream inputStream = null;
                URL url = new URL(iconUrl);
                HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();
                conn.setRequestMethod("GET");
                // The connect timeout is 20 seconds.
                conn.setConnectTimeout(20000);
                int code = conn.getResponseCode();
                // Any status other than 200 leaves inputStream null, which leads to the failure
                // message.
                if (code == HttpURLConnection.HTTP_OK) {
                    inputStream = conn.getInputStream();
                }
                if (inputStream == null) {
                    return resultMsg;
                }
                // Copies in 4 KB chunks until read returns -1 at end of stream.
                byte[] buffer = new byte[4096];
                int len = 0;
                FileOutputStream outStream = new FileOutputStream(file);
                while ((len = inputStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }
                outStream.close();
                resultMsg = "图片已保存至：" + file.getAbsolutePath();
            } catch (Exception e) {
            }
            return resultMsg;
        }

        /**
         * Assigned in doInBackground and read in onPostExecute; the scan broadcast is sent
         * whenever it was assigned.
         */
        File file;

        @Override
        protected void onPostExecute(String result) {
            if(file!=null){
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                sendBroadcast(intent);
            }
            dismissProgressDialog();
            showTips(result);
        }
    }
    /**
     * Lets subclasses show or hide the bottom bar; GONE also removes the space the bar takes up.
     */
    protected void isShowBottom(Boolean isShow){
        if (isShow){
            bottomLayout.setVisibility(View.VISIBLE);
        }else {
            bottomLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The MobclickAgent analytics session is started in onResume and paused in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
