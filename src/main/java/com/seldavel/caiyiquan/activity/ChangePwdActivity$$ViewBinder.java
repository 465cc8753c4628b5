/*
 * Binds ChangePwdActivity's three password fields and the confirm button: bind casts each EditText
 * into its field and attaches a click listener to btnConfirm, and unbind clears only the three
 * fields.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etOldPwd, "field 'etOldPwd'");
    target.etOldPwd = finder.castView(view, R.id.etOldPwd, "field 'etOldPwd'");
    view = finder.findRequiredView(source, R.id.etNewPwd, "field 'etNewPwd'");
    target.etNewPwd = finder.castView(view, R.id.etNewPwd, "field 'etNewPwd'");
    view = finder.findRequiredView(source, R.id.etConfirmPwd, "field 'etConfirmPwd'");
    target.etConfirmPwd = finder.castView(view, R.id.etConfirmPwd, "field 'etConfirmPwd'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'clickConfirm'");
    // A debouncing listener forwards each button click to clickConfirm. The button is not kept in
    // a field, so unbind has nothing to release for it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;
  }
}
