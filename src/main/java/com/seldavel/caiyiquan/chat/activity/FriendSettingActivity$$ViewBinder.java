/*
 * Binds FriendSettingActivity's name label and routes taps on the nickname row and the remove-fan
 * button to clickSetNickanme and clickDelFans through debouncing listeners. findRequiredView
 * throws when an id is absent from the layout, naming the field or method, and unbind clears only
 * tvName.
 */
package com.seldavel.caiyiquan.chat.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class FriendSettingActivity$$ViewBinder<T extends com.seldavel.caiyiquan.chat.activity.FriendSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.setNicknameLayout, "method 'clickSetNickanme'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetNickanme();
      }
    });
    view = finder.findRequiredView(source, R.id.btnDelFans, "method 'clickDelFans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelFans();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
  }
}
