/*
 * Wires EditCommonActivity: the EditText et is looked up and stored, imgDel calls clickDel and
 * btnConfirm calls clickConfirm. Both go through debounced listeners that ignore repeat taps made
 * while one is being handled. unbind clears et.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class EditCommonActivity$$ViewBinder<T extends com.seldavel.caiyiquan.activity.EditCommonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et, "field 'et'");
    target.et = finder.castView(view, R.id.et, "field 'et'");
    view = finder.findRequiredView(source, R.id.imgDel, "method 'clickDel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickDel();
        }
      });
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
    target.et = null;
  }
}
