/*
 * Binds OrganizationListActivity's sliding panel, its header, the no-data view and the
 * network-error view to fields by id. It also connects the filter label to clickSaiXuan. unbind
 * clears the four fields.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class OrganizationListActivity$$ViewBinder<T extends com.seldavel.caiyiquan.activity.OrganizationListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sliding_layout, "field 'mLayout'");
    // The field is called mLayout even though its view id is sliding_layout.
    target.mLayout = finder.castView(view, R.id.sliding_layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.silde_headerLayout, "field 'slideHeaderLayout'");
    target.slideHeaderLayout = finder.castView(view, R.id.silde_headerLayout, "field 'slideHeaderLayout'");
    view = finder.findRequiredView(source, R.id.layoutNoData, "field 'layoutNoData'");
    target.layoutNoData = finder.castView(view, R.id.layoutNoData, "field 'layoutNoData'");
    view = finder.findRequiredView(source, R.id.internetError, "field 'internetError'");
    target.internetError = finder.castView(view, R.id.internetError, "field 'internetError'");
    // tvSaiXuan gets only a debounced click listener and no field.
    view = finder.findRequiredView(source, R.id.tvSaiXuan, "method 'clickSaiXuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSaiXuan();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the tvSaiXuan listener stays on its view.
    target.mLayout = null;
    target.slideHeaderLayout = null;
    target.layoutNoData = null;
    target.internetError = null;
  }
}
