/*
 * Looks up four views that WorkListActivity keeps in fields, plus its filter button, in the given
 * source. It casts each view to its field type, stores it on the target, and sends button clicks
 * to target.clickSaiXuan() through a debouncing listener. unbind sets those four fields back to
 * null; the click listener stays on its view.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.widget.slidingUpPanel.SlidingUpPanelLayout;

public class WorkListActivity$$ViewBinder<T extends com.seldavel.caiyiquan.activity.WorkListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is absent, so every id looked
    // up here must exist in the layout.
    view = finder.findRequiredView(source, R.id.sliding_layout, "field 'mLayout'");
    target.mLayout = (SlidingUpPanelLayout) finder.castView(view, R.id.sliding_layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.silde_headerLayout, "field 'slideHeaderLayout'");
    target.slideHeaderLayout = (RelativeLayout) finder.castView(view, R.id.silde_headerLayout, "field 'slideHeaderLayout'");
    view = finder.findRequiredView(source, R.id.layoutNoData, "field 'layoutNoData'");
    target.layoutNoData = (LinearLayout) finder.castView(view, R.id.layoutNoData, "field 'layoutNoData'");
    view = finder.findRequiredView(source, R.id.internetError, "field 'internetError'");
    target.internetError = (LinearLayout) finder.castView(view, R.id.internetError, "field 'internetError'");
    // The button is looked up only to attach the listener and no field holds it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tvSaiXuan, "method 'clickSaiXuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.clickSaiXuan();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mLayout = null;
    target.slideHeaderLayout = null;
    target.layoutNoData = null;
    target.internetError = null;
  }
}
