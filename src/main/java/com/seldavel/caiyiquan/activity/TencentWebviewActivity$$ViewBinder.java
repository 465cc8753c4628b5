/*
 * Binds the activity's mWebView field to the X5WebView with id m_web_view, failing with an error
 * that names the field if the layout lacks it, and nulls the field on unbind.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.widget.X5WebView;

public class TencentWebviewActivity$$ViewBinder<T extends com.seldavel.caiyiquan.activity.TencentWebviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.m_web_view, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
