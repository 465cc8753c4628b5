/*
 * Connects SearchOrgResultActivity to its layout: bind finds the search field, the cancel text and
 * the no-data layout by id and assigns them to the activity's fields. A debounced click listener
 * on the cancel text calls clickCancel. unbind releases the three references by setting them to
 * null.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class SearchOrgResultActivity$$ViewBinder<T extends com.seldavel.caiyiquan.activity.SearchOrgResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the quoted field description, so the
    // activity's layout must define each id used here.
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
