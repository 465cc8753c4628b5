/*
 * Connects EditAddressActivity to its layout. bind looks up four required views by ID in source
 * and casts each into the matching field of target. It then attaches debounced click listeners to
 * addressLayout and btnConfirm, which call clickAddress and clickConfirm. unbind clears the four
 * view fields.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class EditAddressActivity$$ViewBinder<T extends com.seldavel.caiyiquan.activity.EditAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what ButterKnife reports if no view with this ID exists in source,
    // so a missing view fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.sliding_layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.sliding_layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.silde_headerLayout, "field 'slideHeaderLayout'");
    target.slideHeaderLayout = finder.castView(view, R.id.silde_headerLayout, "field 'slideHeaderLayout'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.etDetailAddress, "field 'etDetailAddress'");
    target.etDetailAddress = finder.castView(view, R.id.etDetailAddress, "field 'etDetailAddress'");
    view = finder.findRequiredView(source, R.id.addressLayout, "method 'clickAddress'");
    // DebouncingOnClickListener drops taps that arrive while an earlier one is still being
    // handled, so a fast double tap opens the address picker once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickAddress();
        }
      });
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'clickConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickConfirm();
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mLayout = null;
    target.slideHeaderLayout = null;
    target.tvAddress = null;
    target.etDetailAddress = null;
  }
}
