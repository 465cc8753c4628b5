/*
 * Finds the tag label and description views of a ZhaoPinDescActivity in the given source and
 * stores them in its fields. Taps on the confirm button go to clickConfirm through a debouncing
 * listener, and unbind sets the two fields to null. Every id must be present, because
 * findRequiredView fails otherwise.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class ZhaoPinDescActivity$$ViewBinder<T extends com.seldavel.caiyiquan.activity.ZhaoPinDescActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTagName, "field 'tvTagName'");
    target.tvTagName = (TextView) finder.castView(view, R.id.tvTagName, "field 'tvTagName'");
    view = finder.findRequiredView(source, R.id.etDesc, "field 'etDesc'");
    target.etDesc = (TextView) finder.castView(view, R.id.etDesc, "field 'etDesc'");
    // The confirm button gets only a listener, never a field.
    view = finder.findRequiredView(source, R.id.tvConfirm, "method 'clickConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.clickConfirm();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTagName = null;
    target.etDesc = null;
  }
}
