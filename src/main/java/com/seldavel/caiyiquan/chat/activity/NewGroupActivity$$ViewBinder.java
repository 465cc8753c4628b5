/*
 * Connects NewGroupActivity's layout to its code: bind fills etGroupName from the layout and makes
 * the right title call clickConfirm, and unbind sets etGroupName back to null so the activity no
 * longer holds the view.
 */
package com.seldavel.caiyiquan.chat.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

/**
 * Binds the group name input and wires the right title to clickConfirm.
 */
public class NewGroupActivity$$ViewBinder<T extends NewGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etGroupName, "field 'etGroupName'");
    // findRequiredView fails when the view is absent from the layout, and castView gives the view
    // the field's EditText type.
    target.etGroupName = finder.castView(view, R.id.etGroupName, "field 'etGroupName'");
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
    target.etGroupName = null;
  }
}
