/*
 * Connects SettingActivity's layout to its code. bind finds the two text views and stores them in
 * the activity's fields, then attaches a click listener to each of seven layout views; each
 * listener forwards to the matching activity method. unbind clears the two fields but leaves the
 * listeners on the views.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class SettingActivity$$ViewBinder<T extends com.seldavel.caiyiquan.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field or method when the id is
    // absent, so every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tvCacheSize, "field 'tvCacheSize'");
    target.tvCacheSize = finder.castView(view, R.id.tvCacheSize, "field 'tvCacheSize'");
    view = finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tvVersion, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.changePwdLayout, "method 'clickChangePwdLayout'");
    // DebouncingOnClickListener ignores clicks that arrive right after a handled one, so a quick
    // double tap starts one screen or request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickChangePwdLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.feedbackLayout, "method 'clickFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickFeedback();
      }
    });
    view = finder.findRequiredView(source, R.id.aboutusLayout, "method 'clickAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickAboutUs();
      }
    });
    view = finder.findRequiredView(source, R.id.inviteFriendLayout, "method 'clickInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickInvite();
      }
    });
    view = finder.findRequiredView(source, R.id.versionLayout, "method 'clickVersionCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickVersionCheck();
      }
    });
    view = finder.findRequiredView(source, R.id.btnLogout, "method 'clickLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLogout();
      }
    });
    view = finder.findRequiredView(source, R.id.clearCacheLayout, "method 'clickClearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickClearCache();
      }
    });
  }

  /**
   * Only the fields are nulled; the anonymous listeners keep their reference to target for as long
   * as the views hold them.
   */
  @Override public void unbind(T target) {
    target.tvCacheSize = null;
    target.tvVersion = null;
  }
}
