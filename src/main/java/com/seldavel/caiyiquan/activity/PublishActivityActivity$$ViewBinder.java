/*
 * Connects PublishActivityActivity to its layout. bind looks up each required view by id in source
 * and stores it in the matching field of the target. For clickable views it also attaches
 * listeners that forward taps to the target's click methods. unbind later nulls those same fields.
 * Every lookup is required, so bind can only succeed once source holds the full layout; the quoted
 * text in each lookup names the field or method, so a failure message points at the one that is
 * missing.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

/**
 * The type parameter lets one binder serve PublishActivityActivity or any subclass of it. The
 * fields it writes must be visible to this class for the direct assignments to work.
 */
public class PublishActivityActivity$$ViewBinder<T extends PublishActivityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. Each listener captures target rather than view,
    // so reassigning view afterwards does not change which method a tap calls.
    View view;
    // findRequiredView fails when the id is absent from source and puts the quoted description in
    // the message. castView then converts the view to the field's declared type, so a layout
    // element of the wrong type also fails here.
    view = finder.findRequiredView(source, R.id.sliding_layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.sliding_layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.silde_headerLayout, "field 'slideHeaderLayout'");
    target.slideHeaderLayout = finder.castView(view, R.id.silde_headerLayout, "field 'slideHeaderLayout'");
    // selectLayout is both a field and a tap target, so the same looked-up view gets the field
    // assignment and the listener.
    view = finder.findRequiredView(source, R.id.selectLayout, "field 'selectLayout' and method 'clickSelectPic'");
    target.selectLayout = finder.castView(view, R.id.selectLayout, "field 'selectLayout'");
    // DebouncingOnClickListener ignores further taps until it re-enables itself, so a quick double
    // tap reaches clickSelectPic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectPic();
      }
    });
    view = finder.findRequiredView(source, R.id.imgLayout, "field 'imgLayout'");
    target.imgLayout = finder.castView(view, R.id.imgLayout, "field 'imgLayout'");
    view = finder.findRequiredView(source, R.id.imgPreview, "field 'imgPreview'");
    target.imgPreview = finder.castView(view, R.id.imgPreview, "field 'imgPreview'");
    view = finder.findRequiredView(source, R.id.addpic_grid, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.addpic_grid, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'clickStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStartTime();
      }
    });
    view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'clickEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEndTime();
      }
    });
    view = finder.findRequiredView(source, R.id.tvJiezhiTime, "field 'tvJiezhiTime' and method 'clickJiezhiTime'");
    target.tvJiezhiTime = finder.castView(view, R.id.tvJiezhiTime, "field 'tvJiezhiTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickJiezhiTime();
      }
    });
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.jdidj, "field 'jdidj'");
    target.jdidj = finder.castView(view, R.id.jdidj, "field 'jdidj'");
    view = finder.findRequiredView(source, R.id.compressProgressBar, "field 'compressProgressBar'");
    target.compressProgressBar = finder.castView(view, R.id.compressProgressBar, "field 'compressProgressBar'");
    view = finder.findRequiredView(source, R.id.tvMore, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tvMore, "field 'tvMore'");
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.img3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.etActivityName, "field 'etActivityName'");
    target.etActivityName = finder.castView(view, R.id.etActivityName, "field 'etActivityName'");
    view = finder.findRequiredView(source, R.id.etThinking, "field 'etThinking'");
    target.etThinking = finder.castView(view, R.id.etThinking, "field 'etThinking'");
    view = finder.findRequiredView(source, R.id.etDetailAddress, "field 'etDetailAddress'");
    target.etDetailAddress = finder.castView(view, R.id.etDetailAddress, "field 'etDetailAddress'");
    // friendLayout, addressLayout, tvPublish and imgDel only carry tap handlers and have no field
    // in the target, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.friendLayout, "method 'clickFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFriend();
      }
    });
    view = finder.findRequiredView(source, R.id.addressLayout, "method 'clickAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddress();
      }
    });
    // Debouncing matters most here: each clickPublish call starts its own compression thread and
    // uploads, and a quick double tap could otherwise start a second round.
    view = finder.findRequiredView(source, R.id.tvPublish, "method 'clickPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPublish();
      }
    });
    view = finder.findRequiredView(source, R.id.imgDel, "method 'clickDelImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelImg();
      }
    });
  }

  /**
   * Clears every field that bind assigned, in the same order, so the target stops holding view
   * references. Listeners set on the views are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.mLayout = null;
    target.slideHeaderLayout = null;
    target.selectLayout = null;
    target.imgLayout = null;
    target.imgPreview = null;
    target.gridview = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvJiezhiTime = null;
    target.tvAddress = null;
    target.jdidj = null;
    target.compressProgressBar = null;
    target.tvMore = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.etActivityName = null;
    target.etThinking = null;
    target.etDetailAddress = null;
  }
}
