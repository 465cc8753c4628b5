/*
 * Binds AboutUsActivity's views: bind looks up the required tvMsg view in the source and casts it
 * into the target's field, and unbind clears that field to null.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.seldavel.caiyiquan.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tvMsg, "field 'tvMsg'");
  }

  @Override
  public void unbind(T target) {
    target.tvMsg = null;
  }
}
