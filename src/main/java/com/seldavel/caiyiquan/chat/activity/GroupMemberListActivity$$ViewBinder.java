/*
 * Wires GroupMemberListActivity's views once its layout exists. bind looks up the list by id and
 * stores it in swipeMenuListView, and gives the add-member view a debounced click handler that
 * calls clickAddMember. unbind clears only the list field; the click listener stays on the view.
 */
package com.seldavel.caiyiquan.chat.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.widget.swipemenulistview.SwipeMenuListView;

public class GroupMemberListActivity$$ViewBinder<T extends GroupMemberListActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'swipeMenuListView'");
    target.swipeMenuListView = finder.castView(view, R.id.listview, "field 'swipeMenuListView'");
    // findRequiredView fails when an id is absent, so the layout must contain both listview and
    // tvAddMember.
    view = finder.findRequiredView(source, R.id.tvAddMember, "method 'clickAddMember'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddMember();
      }
    });
  }

  @Override public void unbind(T target) {
    target.swipeMenuListView = null;
  }
}
