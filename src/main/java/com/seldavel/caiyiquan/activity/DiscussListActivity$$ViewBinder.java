/*
 * Wires DiscussListActivity to its layout: bind looks up the input box and the send button by id,
 * stores them in the activity's fields and routes debounced clicks on the button to send. unbind
 * clears both fields so the activity no longer holds the views.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class DiscussListActivity$$ViewBinder<T extends DiscussListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etInput, "field 'etInput'");
    target.etInput = finder.castView(view, R.id.etInput, "field 'etInput'");
    view = finder.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'send'");
    target.btnSend = finder.castView(view, R.id.btnSend, "field 'btnSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etInput = null;
    target.btnSend = null;
  }
}
