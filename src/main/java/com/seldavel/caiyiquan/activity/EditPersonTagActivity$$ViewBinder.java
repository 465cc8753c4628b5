/*
 * Connects EditPersonTagActivity to its layout. bind finds each required view in source, casts it
 * into the matching activity field, and makes the confirm button call clickConfirm. unbind sets
 * those fields back to null, so the activity may use them only between bind and unbind.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class EditPersonTagActivity$$ViewBinder<T extends EditPersonTagActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so a
    // layout missing any of these ids stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.gridview1, "field 'gridView1'");
    target.gridView1 = finder.castView(view, R.id.gridview1, "field 'gridView1'");
    view = finder.findRequiredView(source, R.id.gridviewMusic, "field 'gridviewMusic'");
    target.gridviewMusic = finder.castView(view, R.id.gridviewMusic, "field 'gridviewMusic'");
    view = finder.findRequiredView(source, R.id.gridviewArt, "field 'gridviewArt'");
    target.gridviewArt = finder.castView(view, R.id.gridviewArt, "field 'gridviewArt'");
    view = finder.findRequiredView(source, R.id.musicLayout, "field 'musicLayout'");
    target.musicLayout = finder.castView(view, R.id.musicLayout, "field 'musicLayout'");
    view = finder.findRequiredView(source, R.id.artLayout, "field 'artLayout'");
    target.artLayout = finder.castView(view, R.id.artLayout, "field 'artLayout'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'clickConfirm'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap calls clickConfirm only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickConfirm();
      }
    });
  }

  /**
   * Only the five field references are cleared; the confirm button keeps the listener set in bind.
   */
  @Override public void unbind(T target) {
    target.gridView1 = null;
    target.gridviewMusic = null;
    target.gridviewArt = null;
    target.musicLayout = null;
    target.artLayout = null;
  }
}
