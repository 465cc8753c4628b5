/*
 * Connects FriendNews2Activity's views to its fields and click handlers, and disconnects them
 * again. bind() looks up each id through the ButterKnife Finder, casts text and image views to
 * their field types, and attaches debounced click listeners that call the activity's handlers.
 * unbind() clears the view fields afterwards. bind() has to run before the activity touches any of
 * these fields, because they are assigned only here.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class FriendNews2Activity$$ViewBinder<T extends FriendNews2Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout without one of these ids stops binding with an
   * error instead of leaving a null field. The quoted description names the affected field or
   * method in that error message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tvNickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.imgHead, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.imgHead, "field 'imgHead'");
    // One view serves as both the tvNewsCount field and the trigger for clickNewMessage(), so this
    // single lookup feeds both the cast and the listener below.
    view = finder.findRequiredView(source, R.id.tvNewsCount, "field 'tvNewsCount' and method 'clickNewMessage'");
    target.tvNewsCount = finder.castView(view, R.id.tvNewsCount, "field 'tvNewsCount'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still pending,
    // so a quick double tap opens the message screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickNewMessage();
      }
    });
    view = finder.findRequiredView(source, R.id.tvFriend, "field 'tvFriend'");
    target.tvFriend = finder.castView(view, R.id.tvFriend, "field 'tvFriend'");
    view = finder.findRequiredView(source, R.id.lineFriend, "field 'lineFriend'");
    // The underline views are stored as plain View without a cast, because the activity only
    // changes their visibility and background.
    target.lineFriend = view;
    view = finder.findRequiredView(source, R.id.tvFamous, "field 'tvFamous'");
    target.tvFamous = finder.castView(view, R.id.tvFamous, "field 'tvFamous'");
    view = finder.findRequiredView(source, R.id.lineFamous, "field 'lineFamous'");
    target.lineFamous = view;
    view = finder.findRequiredView(source, R.id.tvMusic, "field 'tvMusic'");
    target.tvMusic = finder.castView(view, R.id.tvMusic, "field 'tvMusic'");
    view = finder.findRequiredView(source, R.id.lineMusic, "field 'lineMusic'");
    target.lineMusic = view;
    view = finder.findRequiredView(source, R.id.tvArt, "field 'tvArt'");
    target.tvArt = finder.castView(view, R.id.tvArt, "field 'tvArt'");
    view = finder.findRequiredView(source, R.id.lineArt, "field 'lineArt'");
    target.lineArt = view;
    view = finder.findRequiredView(source, R.id.tvBusiness, "field 'tvBusiness'");
    target.tvBusiness = finder.castView(view, R.id.tvBusiness, "field 'tvBusiness'");
    view = finder.findRequiredView(source, R.id.lineBusiness, "field 'lineBusiness'");
    target.lineBusiness = view;
    view = finder.findRequiredView(source, R.id.tvOrg, "field 'tvOrg'");
    target.tvOrg = finder.castView(view, R.id.tvOrg, "field 'tvOrg'");
    view = finder.findRequiredView(source, R.id.lineOrg, "field 'lineOrg'");
    target.lineOrg = view;
    view = finder.findRequiredView(source, R.id.tvAll, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tvAll, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.lineAll, "field 'lineAll'");
    target.lineAll = view;
    // The back layout has no field, so only its listener is attached, and that listener reaches
    // clickImgBack().
    view = finder.findRequiredView(source, R.id.backLayout, "method 'clickImgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickImgBack();
      }
    });
    // All seven category layouts share clickTag(). Each passes the clicked view p0, so clickTag
    // can tell the categories apart by view id.
    view = finder.findRequiredView(source, R.id.friendLayout, "method 'clickTag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickTag(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.famousLayout, "method 'clickTag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickTag(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.musicLayout, "method 'clickTag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickTag(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.artLayout, "method 'clickTag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickTag(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bizLayout, "method 'clickTag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickTag(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orgLayout, "method 'clickTag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickTag(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.allLayout, "method 'clickTag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickTag(p0);
      }
    });
  }

  /**
   * Only the view fields are set to null here. The click listeners attached in bind() stay on the
   * views.
   */
  @Override public void unbind(T target) {
    target.tvNickname = null;
    target.imgHead = null;
    target.tvNewsCount = null;
    target.tvFriend = null;
    target.lineFriend = null;
    target.tvFamous = null;
    target.lineFamous = null;
    target.tvMusic = null;
    target.lineMusic = null;
    target.tvArt = null;
    target.lineArt = null;
    target.tvBusiness = null;
    target.lineBusiness = null;
    target.tvOrg = null;
    target.lineOrg = null;
    target.tvAll = null;
    target.lineAll = null;
  }
}
