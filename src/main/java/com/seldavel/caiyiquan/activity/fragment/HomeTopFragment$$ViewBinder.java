/*
 * Connects the home-top fragment to its inflated layout through ButterKnife. bind looks up each
 * required view in the source by resource ID and casts it into the matching field of the target.
 * It also attaches debouncing click listeners that forward to the target's click methods. unbind
 * clears only the view fields, so the listeners stay on the views. bind must run after a layout
 * containing every one of these IDs exists, because each lookup is a required one.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

/**
 * Generic over subclasses of the fragment, so the same binder fills the fields they inherit.
 */
public class HomeTopFragment$$ViewBinder<T extends HomeTopFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds twelve view fields and fourteen click handlers in one pass; the finder decides how the
   * source object is searched for views.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is either stored in a field or given a
    // listener before the next lookup replaces it.
    View view;
    // The description string only labels the failure: ButterKnife reports it when a required view
    // with this ID is missing.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    // castView casts the found view to the declared field type and names the field in the error if
    // the cast fails.
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.viewpager_point, "field 'pointView'");
    target.pointView = finder.castView(view, R.id.viewpager_point, "field 'pointView'");
    view = finder.findRequiredView(source, R.id.musicContainer, "field 'musicContainer'");
    target.musicContainer = finder.castView(view, R.id.musicContainer, "field 'musicContainer'");
    view = finder.findRequiredView(source, R.id.musicContainer2, "field 'musicContainer2'");
    target.musicContainer2 = finder.castView(view, R.id.musicContainer2, "field 'musicContainer2'");
    view = finder.findRequiredView(source, R.id.artContainer, "field 'artContainer'");
    target.artContainer = finder.castView(view, R.id.artContainer, "field 'artContainer'");
    view = finder.findRequiredView(source, R.id.artContainer2, "field 'artContainer2'");
    target.artContainer2 = finder.castView(view, R.id.artContainer2, "field 'artContainer2'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'");
    target.scroll_view = finder.castView(view, R.id.scroll_view, "field 'scroll_view'");
    view = finder.findRequiredView(source, R.id.trainingContainer, "field 'trainingContainer'");
    target.trainingContainer = finder.castView(view, R.id.trainingContainer, "field 'trainingContainer'");
    view = finder.findRequiredView(source, R.id.socailOrgContainer, "field 'socailOrgContainer'");
    target.socailOrgContainer = finder.castView(view, R.id.socailOrgContainer, "field 'socailOrgContainer'");
    view = finder.findRequiredView(source, R.id.zhaopinContainer, "field 'zhaopinContainer'");
    target.zhaopinContainer = finder.castView(view, R.id.zhaopinContainer, "field 'zhaopinContainer'");
    view = finder.findRequiredView(source, R.id.yinpinContainer, "field 'yinpinContainer'");
    target.yinpinContainer = finder.castView(view, R.id.yinpinContainer, "field 'yinpinContainer'");
    view = finder.findRequiredView(source, R.id.activityViewpager, "field 'activityViewpager'");
    target.activityViewpager = finder.castView(view, R.id.activityViewpager, "field 'activityViewpager'");
    // For listener bindings the description names the target method instead of a field; the view
    // itself is not stored.
    view = finder.findRequiredView(source, R.id.imgUserMoreLayout, "method 'clickUserMore'");
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before the previous
    // click has been processed, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUserMore();
      }
    });
    view = finder.findRequiredView(source, R.id.artMoreLayout, "method 'clickArtMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickArtMore();
      }
    });
    view = finder.findRequiredView(source, R.id.imgOrganizationMoreLayout, "method 'clickOrganizationMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOrganizationMore();
      }
    });
    view = finder.findRequiredView(source, R.id.imgTrainMoreLayout, "method 'clickTrainMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTrainMore();
      }
    });
    view = finder.findRequiredView(source, R.id.socialLayout, "method 'clickSocial'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSocial();
      }
    });
    view = finder.findRequiredView(source, R.id.trainLayout, "method 'clickTrain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTrain();
      }
    });
    view = finder.findRequiredView(source, R.id.artLayout, "method 'clickArt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickArt();
      }
    });
    view = finder.findRequiredView(source, R.id.musicLayout, "method 'clickMusic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMusic();
      }
    });
    view = finder.findRequiredView(source, R.id.zhaopinLayout, "method 'clickZhaoPinLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickZhaoPinLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.zhaoyinMoreLayout, "method 'clickZHapMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickZHapMore();
      }
    });
    view = finder.findRequiredView(source, R.id.discussMoreLayout, "method 'clickDiscussMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDiscussMore();
      }
    });
    view = finder.findRequiredView(source, R.id.imgActivityMoreLayout, "method 'clickActivityMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickActivityMore();
      }
    });
    // These two arrows call the fragment's methods that page the activity pager one step back or
    // forward.
    view = finder.findRequiredView(source, R.id.imgLeft, "method 'clickActivityPre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickActivityPre();
      }
    });
    view = finder.findRequiredView(source, R.id.imgRight, "method 'clickActivityNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickActivityNext();
      }
    });
  }

  /**
   * Clears only the field references; the click listeners set in bind are left on the views.
   */
  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.pointView = null;
    target.musicContainer = null;
    target.musicContainer2 = null;
    target.artContainer = null;
    target.artContainer2 = null;
    target.scroll_view = null;
    target.trainingContainer = null;
    target.socailOrgContainer = null;
    target.zhaopinContainer = null;
    target.yinpinContainer = null;
    target.activityViewpager = null;
  }
}
