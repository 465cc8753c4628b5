/*
 * Wires EditHobbyActivity: the EditText etMsg is looked up and stored, and btnConfirm gets a
 * debounced listener that calls clickConfirm. unbind clears etMsg so the view is not held after
 * unbinding.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class EditHobbyActivity$$ViewBinder<T extends com.seldavel.caiyiquan.activity.EditHobbyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etMsg, "field 'etMsg'");
    target.etMsg = finder.castView(view, R.id.etMsg, "field 'etMsg'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'clickConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickConfirm();
        }
      });
  }

  @Override public void unbind(T target) {
    target.etMsg = null;
  }
}
