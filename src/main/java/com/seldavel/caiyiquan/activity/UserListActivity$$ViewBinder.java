/*
 * Finds UserListActivity's views by id in the given source and stores them in the activity's
 * fields, then sets the filter button to call clickSaiXuan; unbind clears the same four fields.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.widget.slidingUpPanel.SlidingUpPanelLayout;

public class UserListActivity$$ViewBinder<T extends com.seldavel.caiyiquan.activity.UserListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.sliding_layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.sliding_layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.silde_headerLayout, "field 'slideHeaderLayout'");
    target.slideHeaderLayout = finder.castView(view, R.id.silde_headerLayout, "field 'slideHeaderLayout'");
    view = finder.findRequiredView(source, R.id.layoutNoData, "field 'layoutNoData'");
    target.layoutNoData = finder.castView(view, R.id.layoutNoData, "field 'layoutNoData'");
    view = finder.findRequiredView(source, R.id.internetError, "field 'internetError'");
    target.internetError = finder.castView(view, R.id.internetError, "field 'internetError'");
    view = finder.findRequiredView(source, R.id.tvSaiXuan, "method 'clickSaiXuan'");
    // DebouncingOnClickListener turns a burst of rapid taps into a single call, so the filter
    // panel is not rebuilt several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickSaiXuan();
      }
    });
  }

  /**
   * Only the view fields are cleared here; the click listener set in bind stays on its view.
   */
  @Override public void unbind(T target) {
    target.mLayout = null;
    target.slideHeaderLayout = null;
    target.layoutNoData = null;
    target.internetError = null;
  }
}
