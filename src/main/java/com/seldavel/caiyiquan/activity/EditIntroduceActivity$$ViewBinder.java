/*
 * Connects an EditIntroduceActivity to its views. bind finds the etMsg and btnConfirm views in the
 * source, stores the text field on the target, and sends confirm clicks through a debouncing
 * listener to clickConfirm. unbind clears the stored field again.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class EditIntroduceActivity$$ViewBinder<T extends com.seldavel.caiyiquan.activity.EditIntroduceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so a missing id fails here using the given description.
    view = finder.findRequiredView(source, R.id.etMsg, "field 'etMsg'");
    target.etMsg = finder.castView(view, R.id.etMsg, "field 'etMsg'");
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
    target.etMsg = null;
  }
}
