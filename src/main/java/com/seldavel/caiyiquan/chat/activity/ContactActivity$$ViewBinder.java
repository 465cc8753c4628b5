/*
 * Binds ContactActivity's view pager, tab indicator and two tab labels to its fields. It routes
 * clicks on the friend header, the group header and the right toolbar text to clickFriendcode,
 * clickGroupCode and clickRightButton through debouncing listeners. Each lookup uses
 * findRequiredView, so a layout missing any of these ids fails at bind time with the quoted field
 * or method name in the message. castView converts each view to the field's declared type, and
 * unbind nulls only the four fields.
 */
package com.seldavel.caiyiquan.chat.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.widget.Indicator;

public class ContactActivity$$ViewBinder<T extends com.seldavel.caiyiquan.chat.activity.ContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_viewpager, "field 'contactViewpager'");
    target.contactViewpager = finder.castView(view, R.id.contact_viewpager, "field 'contactViewpager'");
    view = finder.findRequiredView(source, R.id.menu_tabs, "field 'menuTabs'");
    target.menuTabs = finder.castView(view, R.id.menu_tabs, "field 'menuTabs'");
    view = finder.findRequiredView(source, R.id.tvFriend, "field 'tvFriend'");
    target.tvFriend = finder.castView(view, R.id.tvFriend, "field 'tvFriend'");
    view = finder.findRequiredView(source, R.id.tvGroup, "field 'tvGroup'");
    target.tvGroup = finder.castView(view, R.id.tvGroup, "field 'tvGroup'");
    // The local view variable is reused for each lookup; each listener captures target, not the
    // view, so reassigning view does not affect earlier listeners.
    view = finder.findRequiredView(source, R.id.friend_header_layout, "method 'clickFriendcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFriendcode();
      }
    });
    view = finder.findRequiredView(source, R.id.group_header_layout, "method 'clickGroupCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGroupCode();
      }
    });
    view = finder.findRequiredView(source, R.id.tvRightText, "method 'clickRightButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRightButton();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.contactViewpager = null;
    target.menuTabs = null;
    target.tvFriend = null;
    target.tvGroup = null;
  }
}
