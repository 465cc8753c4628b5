/*
 * Connects the address-picker fragment to its inflated layout. bind looks up the three list views
 * by id and casts them into the target's fields. It then attaches debounced click listeners that
 * call the fragment's confirm and cancel handlers. findRequiredView treats a missing id as an
 * error instead of leaving a null field. unbind clears only the three list fields, so the
 * listeners stay attached to the button views.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class SelectAddressFragment$$ViewBinder<T extends com.seldavel.caiyiquan.activity.fragment.SelectAddressFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only to name the field or method in the error raised when the
    // id is not found.
    view = finder.findRequiredView(source, R.id.provinceLv, "field 'provinceLv'");
    target.provinceLv = finder.castView(view, R.id.provinceLv, "field 'provinceLv'");
    view = finder.findRequiredView(source, R.id.cityLv, "field 'cityLv'");
    target.cityLv = finder.castView(view, R.id.cityLv, "field 'cityLv'");
    view = finder.findRequiredView(source, R.id.districtLv, "field 'districtLv'");
    target.districtLv = finder.castView(view, R.id.districtLv, "field 'districtLv'");
    view = finder.findRequiredView(source, R.id.tvConfirm, "method 'clickConfirm'");
    // Debouncing drops rapid repeat taps, so a double tap does not post the selection event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'clickCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.provinceLv = null;
    target.cityLv = null;
    target.districtLv = null;
  }
}
