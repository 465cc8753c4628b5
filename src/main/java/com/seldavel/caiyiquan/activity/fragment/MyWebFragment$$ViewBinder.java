/*
 * Connects a MyWebFragment to its views: bind looks up each required view by id in source, stores
 * it in the matching fragment field, and attaches debounced click listeners that call
 * clickSaiXuan, clickFollow and clickShare. unbind sets the five view fields back to null so the
 * fragment no longer holds the views.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class MyWebFragment$$ViewBinder<T extends MyWebFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // One lookup serves both the tvSaiXuan field and its click handler, so the description names
    // both for the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.tvSaiXuan, "field 'tvSaiXuan' and method 'clickSaiXuan'");
    target.tvSaiXuan = finder.castView(view, R.id.tvSaiXuan, "field 'tvSaiXuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickSaiXuan();
      }
    });
    view = finder.findRequiredView(source, R.id.followShareLayout, "field 'followShareLayout'");
    target.followShareLayout = finder.castView(view, R.id.followShareLayout, "field 'followShareLayout'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    // imgFollow and imgShare get click handlers but no fields, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.imgFollow, "method 'clickFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickFollow();
      }
    });
    view = finder.findRequiredView(source, R.id.imgShare, "method 'clickShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickShare();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.imgBack = null;
    target.tvSaiXuan = null;
    target.followShareLayout = null;
    target.webView = null;
  }
}
