/*
 * Connects the reset-password screen's views to ResetPwdActivity. bind looks up each view by id in
 * source, stores the phone, code and password inputs and the get-code button in the activity's
 * fields, and routes the two buttons' clicks to getCode and clickConfirm. unbind clears those same
 * fields, so it belongs after bind.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description instead of returning null when an id is
    // absent, so every id bound here must be in the inflated layout.
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.etPwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode' and method 'getCode'");
    target.btnGetCode = finder.castView(view, R.id.btnGetCode, "field 'btnGetCode'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap calls getCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // btnConfirm gets a click handler but no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'clickConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etPhone = null;
    target.etCode = null;
    target.etPwd = null;
    target.btnGetCode = null;
  }
}
