package com.seldavel.caiyiquan.event;

//刷新WebView页面
public class RefreshWebview {


}
