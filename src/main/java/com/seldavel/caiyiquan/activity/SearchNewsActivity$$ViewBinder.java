/*
 * Connects SearchNewsActivity to its layout: bind looks up the search field, the cancel text and
 * the no-data layout by id and stores each in the activity's matching field. Clicks on the cancel
 * text are debounced and sent to clickCancel. unbind sets the three fields back to null.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class SearchNewsActivity$$ViewBinder<T extends com.seldavel.caiyiquan.activity.SearchNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the quoted description, when the id is not in the inflated
    // layout, so every id bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.etToolbarSearch, "field 'etToolbarSearch'");
    target.etToolbarSearch = finder.castView(view, R.id.etToolbarSearch, "field 'etToolbarSearch'");
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'clickCancel'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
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
    target.etToolbarSearch = null;
    target.tvCancel = null;
    target.layoutNoData = null;
  }
}
