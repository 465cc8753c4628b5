/*
 * Binds gridView1 and gridView2 of EditProfessionTagActivity from source and sends confirm-button
 * clicks through a debouncing listener to clickConfirm. unbind nulls the two grid fields but
 * leaves the listener in place.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class EditProfessionTagActivity$$ViewBinder<T extends EditProfessionTagActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding fails with the quoted description if the id is missing or the view is not a
    // GridView.
    view = finder.findRequiredView(source, R.id.gridview1, "field 'gridView1'");
    target.gridView1 = finder.castView(view, R.id.gridview1, "field 'gridView1'");
    view = finder.findRequiredView(source, R.id.gridview2, "field 'gridView2'");
    target.gridView2 = finder.castView(view, R.id.gridview2, "field 'gridView2'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'clickConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickConfirm();
      }
    });
  }

  @Override public void unbind(T target) {
    target.gridView1 = null;
    target.gridView2 = null;
  }
}
