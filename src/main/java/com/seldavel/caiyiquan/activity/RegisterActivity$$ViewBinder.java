/*
 * Wires RegisterActivity's views to it. bind looks up each required view in source by id, casts it
 * into the activity's annotated field, and attaches debounced click listeners that call the
 * activity's handler methods. unbind drops the field references. bind must run after the layout is
 * inflated, because every lookup is required. btnConfirm, tvLogin and tvTermsService get a
 * listener but no field.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class RegisterActivity$$ViewBinder<T extends com.seldavel.caiyiquan.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing any of these views breaks at bind time rather than later with a null field.
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = (EditText) finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = (EditText) finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'");
    target.etPwd = (EditText) finder.castView(view, R.id.etPwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode' and method 'getCode'");
    target.btnGetCode = (Button) finder.castView(view, R.id.btnGetCode, "field 'btnGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.getCode();
      }
    });
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'clickConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickConfirm();
      }
    });
    view = finder.findRequiredView(source, R.id.tvLogin, "method 'clickLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.tvTermsService, "method 'clickTermsService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickTermsService();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; listeners set in bind stay attached to the views.
    target.etPhone = null;
    target.etCode = null;
    target.etPwd = null;
    target.btnGetCode = null;
  }
}
