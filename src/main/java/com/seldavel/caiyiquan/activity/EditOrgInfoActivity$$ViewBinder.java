/*
 * Connects EditOrgInfoActivity to its layout through ButterKnife. bind looks up each view by
 * resource id, stores thirteen of them in the activity's fields, and attaches ten click listeners
 * that forward to the activity's click methods. unbind clears the same thirteen fields. The six
 * rows contactLayout, layoutContactPhone, layoutOrg, layoutAddress, layoutIntroduce and
 * layoutPersonTag are looked up only to receive listeners and are never stored. Every lookup is
 * required, so the view tree passed as source must already contain all sixteen ids.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

/**
 * T is generic so the same binder serves EditOrgInfoActivity and any subclass. Fields are written
 * directly, so none of them may be private in the activity.
 */
public class EditOrgInfoActivity$$ViewBinder<T extends EditOrgInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views. The third argument of each lookup is only the
   * description used in the exception thrown when the id is absent, so a missing view fails here
   * at bind time instead of showing up later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The listeners capture target, not view, so reassigning
    // view after a listener is attached does not change what that listener calls.
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    // tvNickname both fills a field and gets a listener, so the view found here is first cast and
    // stored, then given its click handler.
    view = finder.findRequiredView(source, R.id.tvNickname, "field 'tvNickname' and method 'clickNickname'");
    target.tvNickname = finder.castView(view, R.id.tvNickname, "field 'tvNickname'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a fast double tap opens the nickname editor only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickNickname();
      }
    });
    view = finder.findRequiredView(source, R.id.tvContactPeople, "field 'tvContactPeople'");
    target.tvContactPeople = finder.castView(view, R.id.tvContactPeople, "field 'tvContactPeople'");
    view = finder.findRequiredView(source, R.id.tvContactPhone, "field 'tvContactPhone'");
    target.tvContactPhone = finder.castView(view, R.id.tvContactPhone, "field 'tvContactPhone'");
    view = finder.findRequiredView(source, R.id.tvOrg, "field 'tvOrg'");
    target.tvOrg = finder.castView(view, R.id.tvOrg, "field 'tvOrg'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvArtCate, "field 'tvArtCate'");
    target.tvArtCate = finder.castView(view, R.id.tvArtCate, "field 'tvArtCate'");
    view = finder.findRequiredView(source, R.id.tvPersionTag, "field 'tvPersionTag'");
    target.tvPersionTag = finder.castView(view, R.id.tvPersionTag, "field 'tvPersionTag'");
    view = finder.findRequiredView(source, R.id.tvIntro, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, R.id.tvIntro, "field 'tvIntro'");
    view = finder.findRequiredView(source, R.id.tvAuth, "field 'tvAuth'");
    target.tvAuth = finder.castView(view, R.id.tvAuth, "field 'tvAuth'");
    // The layoutBusinessLicense row forwards to clickHobby, as that method is named in the
    // activity.
    view = finder.findRequiredView(source, R.id.layoutBusinessLicense, "field 'layoutBusinessLicense' and method 'clickHobby'");
    target.layoutBusinessLicense = finder.castView(view, R.id.layoutBusinessLicense, "field 'layoutBusinessLicense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickHobby();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutArtClassification, "field 'layoutArtClassification' and method 'clickArtClassificaion'");
    target.layoutArtClassification = finder.castView(view, R.id.layoutArtClassification, "field 'layoutArtClassification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickArtClassificaion();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutTeacherStory, "field 'layoutTeacherStory' and method 'clickTeacher'");
    target.layoutTeacherStory = finder.castView(view, R.id.layoutTeacherStory, "field 'layoutTeacherStory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickTeacher();
      }
    });
    // From here on, rows are bound only for their listeners. No field holds them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.contactLayout, "method 'clickContactPeople'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickContactPeople();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutContactPhone, "method 'clickContactPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickContactPhone();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutOrg, "method 'clickProfession'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickProfession();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutAddress, "method 'clickAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutIntroduce, "method 'clickIntroduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickIntroduce();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutPersonTag, "method 'clickPersonTag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickPersonTag();
      }
    });
  }

  /**
   * Nulls exactly the thirteen fields set in bind, so the activity stops referencing its views.
   * The listeners stay attached to those views and still reference target for as long as the views
   * themselves are kept.
   */
  @Override public void unbind(T target) {
    target.gridview = null;
    target.tvNickname = null;
    target.tvContactPeople = null;
    target.tvContactPhone = null;
    target.tvOrg = null;
    target.tvAddress = null;
    target.tvArtCate = null;
    target.tvPersionTag = null;
    target.tvIntro = null;
    target.tvAuth = null;
    target.layoutBusinessLicense = null;
    target.layoutArtClassification = null;
    target.layoutTeacherStory = null;
  }
}
