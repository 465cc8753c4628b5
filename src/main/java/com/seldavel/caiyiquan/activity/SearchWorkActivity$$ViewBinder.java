/*
 * Puts the work search screen's search box, cancel view and empty-data layout into the activity's
 * fields, and sends cancel taps to clickCancel. Every lookup is required, so a layout lacking one
 * of these ids fails at bind time. unbind clears the same three fields.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class SearchWorkActivity$$ViewBinder<T extends com.seldavel.caiyiquan.activity.SearchWorkActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.etToolbarSearch, "field 'etToolbarSearch'");
    target.etToolbarSearch = finder.castView(view, R.id.etToolbarSearch, "field 'etToolbarSearch'");


    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'clickCancel'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");

    // view holds the cancel view here; the debouncing listener drops taps that follow too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickCancel();
      }
    });

    view = finder.findRequiredView(source, R.id.layoutNoData, "field 'layoutNoData'");
    target.layoutNoData = finder.castView(view, R.id.layoutNoData, "field 'layoutNoData'");

  }

  @Override
  public void unbind(T target) {
    // Only the fields assigned in bind are reset to null.
    target.etToolbarSearch = null;
    target.tvCancel = null;
    target.layoutNoData = null;

  }

}
