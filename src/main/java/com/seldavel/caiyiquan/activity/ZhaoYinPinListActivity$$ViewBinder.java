/*
 * Wires the activity's views and click handlers. bind looks up each view id in the given source,
 * casts it, and stores it in the matching target field. It then attaches debounced click listeners
 * that forward to the target's methods. unbind clears the stored view fields. bind must run before
 * the target touches those fields, and after unbind they are null again.
 */
package com.seldavel.caiyiquan.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.widget.Indicator;
import com.jallevel.baselib.widget.slidingUpPanel.SlidingUpPanelLayout;

public class ZhaoYinPinListActivity$$ViewBinder<T extends com.seldavel.caiyiquan.activity.ZhaoYinPinListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required. The quoted description names the target member and appears in the
    // error raised when the id is missing from the layout. castView converts the view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'loginViewpager'");
    target.loginViewpager = finder.castView(view, R.id.viewpager, "field 'loginViewpager'");
    view = finder.findRequiredView(source, R.id.menu_tabs, "field 'menuTabs'");
    target.menuTabs = finder.castView(view, R.id.menu_tabs, "field 'menuTabs'");
    view = finder.findRequiredView(source, R.id.tvZhaoPin, "field 'tvZhaoPin'");
    target.tvZhaoPin = finder.castView(view, R.id.tvZhaoPin, "field 'tvZhaoPin'");
    view = finder.findRequiredView(source, R.id.tvYinPin, "field 'tvYinPin'");
    target.tvYinPin = finder.castView(view, R.id.tvYinPin, "field 'tvYinPin'");
    view = finder.findRequiredView(source, R.id.sliding_layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.sliding_layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.silde_headerLayout, "field 'slideHeaderLayout'");
    target.slideHeaderLayout = finder.castView(view, R.id.silde_headerLayout, "field 'slideHeaderLayout'");
    view = finder.findRequiredView(source, R.id.tvSaiXuan, "method 'clickSaiXuan'");
    // The debouncing listener collapses rapid repeat taps, so one fast double tap on the filter
    // button runs clickSaiXuan once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickSaiXuan();
      }
    });
    view = finder.findRequiredView(source, R.id.zhaopin_header_layout, "method 'clickZhaoPin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickZhaoPin();
      }
    });
    view = finder.findRequiredView(source, R.id.yinpin_header_layout, "method 'clickStaffLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickStaffLogin();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six view fields are cleared here. The three click listeners stay attached to their
    // views.
    target.loginViewpager = null;
    target.menuTabs = null;
    target.tvZhaoPin = null;
    target.tvYinPin = null;
    target.mLayout = null;
    target.slideHeaderLayout = null;
  }
}
