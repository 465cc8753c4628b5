/*
 * Binds ClipActivity's crop image view into its field and wires the toolbar's right text to
 * clickConfirm. unbind clears the image view field.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class ClipActivity$$ViewBinder<T extends ClipActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.src_pic, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.src_pic, "field 'imageView'");
    // The toolbar's right-hand text serves as the confirm button. Debouncing drops rapid repeat
    // taps.
    view = finder.findRequiredView(source, R.id.tvRightText, "method 'clickConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imageView = null;
  }
}
