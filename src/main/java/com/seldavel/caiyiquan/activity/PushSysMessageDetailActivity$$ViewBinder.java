/*
 * Binds the message detail screen's title and tvContent fields to their views by id and fails when
 * either id is missing. unbind clears both fields so the target no longer keeps the views.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seldavel.caiyiquan.R;

public class PushSysMessageDetailActivity$$ViewBinder<T extends com.seldavel.caiyiquan.activity.PushSysMessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.tvContent = null;
  }
}
