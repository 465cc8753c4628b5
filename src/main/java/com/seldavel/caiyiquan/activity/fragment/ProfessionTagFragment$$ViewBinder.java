/*
 * Connects a ProfessionTagFragment to its views: bind stores the required gridview1 in the
 * fragment field and gives btnConfirm and imgClose debounced listeners calling clickConfirm and
 * clickImgClose. unbind clears gridview1, the only field it sets.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class ProfessionTagFragment$$ViewBinder<T extends ProfessionTagFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview1, "field 'gridview1'");
    target.gridview1 = finder.castView(view, R.id.gridview1, "field 'gridview1'");
    // The two buttons get click handlers but no fields.
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'clickConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickConfirm();
      }
    });
    view = finder.findRequiredView(source, R.id.imgClose, "method 'clickImgClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickImgClose();
      }
    });
  }

  @Override public void unbind(T target) {
    target.gridview1 = null;
  }
}
