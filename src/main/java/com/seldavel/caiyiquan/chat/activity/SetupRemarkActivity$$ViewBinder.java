/*
 * Connects SetupRemarkActivity to its layout. bind stores the required etInput view on target and
 * gives btnConfirm a debounced listener that calls clickConfirm. unbind nulls etInput, while the
 * button's listener stays attached.
 */
package com.seldavel.caiyiquan.chat.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class SetupRemarkActivity$$ViewBinder<T extends com.seldavel.caiyiquan.chat.activity.SetupRemarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.etInput, "field 'etInput'");
    target.etInput = (EditText) finder.castView(view, R.id.etInput, "field 'etInput'");
    // btnConfirm has no field, so the lookup only serves to attach the listener.
    view = (View) finder.findRequiredView(source, R.id.btnConfirm, "method 'clickConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etInput = null;
  }
}
