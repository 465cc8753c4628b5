/*
 * Attaches FriendNewsActivity's layout views to its fields and click handlers. bind looks up each
 * view by id in source, casts it into the matching field on target, and gives each clickable view
 * a listener that forwards to an activity method. Every lookup is required, so bind can only
 * succeed once the layout is in source; unbind later clears the fields that bind assigned.
 */
package com.seldavel.caiyiquan.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.widget.Indicator;

public class FriendNewsActivity$$ViewBinder<T extends FriendNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source, and its message uses the quoted
    // description to name the field or method that needed the view.
    view = finder.findRequiredView(source, R.id.news_viewpager, "field 'newsViewpager'");
    target.newsViewpager = finder.castView(view, R.id.news_viewpager, "field 'newsViewpager'");
    view = finder.findRequiredView(source, R.id.tvFriend, "field 'tvFriend' and method 'clickTag'");
    target.tvFriend = finder.castView(view, R.id.tvFriend, "field 'tvFriend'");
    // All seven tab labels share one handler. The listener passes the clicked view p0 through so
    // that clickTag can tell which tab was pressed by its id. DebouncingOnClickListener drops
    // rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTag(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFamous, "field 'tvFamous' and method 'clickTag'");
    target.tvFamous = finder.castView(view, R.id.tvFamous, "field 'tvFamous'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTag(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMusic, "field 'tvMusic' and method 'clickTag'");
    target.tvMusic = finder.castView(view, R.id.tvMusic, "field 'tvMusic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTag(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvArt, "field 'tvArt' and method 'clickTag'");
    target.tvArt = finder.castView(view, R.id.tvArt, "field 'tvArt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTag(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvBusiness, "field 'tvBusiness' and method 'clickTag'");
    target.tvBusiness = finder.castView(view, R.id.tvBusiness, "field 'tvBusiness'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTag(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvOrg, "field 'tvOrg' and method 'clickTag'");
    target.tvOrg = finder.castView(view, R.id.tvOrg, "field 'tvOrg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTag(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'clickTag'");
    target.tvAll = finder.castView(view, R.id.tvAll, "field 'tvAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTag(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_tabs, "field 'menuTabs'");
    target.menuTabs = finder.castView(view, R.id.menu_tabs, "field 'menuTabs'");
    view = finder.findRequiredView(source, R.id.tvNickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tvNickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.imgHead, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.imgHead, "field 'imgHead'");
    // tvNewsCount is both a field and a click target. clickNewMessage takes no view, so p0 is
    // dropped.
    view = finder.findRequiredView(source, R.id.tvNewsCount, "field 'tvNewsCount' and method 'clickNewMessage'");
    target.tvNewsCount = finder.castView(view, R.id.tvNewsCount, "field 'tvNewsCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNewMessage();
      }
    });
    // backLayout gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.backLayout, "method 'clickImgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImgBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.newsViewpager = null;
    target.tvFriend = null;
    target.tvFamous = null;
    target.tvMusic = null;
    target.tvArt = null;
    target.tvBusiness = null;
    target.tvOrg = null;
    target.tvAll = null;
    target.menuTabs = null;
    target.tvNickname = null;
    target.imgHead = null;
    target.tvNewsCount = null;
  }
}
