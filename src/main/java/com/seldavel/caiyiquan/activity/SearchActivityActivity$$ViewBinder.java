/*
 * Connects three views from the inflated search layout to the activity's fields and makes the
 * cancel view call clickCancel; unbind then clears those same three fields. bind has to run after
 * the layout exists, because every lookup here is a required one.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class SearchActivityActivity$$ViewBinder<T extends com.seldavel.caiyiquan.activity.SearchActivityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etToolbarSearch, "field 'etToolbarSearch'");
    target.etToolbarSearch = (EditText) finder.castView(view, R.id.etToolbarSearch, "field 'etToolbarSearch'");
    // The view found here is reused for the click listener below, so it must not be reassigned
    // before the listener is attached.
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'clickCancel'");
    target.tvCancel = (TextView) finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    // The debouncing listener drops rapid repeat taps, so one quick double tap calls clickCancel
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
