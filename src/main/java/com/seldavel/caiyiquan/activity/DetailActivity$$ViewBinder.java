/*
 * Wires DetailActivity's three click targets (the toolbar right text, the follow layout and the
 * chat layout) to their handler methods through debouncing listeners. No views are stored in
 * fields, so unbind is empty.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class DetailActivity$$ViewBinder<T extends DetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvRightText, "method 'clickRightText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRightText();
      }
    });
    // The follow layout as a whole is clickable. clickFollow chooses follow or unfollow from the
    // current label text.
    view = finder.findRequiredView(source, R.id.followLayout, "method 'clickFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFollow();
      }
    });
    view = finder.findRequiredView(source, R.id.chatLayout, "method 'clickChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChat();
      }
    });
  }

  /**
   * Nothing to clear, because bind only attached listeners and assigned no fields.
   */
  @Override
  public void unbind(T target) {
  }
}
