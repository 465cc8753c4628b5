/*
 * Connects the activity's bound fields to views in its layout: bind looks up each id in the source
 * view, casts it to the field's type and stores it on the target. It also gives the confirm button
 * a debounced click listener that calls clickConfirm. unbind clears the same nine fields, so it
 * only makes sense after bind.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class OrganizationCerUploadActivity$$ViewBinder<T extends OrganizationCerUploadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking this id makes binding fail instead of leaving
    // the field null; the description string names the field in that failure.
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.layout1, "field 'layout1'");
    target.layout1 = finder.castView(view, R.id.layout1, "field 'layout1'");
    view = finder.findRequiredView(source, R.id.layout2, "field 'layout2'");
    target.layout2 = finder.castView(view, R.id.layout2, "field 'layout2'");
    view = finder.findRequiredView(source, R.id.layout3, "field 'layout3'");
    target.layout3 = finder.castView(view, R.id.layout3, "field 'layout3'");
    view = finder.findRequiredView(source, R.id.grid1, "field 'grid1'");
    target.grid1 = finder.castView(view, R.id.grid1, "field 'grid1'");
    view = finder.findRequiredView(source, R.id.grid2, "field 'grid2'");
    target.grid2 = finder.castView(view, R.id.grid2, "field 'grid2'");
    view = finder.findRequiredView(source, R.id.grid3, "field 'grid3'");
    target.grid3 = finder.castView(view, R.id.grid3, "field 'grid3'");
    // The confirm button is not kept in a field; it is only looked up to receive its click
    // listener.
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'clickConfirm'");
    // DebouncingOnClickListener ignores clicks arriving too quickly after one another, so a fast
    // double tap does not run clickConfirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickConfirm();
      }
    });
  }

  /**
   * Only the stored fields are released; the button's click listener set in bind stays attached.
   */
  @Override public void unbind(T target) {
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.layout1 = null;
    target.layout2 = null;
    target.layout3 = null;
    target.grid1 = null;
    target.grid2 = null;
    target.grid3 = null;
  }
}
