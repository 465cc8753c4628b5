/*
 * Displays a web page in a WebView, using the URL passed in the fragment arguments. Every link
 * navigation stays in the same view, and the page title is mirrored into the toolbar.
 * Long-pressing an image offers one "save to phone" option. That option runs the SaveImage
 * AsyncTask, which downloads the image into the DCIM folder on external storage. It then asks the
 * media scanner to index the file and shows the outcome as a tip. initialize calls getExtraData
 * before initWebView because the page load reads mUrl.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.iview.IWebView;
import com.seldavel.caiyiquan.presenter.WebFragmentPresenter;
import com.jallevel.baselib.config.Constanst;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class WebFragment extends BaseFragment<WebFragmentPresenter> implements IWebView {

    @Bind(R.id.webView)
    WebView webView;
    /**
     * Read from the arguments under Constanst.URL. It stays null when the fragment has no
     * arguments.
     */
    private String mUrl;


    /**
     * Takes the image URL as params[0] and returns the message shown by onPostExecute. The file
     * field carries the target path from the background thread to the broadcast on the UI thread.
     */
    private class SaveImage extends AsyncTask<String, Void, String> {
        File file;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the download starts. The dialog is dismissed in
            // onPostExecute whatever the result.
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            // Starts as the failure text and is replaced only after the whole body has been
            // written and the stream closed.
            String result = "图片保存失败！";
            try {
                String sdcard = Environment.getExternalStorageDirectory().toString();
                file = new File(sdcard + "/DCIM");
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The extension comes from the URL's last path segment. For example,
                // "/img/photo.jpg" gives idx 5 and ext ".jpg", so the file becomes <millis>.jpg. A
                // segment with no dot, or no segment at all, gives an empty extension.
                String name = Uri.parse(params[0]).getLastPathSegment();
                int idx = name == null ? -1 : name.lastIndexOf(".");
                String ext = idx < 0 ? "" : name.substring(idx);
                // Using the current time in milliseconds as the name keeps earlier saves from
                // being overwritten.
                file = new File(sdcard + "/DCIM/" + new Date().getTime() + ext);
                InputStream inputStream = null;
                URL url = new URL(params[0]);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(20 * 1000);
                // Only a 200 response is read. Any other status leaves inputStream null and
                // returns the failure text.
                if (conn.getResponseCode() == 200) {
                    inputStream = conn.getInputStream();
                }
                // no body to read: report failure instead of looping forever
                if (inputStream == null) {
                    return result;
                }
                byte[] buffer = new byte[4096];
                int len = 0;
                FileOutputStream outStream = new FileOutputStream(file);
                // Copies the body in 4096-byte chunks until read returns -1.
                while ((len = inputStream != null ? inputStream.read(buffer) : 0) != -1) {
                    outStream.write(buffer, 0, len);
                }
                outStream.close();
                result = "图片已保存至：" + file.getAbsolutePath();
            } catch (Exception e) {
            }
            // An exception anywhere in the download is caught with the failure message still set,
            // and that message is returned.
            return result;
        }

        @Override
        protected void onPostExecute(String result) {

            // The scan broadcast needs a non-null file and an attached fragment, because
            // getActivity() is null once the fragment has detached.
            if (file != null && getActivity() != null) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                getActivity().sendBroadcast(intent);
            }
            dismissProgressDialog();
            showTips(result);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new WebFragmentPresenter(mContext, this);
    }

    @Override
    protected void initialize() {
        getExtraData();
        initWebView();
        // "加载中.." is a placeholder title until onReceivedTitle or onPageFinished supplies the real
        // one.
        setToolbarTitle("加载中..", false);
    }

    private void getExtraData() {
        Bundle extras = getArguments();
        if (extras != null) {
            mUrl = extras.getString(Constanst.URL);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        // An empty header map, so loadUrl sends no extra request headers.
        Map<String, String> extraHeaders = new HashMap<String, String>(1);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(mUrl, extraHeaders);
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns true for any long-press on the WebView, including ones not on an image,
                // so the press is always consumed.
                boolean canHandleView = false;
                if (v instanceof WebView) {
                    canHandleView = true;
                    final WebView.HitTestResult result = ((WebView) v).getHitTestResult();
                    if (null != result) {
                        int type = result.getType();
                        // Covers a plain image and an image wrapped in a link. In both cases
                        // getExtra returns the image URL.
                        if (type == WebView.HitTestResult.IMAGE_TYPE ||
                                type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                            final String imgUrl = result.getExtra();
                            //如果是 image 类型或者是带有图片链接的类型
                            final String[] items = {"保存到手机"};
                            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(mContext, R.style.BaseDialog);
                            AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
                            builder.setItems(items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case 0:
                                            // Index 0 is the only item in the dialog, so any other
                                            // value does nothing.
                                            new SaveImage().execute(imgUrl);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                            builder.show();
                        }
                    }
                }
                return canHandleView;
            }
        });
    }

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The second argument is true only when the WebView has history to go back to.
            if (webView.canGoBack()) {
                setToolbarTitle(title, true);
            } else {
                setToolbarTitle(title, false);
            }
        }
    };

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every link inside this WebView instead
            // of handing it to another app.
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Repeats the title update after the page finishes loading, using the final title and
            // the current back-history state.
            if (webView.canGoBack()) {
                setToolbarTitle(view.getTitle(), true);
            } else {
                setToolbarTitle(view.getTitle(), false);
            }
        }
    };


}
