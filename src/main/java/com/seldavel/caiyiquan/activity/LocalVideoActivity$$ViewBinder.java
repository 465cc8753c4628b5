/*
 * Binds LocalVideoActivity's progress overlay and play button from a view hierarchy, and routes
 * taps on the play button to its clickPlay method. unbind clears the same two fields, so the
 * activity stops holding those views.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class LocalVideoActivity$$ViewBinder<T extends LocalVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.imgPlay, "field 'imgPlay' and method 'clickPlay'");
    target.imgPlay = finder.castView(view, R.id.imgPlay, "field 'imgPlay'");
    // The debouncing listener ignores rapid repeat taps, so a quick double tap reaches clickPlay
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickPlay();
      }
    });
  }

  @Override public void unbind(T target) {
    target.progressBar = null;
    target.imgPlay = null;
  }
}
