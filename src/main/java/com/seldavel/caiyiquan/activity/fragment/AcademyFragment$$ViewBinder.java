/*
 * Connects the btnConfirm view in the source to the target's clickConfirm through a debouncing
 * click listener; unbind has nothing to clear because no view is stored on the target.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class AcademyFragment$$ViewBinder<T extends AcademyFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Throws if the layout has no btnConfirm view.
    view = (View) finder.findRequiredView(source, R.id.btnConfirm, "method 'clickConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
  }

  @Override public void unbind(T target) {

  }
}
