/*
 * Binds HomeParentFragment's views: it stores the city label in the target's tvCity field, then
 * attaches debounced click listeners to the city, search and floating button views that forward to
 * clickCity, clickSearch and clickFab on the target.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class HomeParentFragment$$ViewBinder<T extends HomeParentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tvCity, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.cityLayout, "method 'clickCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.clickCity();
      }
    });
    view = finder.findRequiredView(source, R.id.searchLayout, "method 'clickSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.clickSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.floating_btn_main, "method 'clickFab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.clickFab();
      }
    });
  }

  /**
   * Only tvCity is cleared, because the click handlers reach the target through listeners on the
   * views rather than through fields.
   */
  @Override
  public void unbind(T target) {
    target.tvCity = null;
  }
}
