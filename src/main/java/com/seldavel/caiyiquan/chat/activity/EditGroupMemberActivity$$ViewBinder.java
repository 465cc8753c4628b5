/*
 * Connects EditGroupMemberActivity's layout to its code: bind finds the right title view and makes
 * its clicks call clickConfirm, and unbind has no fields to clear.
 */
package com.seldavel.caiyiquan.chat.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

/**
 * Wires the right title to clickConfirm.
 */
public class EditGroupMemberActivity$$ViewBinder<T extends EditGroupMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvRightText, "method 'clickConfirm'");
    // DebouncingOnClickListener ignores clicks that follow one still being handled, so a quick
    // double tap runs clickConfirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
