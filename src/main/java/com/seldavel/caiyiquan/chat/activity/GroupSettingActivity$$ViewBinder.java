/*
 * Connects GroupSettingActivity to its layout. bind finds each required view in source by resource
 * id, casts it to the field's type and stores it on target. It also attaches debounced click
 * listeners that forward to the activity's handler methods. unbind clears the stored view fields,
 * so any code using those fields must run after bind and before unbind.
 */
package com.seldavel.caiyiquan.chat.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class GroupSettingActivity$$ViewBinder<T extends com.seldavel.caiyiquan.chat.activity.GroupSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The third argument only describes the binding; ButterKnife puts it in the error it raises
    // when source has no view with that id.
    view = (View) finder.findRequiredView(source, R.id.imgFirstMember, "field 'imgFirstMember'");
    target.imgFirstMember = (ImageView) finder.castView(view, R.id.imgFirstMember, "field 'imgFirstMember'");
    view = (View) finder.findRequiredView(source, R.id.tvGroupName, "field 'tvGroupName'");
    target.tvGroupName = (TextView) finder.castView(view, R.id.tvGroupName, "field 'tvGroupName'");
    view = (View) finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = (TextView) finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = (View) finder.findRequiredView(source, R.id.memberGridView, "field 'memberGridView'");
    target.memberGridView = (GridView) finder.castView(view, R.id.memberGridView, "field 'memberGridView'");
    // btnQuit is both a field and a click target, so a single lookup serves the cast and the
    // listener.
    view = (View) finder.findRequiredView(source, R.id.btnQuit, "field 'btnQuit' and method 'clickQuit'");
    target.btnQuit = (TextView) finder.castView(view, R.id.btnQuit, "field 'btnQuit'");
    // DebouncingOnClickListener ignores clicks that arrive before its reset runs, so a rapid
    // double tap calls clickQuit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQuit();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvReleaseGroup, "field 'tvReleaseGroup' and method 'clickDestoryGroup'");
    target.tvReleaseGroup = (TextView) finder.castView(view, R.id.tvReleaseGroup, "field 'tvReleaseGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDestoryGroup();
      }
    });
    // groupNameLayout, memberLayout and addMemberLayout only receive listeners; no field keeps
    // them, so unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.groupNameLayout, "method 'clickGroupName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGroupName();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.memberLayout, "method 'clickMemberLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMemberLayout();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.addMemberLayout, "method 'clickMemberLayout2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMemberLayout2();
      }
    });
  }

  /**
   * Only the six view fields are nulled; the listeners attached in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.imgFirstMember = null;
    target.tvGroupName = null;
    target.tvCount = null;
    target.memberGridView = null;
    target.btnQuit = null;
    target.tvReleaseGroup = null;
  }
}
