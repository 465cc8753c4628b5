/*
 * Connects PublicTextPicActivity's view fields and click handlers to its inflated layout through
 * ButterKnife's Finder. bind looks up each required view by resource id, casts it to the field's
 * type and stores it on the target. For six ids it also attaches a DebouncingOnClickListener that
 * forwards the tap to the matching click method. unbind clears the seventeen view fields, so the
 * activity must not touch them after unbinding.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.widget.FaceRelativeLayout;

/**
 * The bound T extends PublicTextPicActivity, and living in the same package lets this class assign
 * the activity's package-private fields directly instead of using reflection.
 */
public class PublicTextPicActivity$$ViewBinder<T extends PublicTextPicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each pair of lines finds a view and then casts
    // the same view into the field.
    View view;
    // findRequiredView fails with an exception naming the description string when the id is
    // missing from the layout, so every id listed here must exist in activity_public_text_pic.
    view = finder.findRequiredView(source, R.id.addpic_grid, "field 'addPicGrid'");
    target.addPicGrid = finder.castView(view, R.id.addpic_grid, "field 'addPicGrid'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.etThinking, "field 'etThinking'");
    target.etThinking = finder.castView(view, R.id.etThinking, "field 'etThinking'");
    view = finder.findRequiredView(source, R.id.tvCategory, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tvCategory, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.layoutShortVedioLink, "field 'layoutShortVedioLink'");
    target.layoutShortVedioLink = finder.castView(view, R.id.layoutShortVedioLink, "field 'layoutShortVedioLink'");
    view = finder.findRequiredView(source, R.id.etLink, "field 'etLink'");
    target.etLink = finder.castView(view, R.id.etLink, "field 'etLink'");
    view = finder.findRequiredView(source, R.id.videoLayout, "field 'videoLayout'");
    target.videoLayout = finder.castView(view, R.id.videoLayout, "field 'videoLayout'");
    view = finder.findRequiredView(source, R.id.imgVideo, "field 'imgVideo'");
    target.imgVideo = finder.castView(view, R.id.imgVideo, "field 'imgVideo'");
    view = finder.findRequiredView(source, R.id.voiceLayout, "field 'voiceLayout'");
    target.voiceLayout = finder.castView(view, R.id.voiceLayout, "field 'voiceLayout'");
    view = finder.findRequiredView(source, R.id.tvSecond, "field 'tvSecond'");
    target.tvSecond = finder.castView(view, R.id.tvSecond, "field 'tvSecond'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    // The description names both the field and the method because this one view fills emojiLayout
    // and also receives clicks for clickEmoji.
    view = finder.findRequiredView(source, R.id.emojiLayout, "field 'emojiLayout' and method 'clickEmoji'");
    target.emojiLayout = finder.castView(view, R.id.emojiLayout, "field 'emojiLayout'");
    // DebouncingOnClickListener lets only one click through until it re-enables itself on the main
    // thread, so a fast double tap on the same frame calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickEmoji();
      }
    });
    view = finder.findRequiredView(source, R.id.picLayout, "field 'picLayout' and method 'clickPic'");
    target.picLayout = finder.castView(view, R.id.picLayout, "field 'picLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickPic();
      }
    });
    view = finder.findRequiredView(source, R.id.friendLayout, "field 'friendLayout' and method 'clickAiTeFriend'");
    target.friendLayout = finder.castView(view, R.id.friendLayout, "field 'friendLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickAiTeFriend();
      }
    });
    view = finder.findRequiredView(source, R.id.tvjiji, "field 'tvjiji'");
    target.tvjiji = finder.castView(view, R.id.tvjiji, "field 'tvjiji'");
    view = finder.findRequiredView(source, R.id.compressProgressBar, "field 'compressProgressBar'");
    target.compressProgressBar = finder.castView(view, R.id.compressProgressBar, "field 'compressProgressBar'");
    view = finder.findRequiredView(source, R.id.FaceRelativeLayout, "field 'FaceRelativeLayout'");
    target.FaceRelativeLayout = finder.castView(view, R.id.FaceRelativeLayout, "field 'FaceRelativeLayout'");
    // layout1, tvPublish and layout2 are bound only for clicks and have no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.layout1, "method 'clickType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickType();
      }
    });
    // Taps on tvPublish start clickPublish, which validates input and may begin uploads; the
    // debouncing keeps one frame's double tap from starting that twice.
    view = finder.findRequiredView(source, R.id.tvPublish, "method 'clickPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickPublish();
      }
    });
    view = finder.findRequiredView(source, R.id.layout2, "method 'clickAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickAddress();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are nulled; the click listeners stay attached to the views
    // themselves.
    target.addPicGrid = null;
    target.tvAddress = null;
    target.etThinking = null;
    target.tvCategory = null;
    target.layoutShortVedioLink = null;
    target.etLink = null;
    target.videoLayout = null;
    target.imgVideo = null;
    target.voiceLayout = null;
    target.tvSecond = null;
    target.progressBar = null;
    target.emojiLayout = null;
    target.picLayout = null;
    target.friendLayout = null;
    target.tvjiji = null;
    target.compressProgressBar = null;
    target.FaceRelativeLayout = null;
  }
}
