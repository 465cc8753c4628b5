/*
 * Looks up the no-data and network-error layouts by id and stores them in the list fragment's
 * fields, where the search callbacks toggle their visibility. findRequiredView treats a missing id
 * as an error. unbind nulls both fields so the fragment no longer holds the views after its layout
 * is gone.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.seldavel.caiyiquan.R;

public class YinPinListFragment$$ViewBinder<T extends com.seldavel.caiyiquan.activity.fragment.YinPinListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layoutNoData, "field 'layoutNoData'");
    target.layoutNoData = finder.castView(view, R.id.layoutNoData, "field 'layoutNoData'");
    view = finder.findRequiredView(source, R.id.internetError, "field 'internetError'");
    target.internetError = finder.castView(view, R.id.internetError, "field 'internetError'");
  }

  @Override
  public void unbind(T target) {
    target.layoutNoData = null;
    target.internetError = null;
  }
}
