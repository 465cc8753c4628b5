/*
 * Hooks the confirm button of EditArtClassificationActivity to clickConfirm through a debounced
 * click listener. unbind has nothing to clear because no view field is bound.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class EditArtClassificationActivity$$ViewBinder<T extends com.seldavel.caiyiquan.activity.EditArtClassificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
  }
}
