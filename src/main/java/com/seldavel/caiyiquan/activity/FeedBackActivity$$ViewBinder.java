/*
 * Binds the etMsg field of FeedBackActivity from source and sends confirm-button clicks through a
 * debouncing listener to clickConfirm. unbind clears only etMsg.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing etMsg id, or a view that is not an EditText, makes binding fail with the quoted
    // description.
    view = finder.findRequiredView(source, R.id.etMsg, "field 'etMsg'");
    target.etMsg = finder.castView(view, R.id.etMsg, "field 'etMsg'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'clickConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickConfirm();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etMsg = null;
  }
}
