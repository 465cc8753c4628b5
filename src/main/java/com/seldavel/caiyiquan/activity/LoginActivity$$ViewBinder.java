/*
 * Finds LoginActivity's phone and password fields and attaches debounced click listeners to the
 * reset-password, register, QQ, WeChat, Weibo, confirm and guest-browse views. Each listener
 * forwards to the matching click method on the activity. findRequiredView fails the whole bind if
 * any of these ids is missing from the layout. unbind clears only the two field references.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These two fields are the only views stored on the activity, where clickConfirm and onResume
    // read them.
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.etPwd, "field 'etPwd'");
    // The description string names the method in the error raised when the view cannot be found.
    view = finder.findRequiredView(source, R.id.tvResetPwd, "method 'clickResetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickResetPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.tvRegister, "method 'clickRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickRegister();
      }
    });
    // The three social-login buttons each reach a handler that passes a different platform name to
    // the activity's auth method.
    view = finder.findRequiredView(source, R.id.imgLoginQQ, "method 'clickLoginQQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickLoginQQ();
      }
    });
    view = finder.findRequiredView(source, R.id.imgLoginWechat, "method 'clickLoginWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickLoginWechat();
      }
    });
    view = finder.findRequiredView(source, R.id.imgLoginWeiBo, "method 'clickLoginWeiBo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickLoginWeiBo();
      }
    });
    // Confirm leads to the activity's field check and the password login.
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'clickConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickConfirm();
      }
    });
    view = finder.findRequiredView(source, R.id.btnBrowerLogin, "method 'clickBrowerLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickBrowerLogin();
      }
    });
  }

  /**
   * The click listeners stay attached to the views and still reference target; only the fields are
   * nulled.
   */
  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etPwd = null;
  }
}
