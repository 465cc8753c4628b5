/*
 * Hosts an activity web page in a WebView and keeps the toolbar in step with its history. At the
 * root page the title is a fixed label, back is hidden and the selection button shows; on deeper
 * pages the page title, back button and follow/share bar show instead. Navigation goes through
 * webViewClient, and only while a user is logged in: discussion-list links open
 * DiscussListActivity, activity links record the activity id, vote flag and share data, and all
 * other links load in place. clickFollow and clickShare use the recorded fields, and long-pressing
 * an image saves it to external storage on a background task.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.activity.DiscussListActivity;
import com.seldavel.caiyiquan.activity.NoLoginTipsActivity;
import com.seldavel.caiyiquan.event.ActivityClickSaiXuanEvent;
import com.seldavel.caiyiquan.helper.ShareHelper;
import com.seldavel.caiyiquan.model.LoginData;
import com.jallevel.baselib.activity.fragment.BaseNoPresenterFragment;
import com.jallevel.baselib.config.Constanst;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.LogUtil;
import com.jallevel.baselib.utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyWebFragment extends BaseNoPresenterFragment {

    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvSaiXuan)
    TextView tvSaiXuan;
    @Bind(R.id.followShareLayout)
    LinearLayout followShareLayout;
    @Bind(R.id.webView)
    WebView webView;
    /**
     * Start address read from the arguments in getExtraData; initialize runs getExtraData before
     * initWebView so this is set when the first load starts.
     */
    private String mUrl;
    /**
     * Set by shouldOverrideUrlLoading from the id query parameter of an activity link; clickFollow
     * sends no request while it is empty.
     */
    private String AcivityId = "";
    /**
     * shareTitle never changes in this class; shareContent and shareUrl keep these defaults until
     * shouldOverrideUrlLoading sees an activity link.
     */
    private String shareTitle = "我是才艺圈";
    private String shareContent = "我是才艺圈活动";
    private String shareUrl = "http://www.baidu.com";
    /**
     * True when the last recorded activity link was a vote list; clickFollow sends it as IsVote
     * "1", otherwise "0".
     */
    private boolean isVoteActivity = false;

    public WebView getWebView() {
        return webView;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_web;
    }


    /**
     * Root-page toolbar state, the exact inverse of hideSaiXuan; the null checks skip views that
     * are not bound.
     */
    public void showSaiXuan() {
        if (tvSaiXuan != null) {
            tvSaiXuan.setVisibility(View.VISIBLE);
        }
        if (followShareLayout != null) {
            followShareLayout.setVisibility(View.GONE);
        }
    }

    public void setEnable(Boolean flag) {
    }

    public void hideSaiXuan() {
        if (tvSaiXuan != null) {
            tvSaiXuan.setVisibility(View.GONE);
        }
        if (followShareLayout != null) {
            followShareLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only posts an event on the default EventBus; subscribers to ActivityClickSaiXuanEvent decide
     * what selecting does.
     */
    @OnClick(R.id.tvSaiXuan)
    void clickSaiXuan() {
        ActivityClickSaiXuanEvent event = new ActivityClickSaiXuanEvent();
        EventBus.getDefault().post(event);
    }

    @OnClick(R.id.imgFollow)
    void clickFollow() {
        // Until an activity link has been opened AcivityId is empty, so only a tip is shown and no
        // request is sent.
        if (StringUtil.isEmpty(AcivityId)) {
            showTips("获取活动ID失败,请重新进入活动页");
        } else {
            String isVote;
            if (isVoteActivity) {
                isVote = "1";
            } else {
                isVote = "0";
            }
            follow(isVote, "" + MyAPP.getInstance().getUserId_2(), AcivityId);
        }
    }

    @OnClick(R.id.imgShare)
    void clickShare() {
        // Shares whatever the navigation handler last stored; shareUrl is passed for two of the
        // arguments.
        ShareHelper.showShare(getActivity(), shareTitle, shareContent, shareUrl, shareUrl, "-1");
    }

    /**
     * Arguments are read before initWebView because the first load uses mUrl; the title keeps the
     * loading label until a web callback replaces it.
     */
    @Override
    protected void initialize() {
        getExtraData();
        initWebView();
        tvTitle.setText("加载中");
        // Only steps back in WebView history; at the root there is nothing to go back to, and the
        // web callbacks hide this image there.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });
    }

    /**
     * Entry point for a host to step back; webView is null when the views are not bound, hence the
     * check.
     */
    public void webviewBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }

    /**
     * Reloads the page currently shown, not mUrl, so after navigation the deeper page is the one
     * reloaded.
     */
    public void refresh() {
        webView.reload();
    }

    /**
     * Without arguments mUrl stays null.
     */
    private void getExtraData() {
        Bundle extras = getArguments();
        if (extras != null) {
            mUrl = extras.getString(Constanst.URL);
            LogUtil.e("tag", "url==" + mUrl);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // File access is off while content access stays on; JavaScript is enabled and may open
        // windows without a user gesture.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        // The header map stays empty, so loadUrl adds no extra request headers.
        Map<String, String> headers = new HashMap<String, String>(1);
        webView.loadUrl(mUrl, headers);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        // Long press on an image offers to save it to the phone
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                boolean handled = false;
                // handled becomes true for any press on a WebView; only hits on an image
                // (IMAGE_TYPE or SRC_IMAGE_ANCHOR_TYPE) open the dialog, with getExtra giving the
                // image address.
                if (v instanceof WebView) {
                    handled = true;
                    final WebView.HitTestResult result = ((WebView) v).getHitTestResult();
                    if (null != result) {
                        int type = result.getType();
                        if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                            final String imgUrl = result.getExtra();
                            final String items[] = {"保存到手机"};
                            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(mContext, R.style.BaseDialog);
                            AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
                            builder.setItems(items,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Index 0 is the dialog's single item, the save
                                            // option; the download runs in SaveImage off the UI
                                            // thread.
                                            switch (which) {
                                                case 0:
                                                    new SaveImage().execute(imgUrl);
                                                    break;
                                            }
                                        }
                                    });
                            builder.show();
                        }
                    }
                }
                return handled;
            }
        });
    }

    /**
     * When a title arrives, a page with history shows its own title, the back button and the
     * follow/share bar; the root shows a fixed label, no back button and the selection button.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (webView.canGoBack()) {
                tvTitle.setText(title);
                imgBack.setVisibility(View.VISIBLE);
                hideSaiXuan();
            } else {
                tvTitle.setText("活动");
                imgBack.setVisibility(View.GONE);
                showSaiXuan();
            }
        }
    };
    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.e("shouldOverrideUrl--" + url);
            // With no one logged in, checkBrowerUser opens the login prompt and nothing is loaded
            // here; the return true below still stops the WebView from loading the URL itself.
            if (checkBrowerUser()) {
            } else {
                // Discussion-list links open DiscussListActivity with the address as the "url"
                // extra instead of loading in this WebView.
                if (url.contains("Wap/MDiscussList.aspx")) {
                    Intent intent = new Intent(mContext, DiscussListActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    if (url.contains("Wap/MActivityDetail.aspx") || url.contains("Wap/MVoteActivityList.aspx") || url.contains("Wap/MMyActivityDetail.aspx")) {
                        // For example a link ending in Wap/MVoteActivityList.aspx?id=12 gives
                        // AcivityId "12", isVoteActivity true, and a share URL with
                        // MVoteActivityList replaced by MShareActivityDetail.
                        AcivityId = StringUtil.getValueByName(url, "id");
                        isVoteActivity = url.contains("Wap/MVoteActivityList.aspx");
                        LogUtil.e("获取到活动ID--" + AcivityId);
                        shareUrl = url;
                        shareUrl = shareUrl.replace("MActivityDetail", "MShareActivityDetail");
                        shareUrl = shareUrl.replace("MVoteActivityList", "MShareActivityDetail");
                        shareUrl = shareUrl.replace("MMyActivityDetail", "MShareActivityDetail");
                        // The Title parameter arrives URL-encoded and is decoded as UTF-8; if
                        // decoding throws, the raw value assigned here is kept.
                        shareContent = StringUtil.getValueByName(url, "Title");
                        try {
                            shareContent = URLDecoder.decode(shareContent, "utf-8");
                            LogUtil.e("解码后的content-" + shareContent);
                        } catch (Exception e) {
                        }
                    }
                    // Other links, activity or not, load in this same WebView, showing the loading
                    // label until the page callbacks run.
                    tvTitle.setText("加载中");
                    webView.loadUrl(url);
                }

            }
            // Returning true tells the WebView not to load the URL on its own; loading happens
            // only through the explicit loadUrl above.
            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (webView.canGoBack()) {
                tvTitle.setText(view.getTitle());
                imgBack.setVisibility(View.VISIBLE);
                hideSaiXuan();
            } else {
                tvTitle.setText("活动");
                imgBack.setVisibility(View.GONE);
                showSaiXuan();
            }
            // The activity list page is treated as a new root: history is cleared so back has
            // nowhere to go from it, and the root toolbar state is forced while the title set
            // above stays.
            if (url.contains("Wap/MActivity.aspx")) {
                webView.clearHistory();
                imgBack.setVisibility(View.GONE);
                showSaiXuan();
            }
            LogUtil.e("finish--" + url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any load error replaces the page with a bundled asset page.
            view.loadUrl("file:///android_asset/failError.html ");
        }
    };

    /**
     * Downloads one image address and writes it under DCIM on external storage, with a progress
     * dialog shown from onPreExecute until onPostExecute, which shows the message doInBackground
     * returned as a tip.
     */
    private class SaveImage extends AsyncTask<String, Void, String> {
        File file;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            String result = "图片保存失败！";
            try {
                String sdcard = Environment.getExternalStorageDirectory().toString();
                file = new File(sdcard + "/DCIM");
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The extension comes from the last path segment: "photo.v2.jpg" gives ".jpg", a
                // segment without a dot gives none; the file name itself is the current time in
                // milliseconds.
                String name = Uri.parse(params[0]).getLastPathSegment();
                int idx = name == null ? -1 : name.lastIndexOf(".");
                String ext = idx < 0 ? "" : name.substring(idx);
                file = new File(sdcard + "/DCIM/" + new Date().getTime()
                        + ext);

                InputStream inputStream = null;
                URL url = new URL(params[0]);
                HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(20000);
                // Only HTTP 200 yields a stream; any other status returns the failure message
                // without writing a file.
                if (conn.getResponseCode() == 200) {
                    inputStream = conn.getInputStream();
                }
                if (inputStream == null) {
                    return result;
                }
                byte[] buffer = new byte[4096];
                int len = 0;
                // Copies in 4096-byte chunks until read returns -1.
                FileOutputStream outStream = new FileOutputStream(file);
                while ((len = inputStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }
                outStream.close();
                // Any exception above leaves the default failure message as the result.
                result = "图片已保存至：" + file.getAbsolutePath();
            } catch (Exception e) {
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Asks the media scanner to index the target path so the image shows in galleries;
            // getActivity returns null once the fragment is detached, and the broadcast is then
            // skipped.
            if (file != null) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                if (getActivity() != null) {
                    getActivity().sendBroadcast(intent);
                }
            }
            dismissProgressDialog();
            showTips(result);
        }
    }

    /**
     * Posts AddActivity_VoteFocus with the vote flag, user id and activity id as strings; success
     * shows a tip and onFailure does nothing.
     */
    private void follow(String IsVote, String UserID, String ActivityID) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("IsVote", IsVote);
        param.put("UserID", UserID);
        param.put("ActivityID", ActivityID);
        executeBody(true, "AddActivity_VoteFocus", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                showTips("关注成功");
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    // Returns true when no user is logged in; the login prompt is shown then
    public Boolean checkBrowerUser() {
        LoginData loginData = MyAPP.getInstance().getLoginData();
        Boolean needLogin;
        // A user id of 0 means logged out; the prompt activity then opens on each intercepted
        // navigation.
        if (loginData.getUserID() == 0) {
            Intent intent = new Intent(mContext, NoLoginTipsActivity.class);
            startActivity(intent);
            needLogin = true;
        } else {
            needLogin = false;
        }
        return needLogin;
    }

}
