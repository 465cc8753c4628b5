/*
 * Wires the chat screen's right toolbar button to clickUserDetail on the bound activity through a
 * debouncing click listener, and findRequiredView fails at bind time if the layout lacks that id;
 * unbind has nothing to clear because no fields are bound.
 */
package com.seldavel.caiyiquan.chat.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class ChatActivity$$ViewBinder<T extends com.seldavel.caiyiquan.chat.activity.ChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgRightButton, "method 'clickUserDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUserDetail();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
