/*
 * Puts the province, city and district list views into the activity's fields and attaches a
 * debouncing click listener to tvConfirm that calls clickConfirm. tvConfirm is looked up only for
 * that listener and stored in no field. That is why unbind clears just the three list fields.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class SelectAddressActivity$$ViewBinder<T extends com.seldavel.caiyiquan.activity.SelectAddressActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.provinceLv, "field 'provinceLv'");
    target.provinceLv = finder.castView(view, R.id.provinceLv, "field 'provinceLv'");


    view = finder.findRequiredView(source, R.id.cityLv, "field 'cityLv'");
    target.cityLv = finder.castView(view, R.id.cityLv, "field 'cityLv'");


    view = finder.findRequiredView(source, R.id.districtLv, "field 'districtLv'");
    target.districtLv = finder.castView(view, R.id.districtLv, "field 'districtLv'");


    // This lookup serves only the click binding; nothing is assigned to the target.
    view = finder.findRequiredView(source, R.id.tvConfirm, "method 'clickConfirm'");

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickConfirm();
      }
    });

  }

  @Override
  public void unbind(T target) {
    // Only the list fields assigned in bind are reset.
    target.provinceLv = null;
    target.cityLv = null;
    target.districtLv = null;

  }

}
