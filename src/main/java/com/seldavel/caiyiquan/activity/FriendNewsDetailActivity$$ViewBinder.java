/*
 * Connects FriendNewsDetailActivity's layout to its fields and click handlers through ButterKnife.
 * bind looks up each view by ID in source, casts it to the field's type and stores it on the
 * target. For five IDs it also installs a debounced listener that calls the matching target
 * method. unbind clears the twenty stored field references, so it only makes sense after bind; the
 * click listeners stay on the views.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

/**
 * The type parameter lets this binder fill the activity or any subclass, because it only writes
 * package-visible fields and calls package-visible methods declared on FriendNewsDetailActivity.
 */
public class FriendNewsDetailActivity$$ViewBinder<T extends FriendNewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: ButterKnife's finder throws if an ID is absent from source, and the
   * quoted text names the field or method in that error. The one view variable is reused, so each
   * listener is attached to the view looked up just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgHead, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.imgHead, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvBlog, "field 'tvBlog'");
    target.tvBlog = finder.castView(view, R.id.tvBlog, "field 'tvBlog'");
    view = finder.findRequiredView(source, R.id.picGridView, "field 'picGridView'");
    target.picGridView = finder.castView(view, R.id.picGridView, "field 'picGridView'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    // This description names both the field and the click method, because the same view feeds the
    // field and gets the listener below.
    view = finder.findRequiredView(source, R.id.tvDianzhan, "field 'tvDianzhan' and method 'clickDianZhan'");
    target.tvDianzhan = finder.castView(view, R.id.tvDianzhan, "field 'tvDianzhan'");
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap runs clickDianZhan once. target is final so the anonymous callback can reach the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickDianZhan();
      }
    });
    view = finder.findRequiredView(source, R.id.tvReview, "field 'tvReview'");
    target.tvReview = finder.castView(view, R.id.tvReview, "field 'tvReview'");
    view = finder.findRequiredView(source, R.id.tvZhuangFa, "field 'tvZhuangFa' and method 'clickZhuanFa'");
    target.tvZhuangFa = finder.castView(view, R.id.tvZhuangFa, "field 'tvZhuangFa'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickZhuanFa();
      }
    });
    view = finder.findRequiredView(source, R.id.tvFocus, "field 'tvFocus'");
    target.tvFocus = finder.castView(view, R.id.tvFocus, "field 'tvFocus'");
    view = finder.findRequiredView(source, R.id.vedioLayout, "field 'vedioLayout'");
    target.vedioLayout = finder.castView(view, R.id.vedioLayout, "field 'vedioLayout'");
    view = finder.findRequiredView(source, R.id.voiceLayout, "field 'voiceLayout'");
    target.voiceLayout = finder.castView(view, R.id.voiceLayout, "field 'voiceLayout'");
    view = finder.findRequiredView(source, R.id.imgVideo, "field 'imgVideo'");
    target.imgVideo = finder.castView(view, R.id.imgVideo, "field 'imgVideo'");
    view = finder.findRequiredView(source, R.id.imgVoice, "field 'imgVoice'");
    target.imgVoice = finder.castView(view, R.id.imgVoice, "field 'imgVoice'");
    view = finder.findRequiredView(source, R.id.showMoreTxt, "field 'showMoreTxt'");
    target.showMoreTxt = finder.castView(view, R.id.showMoreTxt, "field 'showMoreTxt'");
    view = finder.findRequiredView(source, R.id.commentListview, "field 'commentListview'");
    target.commentListview = finder.castView(view, R.id.commentListview, "field 'commentListview'");
    view = finder.findRequiredView(source, R.id.etInput, "field 'etInput'");
    target.etInput = finder.castView(view, R.id.etInput, "field 'etInput'");
    view = finder.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'send'");
    target.btnSend = finder.castView(view, R.id.btnSend, "field 'btnSend'");
    // Debounced like the other listeners, so a double tap on send does not post the same comment
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.send();
      }
    });
    view = finder.findRequiredView(source, R.id.tvSecond, "field 'tvSecond'");
    target.tvSecond = finder.castView(view, R.id.tvSecond, "field 'tvSecond'");
    view = finder.findRequiredView(source, R.id.voiceProgressbar, "field 'voiceProgressbar'");
    target.voiceProgressbar = finder.castView(view, R.id.voiceProgressbar, "field 'voiceProgressbar'");
    // reviewLayout and followLayout only get a listener. No field holds them, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.reviewLayout, "method 'clickReview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickReview();
      }
    });
    view = finder.findRequiredView(source, R.id.followLayout, "method 'clickFollowLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickFollowLayout();
      }
    });
  }

  /**
   * Nulls every field bind set, in the same order, so the activity drops its view references.
   * Nothing here detaches the listeners, which still hold target.
   */
  @Override public void unbind(T target) {
    target.imgHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvBlog = null;
    target.picGridView = null;
    target.tvAddress = null;
    target.tvDianzhan = null;
    target.tvReview = null;
    target.tvZhuangFa = null;
    target.tvFocus = null;
    target.vedioLayout = null;
    target.voiceLayout = null;
    target.imgVideo = null;
    target.imgVoice = null;
    target.showMoreTxt = null;
    target.commentListview = null;
    target.etInput = null;
    target.btnSend = null;
    target.tvSecond = null;
    target.voiceProgressbar = null;
  }
}
