/*
 * Connects ChatFragment's layout to its fields: bind fills chatRecyclerView and etMessage and
 * makes the send button call clickSend, and unbind sets both fields back to null.
 */
package com.seldavel.caiyiquan.chat.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

/**
 * Binds the message list and input, and wires the send button to clickSend.
 */
public class ChatFragment$$ViewBinder<T extends ChatFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chatRecyclerView, "field 'chatRecyclerView'");
    target.chatRecyclerView = finder.castView(view, R.id.chatRecyclerView, "field 'chatRecyclerView'");
    view = finder.findRequiredView(source, R.id.etMessage, "field 'etMessage'");
    target.etMessage = finder.castView(view, R.id.etMessage, "field 'etMessage'");
    // The send button is looked up only to attach the listener; no field keeps it, so unbind has
    // nothing of it to clear.
    view = finder.findRequiredView(source, R.id.btnSend, "method 'clickSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSend();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.chatRecyclerView = null;
    target.etMessage = null;
  }
}
