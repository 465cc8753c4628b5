/*
 * Connects EditAcademeActivity to its layout. bind finds the sliding panel, its drag header and
 * the address and school text views by id and stores them in the activity. It then sets debounced
 * click listeners on the school row, the address row and the confirm button, which call
 * clickAdaceme, clickAddress and clickConfirm. The three clickable views are given listeners but
 * are not kept in fields, so unbind clears only the four stored views.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class EditAcademeActivity$$ViewBinder<T extends EditAcademeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sliding_layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.sliding_layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.silde_headerLayout, "field 'slideHeaderLayout'");
    target.slideHeaderLayout = finder.castView(view, R.id.silde_headerLayout, "field 'slideHeaderLayout'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvAcademy, "field 'tvAcademy'");
    target.tvAcademy = finder.castView(view, R.id.tvAcademy, "field 'tvAcademy'");
    // The listener goes on the view just found, before the shared local is reused for the next id.
    view = finder.findRequiredView(source, R.id.layoutAcademe, "method 'clickAdaceme'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdaceme();
      }
    });
    view = finder.findRequiredView(source, R.id.addressLayout, "method 'clickAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'clickConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mLayout = null;
    target.slideHeaderLayout = null;
    target.tvAddress = null;
    target.tvAcademy = null;
  }
}
