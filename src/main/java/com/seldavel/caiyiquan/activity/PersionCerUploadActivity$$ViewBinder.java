/*
 * Connects the upload screen's fields to its layout. bind looks up each required view by id, casts
 * it into tv1, tv2, tv3, grid1 and grid2, and attaches a click listener to btnConfirm that calls
 * clickConfirm on the target. unbind nulls only the five fields, so the confirm listener stays on
 * its view. findRequiredView fails when an id is absent, so the layout must hold all six ids.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class PersionCerUploadActivity$$ViewBinder<T extends com.seldavel.caiyiquan.activity.PersionCerUploadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.grid1, "field 'grid1'");
    target.grid1 = finder.castView(view, R.id.grid1, "field 'grid1'");
    view = finder.findRequiredView(source, R.id.grid2, "field 'grid2'");
    target.grid2 = finder.castView(view, R.id.grid2, "field 'grid2'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'clickConfirm'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on confirm
    // does not start two rounds of uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.grid1 = null;
    target.grid2 = null;
  }
}
