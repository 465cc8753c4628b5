/*
 * Binds the list view of MyConcernActivity: finds the view with id listview in the source, casts
 * it and stores it in the activity's swipeMenuListView field.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.widget.swipemenulistview.SwipeMenuListView;

public class MyConcernActivity$$ViewBinder<T extends MyConcernActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'swipeMenuListView'");
    target.swipeMenuListView = finder.castView(view, R.id.listview, "field 'swipeMenuListView'");
  }

  /**
   * Clears the field that bind set, so the activity stops holding the view after unbinding.
   */
  @Override public void unbind(T target) {
    target.swipeMenuListView = null;
  }
}
