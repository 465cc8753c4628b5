/*
 * Puts the user search result screen's three views into the activity's fields and routes taps on
 * the cancel view to clickCancel. It also clears those fields again on unbind. Each lookup uses
 * findRequiredView, so a layout without any of these ids fails while binding rather than later.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class SearchUserResultActivity$$ViewBinder<T extends com.seldavel.caiyiquan.activity.SearchUserResultActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.etToolbarSearch, "field 'etToolbarSearch'");
    target.etToolbarSearch = finder.castView(view, R.id.etToolbarSearch, "field 'etToolbarSearch'");


    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'clickCancel'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");

    // view still refers to the cancel view at this point, so the debouncing listener is attached
    // to tvCancel and ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickCancel();
      }
    });

    view = finder.findRequiredView(source, R.id.layoutNoData, "field 'layoutNoData'");
    target.layoutNoData = finder.castView(view, R.id.layoutNoData, "field 'layoutNoData'");

  }

  @Override
  public void unbind(T target) {
    // Exactly the three fields set in bind are nulled, so the activity keeps no references to the
    // detached views.
    target.etToolbarSearch = null;
    target.tvCancel = null;
    target.layoutNoData = null;

  }

}
