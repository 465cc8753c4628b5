/*
 * Binds three views of MyFriendNewsActivity (tvNickname, imgHead and tvNewsCount) and attaches
 * debounced click handlers. A tap on tvNewsCount calls clickNewMessage, and a tap on backLayout
 * calls clickImgBack.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class MyFriendNewsActivity$$ViewBinder<T extends MyFriendNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tvNickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.imgHead, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.imgHead, "field 'imgHead'");
    // The same found view is both stored in the field and given the click listener, so tvNewsCount
    // serves as the display and the button.
    view = finder.findRequiredView(source, R.id.tvNewsCount, "field 'tvNewsCount' and method 'clickNewMessage'");
    target.tvNewsCount = finder.castView(view, R.id.tvNewsCount, "field 'tvNewsCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickNewMessage();
      }
    });
    // backLayout is only found to attach the click listener, with no field assignment, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.backLayout, "method 'clickImgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickImgBack();
      }
    });
  }

  /**
   * Only the three view fields are cleared; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvNickname = null;
    target.imgHead = null;
    target.tvNewsCount = null;
  }
}
