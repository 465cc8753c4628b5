/*
 * Wires the search hub to SearchActivity. The toolbar search box and the cancel text are stored in
 * fields, and cancel closes the screen through clickCancel. Five category rows route their taps to
 * clickUser, clickOrganization, clickNews, clickActivity and clickWord. unbind clears only the two
 * stored fields, since the rows have none.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when an id is missing, so every id bound
    // here must be present in the layout.
    view = finder.findRequiredView(source, R.id.etToolbarSearch, "field 'etToolbarSearch'");
    target.etToolbarSearch = finder.castView(view, R.id.etToolbarSearch, "field 'etToolbarSearch'");
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'clickCancel'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    // Debounced listeners ignore rapid repeat taps, so a quick double tap on a row opens its
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.userLayout, "method 'clickUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUser();
      }
    });
    view = finder.findRequiredView(source, R.id.organizationLayout, "method 'clickOrganization'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOrganization();
      }
    });
    view = finder.findRequiredView(source, R.id.newsLayout, "method 'clickNews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNews();
      }
    });
    view = finder.findRequiredView(source, R.id.activityLayout, "method 'clickActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickActivity();
      }
    });
    // The workLayout row is routed to the method named clickWord, which opens the work search.
    view = finder.findRequiredView(source, R.id.workLayout, "method 'clickWord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWord();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etToolbarSearch = null;
    target.tvCancel = null;
  }
}
