/*
 * Binds the fragment's webView field to R.id.webView in the inflated view and nulls it on unbind.
 * findRequiredView makes a missing view an error rather than a silent null.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.seldavel.caiyiquan.R;

public class WebFragment$$ViewBinder<T extends com.seldavel.caiyiquan.activity.fragment.WebFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
  }
}
