/*
 * Connects the friend-news fragment to its inflated layout. bind looks up each required view by
 * resource id, casts it to the field's declared type where needed and stores it on the target. It
 * then attaches debounced click listeners that forward to the fragment's tag and discuss-more
 * handlers. unbind clears every view field again so the fragment keeps no references to a
 * destroyed layout, while the click listeners stay on the views themselves. bind must run after
 * the layout exists, since each required lookup fails at once when an id is absent.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.widget.UserDefineScrollView;

/**
 * Generic over the fragment type so subclasses of FriendNewsParentFragment can reuse the same
 * bindings; it writes the package-visible fields directly, which needs it to sit in the fragment's
 * package.
 */
public class FriendNewsParentFragment$$ViewBinder<T extends FriendNewsParentFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the finder searches; the single local view is reused for every lookup, so
   * each assignment must directly follow its own findRequiredView call.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only labels the field in the error ButterKnife raises when the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.defineScrollView, "field 'defineScrollView'");
    target.defineScrollView = (UserDefineScrollView) finder.castView(view, R.id.defineScrollView, "field 'defineScrollView'");
    view = finder.findRequiredView(source, R.id.tvFriend, "field 'tvFriend'");
    target.tvFriend = (TextView) finder.castView(view, R.id.tvFriend, "field 'tvFriend'");
    view = finder.findRequiredView(source, R.id.lineFriend, "field 'lineFriend'");
    // Underline views are kept as plain View, so no cast step is needed; castView is used only
    // where the field has a narrower type, such as TextView or UserDefineScrollView.
    target.lineFriend = view;
    view = finder.findRequiredView(source, R.id.tvFamous, "field 'tvFamous'");
    target.tvFamous = (TextView) finder.castView(view, R.id.tvFamous, "field 'tvFamous'");
    view = finder.findRequiredView(source, R.id.lineFamous, "field 'lineFamous'");
    target.lineFamous = view;
    view = finder.findRequiredView(source, R.id.tvMusic, "field 'tvMusic'");
    target.tvMusic = (TextView) finder.castView(view, R.id.tvMusic, "field 'tvMusic'");
    view = finder.findRequiredView(source, R.id.lineMusic, "field 'lineMusic'");
    target.lineMusic = view;
    view = finder.findRequiredView(source, R.id.tvArt, "field 'tvArt'");
    target.tvArt = (TextView) finder.castView(view, R.id.tvArt, "field 'tvArt'");
    view = finder.findRequiredView(source, R.id.lineArt, "field 'lineArt'");
    target.lineArt = view;
    view = finder.findRequiredView(source, R.id.tvBusiness, "field 'tvBusiness'");
    target.tvBusiness = (TextView) finder.castView(view, R.id.tvBusiness, "field 'tvBusiness'");
    view = finder.findRequiredView(source, R.id.lineBusiness, "field 'lineBusiness'");
    target.lineBusiness = view;
    view = finder.findRequiredView(source, R.id.tvOrg, "field 'tvOrg'");
    target.tvOrg = (TextView) finder.castView(view, R.id.tvOrg, "field 'tvOrg'");
    view = finder.findRequiredView(source, R.id.lineOrg, "field 'lineOrg'");
    target.lineOrg = view;
    view = finder.findRequiredView(source, R.id.tvAll, "field 'tvAll'");
    target.tvAll = (TextView) finder.castView(view, R.id.tvAll, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.lineAll, "field 'lineAll'");
    target.lineAll = view;
    // All seven tag containers forward to the same clickTag, passing the clicked view so the
    // fragment can tell them apart by id.
    view = finder.findRequiredView(source, R.id.friendLayout, "method 'clickTag'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
      // does not start two tag reloads.
      @Override public void doClick(
        View p0
      ) {
        target.clickTag(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.famousLayout, "method 'clickTag'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickTag(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.musicLayout, "method 'clickTag'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickTag(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.artLayout, "method 'clickTag'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickTag(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bizLayout, "method 'clickTag'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickTag(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orgLayout, "method 'clickTag'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickTag(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.allLayout, "method 'clickTag'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickTag(p0);
      }
    });
    // clickDiscussMore takes no argument, so the clicked view is not passed on here.
    view = finder.findRequiredView(source, R.id.discussMoreLayout, "method 'clickDiscussMore'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickDiscussMore();
      }
    });
  }

  /**
   * Only the view fields are nulled; the fragment's adapter, data list and paging state are left
   * untouched.
   */
  @Override public void unbind(T target) {
    target.defineScrollView = null;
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
