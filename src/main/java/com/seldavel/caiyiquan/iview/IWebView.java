package com.seldavel.caiyiquan.iview;

/**
 * Adds nothing yet; web screens use only the base view methods.
 */
public interface IWebView extends IBaseView {
    //TODO Web界面独有的方法声明
}
