/*
 * Binds SearchAllResultActivity's search box, cancel text and no-data layout by resource id,
 * casting each view to its widget type, and routes clicks on the cancel text to clickCancel. bind
 * must run before the activity reads these fields; unbind sets them back to null so the activity
 * keeps no view references.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class SearchAllResultActivity$$ViewBinder<T extends com.seldavel.caiyiquan.activity.SearchAllResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etToolbarSearch, "field 'etToolbarSearch'");
    target.etToolbarSearch = (EditText) finder.castView(view, R.id.etToolbarSearch, "field 'etToolbarSearch'");
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'clickCancel'");
    target.tvCancel = (TextView) finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    // The debouncing listener lets through one click at a time and forwards it to clickCancel,
    // which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutNoData, "field 'layoutNoData'");
    target.layoutNoData = (LinearLayout) finder.castView(view, R.id.layoutNoData, "field 'layoutNoData'");
  }

  @Override
  public void unbind(T target) {
    target.etToolbarSearch = null;
    target.tvCancel = null;
    target.layoutNoData = null;
  }
}
