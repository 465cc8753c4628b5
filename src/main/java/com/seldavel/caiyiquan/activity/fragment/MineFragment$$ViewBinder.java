/*
 * Connects the views of a profile screen to a MineFragment. bind looks up each view by id in
 * source and casts it into the matching field of target. For clickable views it also installs a
 * listener that forwards the click to a no-argument method on target. unbind clears the same ten
 * fields, so the fragment may touch those fields only after bind has run and before unbind runs.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view variable is reused for every id, so each listener is attached to the view
   * found immediately before it. findRequiredView fails with the description string in its message
   * when an id is missing from the inflated layout, so every id listed here must exist in that
   * layout or binding stops at the first missing one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    // headImg is both stored in a field and made clickable; its click reaches clickHead, which in
    // the fragment simply runs clickInfo.
    view = finder.findRequiredView(source, R.id.headImg, "field 'headImg' and method 'clickHead'");
    target.headImg = finder.castView(view, R.id.headImg, "field 'headImg'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled and the main loop has run again, so a quick double tap opens one screen rather than
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHead();
      }
    });
    view = finder.findRequiredView(source, R.id.imgAuth, "field 'imgAuth'");
    target.imgAuth = finder.castView(view, R.id.imgAuth, "field 'imgAuth'");
    // layoutConnection is also both a field and a click target; the fragment needs the field to
    // show or hide it by auth type.
    view = finder.findRequiredView(source, R.id.layoutConnection, "field 'layoutConnection' and method 'clickConnection'");
    target.layoutConnection = finder.castView(view, R.id.layoutConnection, "field 'layoutConnection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConnection();
      }
    });
    view = finder.findRequiredView(source, R.id.sexLayout, "field 'sexLayout'");
    target.sexLayout = finder.castView(view, R.id.sexLayout, "field 'sexLayout'");
    view = finder.findRequiredView(source, R.id.imgSex, "field 'imgSex'");
    target.imgSex = finder.castView(view, R.id.imgSex, "field 'imgSex'");
    view = finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tvAge, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tvFollowNum, "field 'tvFollowNum'");
    target.tvFollowNum = finder.castView(view, R.id.tvFollowNum, "field 'tvFollowNum'");
    view = finder.findRequiredView(source, R.id.tvFansNum, "field 'tvFansNum'");
    target.tvFansNum = finder.castView(view, R.id.tvFansNum, "field 'tvFansNum'");
    // The layout id is tvDongTai while the field is tvDongtai; the id constant must match the
    // layout and the field name must match the fragment, so neither can be renamed alone.
    view = finder.findRequiredView(source, R.id.tvDongTai, "field 'tvDongtai'");
    target.tvDongtai = finder.castView(view, R.id.tvDongTai, "field 'tvDongtai'");
    // From here on the views are only click targets and no field keeps them, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.tvSetting, "method 'clickSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.idAuthLayout, "method 'clickIdAuthLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdAuthLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.info_layout, "method 'clickInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.customerServiceLayout, "method 'clickCustomerService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCustomerService();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutConcerm, "method 'clickConcern'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConcern();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutFans, "method 'clickFans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFans();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutNews, "method 'clickNews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNews();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutActivity, "method 'clickActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickActivity();
      }
    });
  }

  /**
   * Only the ten view fields are nulled; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.headImg = null;
    target.imgAuth = null;
    target.layoutConnection = null;
    target.sexLayout = null;
    target.imgSex = null;
    target.tvAge = null;
    target.tvFollowNum = null;
    target.tvFansNum = null;
    target.tvDongtai = null;
  }
}
