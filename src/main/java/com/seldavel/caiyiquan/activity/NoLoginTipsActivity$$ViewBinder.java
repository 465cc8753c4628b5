/*
 * Finds the three layouts of NoLoginTipsActivity (layoutLogin, layoutScan and layoutCancel) and
 * connects each to a debounced click handler that calls clickLogin, clickScan or clickCancel in
 * turn.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class NoLoginTipsActivity$$ViewBinder<T extends NoLoginTipsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layoutLogin, "method 'clickLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutScan, "method 'clickScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickScan();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutCancel, "method 'clickCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCancel();
      }
    });
  }

  /**
   * Nothing to clear, because bind stores no view in any field of the target.
   */
  @Override public void unbind(T target) {
  }
}
