/*
 * Binds the two state views of ZhaoPinListFragment by id, looking each up in the inflated source
 * and storing it in the matching field. Both lookups are required, so binding fails if either id
 * is missing. unbind nulls both fields so the fragment drops its view references.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.seldavel.caiyiquan.R;

public class ZhaoPinListFragment$$ViewBinder<T extends ZhaoPinListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layoutNoData, "field 'layoutNoData'");
    target.layoutNoData = finder.castView(view, R.id.layoutNoData, "field 'layoutNoData'");
    view = finder.findRequiredView(source, R.id.internetError, "field 'internetError'");
    target.internetError = finder.castView(view, R.id.internetError, "field 'internetError'");
  }

  @Override public void unbind(T target) {
    target.layoutNoData = null;
    target.internetError = null;
  }
}
