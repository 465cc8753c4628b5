/*
 * Assigns the TextView with id tvMsg to the activity's tvMsg field, failing with an error that
 * names that field if the layout lacks it, and clears the field on unbind.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seldavel.caiyiquan.R;

public class TermsServiceActivity$$ViewBinder<T extends com.seldavel.caiyiquan.activity.TermsServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tvMsg, "field 'tvMsg'");
  }

  @Override public void unbind(T target) {
    target.tvMsg = null;
  }
}
