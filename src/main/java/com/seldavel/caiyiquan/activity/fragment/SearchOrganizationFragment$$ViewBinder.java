/*
 * Wires the views of SearchOrganizationFragment's layout to its fields and click handlers, and
 * clears those fields again. bind looks up each view by id in source, casts it into the matching
 * field, and gives clickable views a debouncing listener that forwards to the fragment. unbind
 * nulls the same eight fields. All seven tag views route to the one handler clickTag, which tells
 * them apart by view id. The area row and the confirm button get their own handlers and no field.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class SearchOrganizationFragment$$ViewBinder<T extends SearchOrganizationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is absent from source, and the quoted description names
    // what needed it. A layout missing any of these ids therefore fails at bind time, not later
    // with a null field.
    View view;
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvTagAll, "field 'tvTagAll' and method 'clickTag'");
    target.tvTagAll = finder.castView(view, R.id.tvTagAll, "field 'tvTagAll'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until its posted
    // re-enable runs. A quick double tap therefore calls clickTag once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTag(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTagOrg, "field 'tvTagOrg' and method 'clickTag'");
    target.tvTagOrg = finder.castView(view, R.id.tvTagOrg, "field 'tvTagOrg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTag(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTagAcademe, "field 'tvTagAcademe' and method 'clickTag'");
    target.tvTagAcademe = finder.castView(view, R.id.tvTagAcademe, "field 'tvTagAcademe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTag(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTagTraining, "field 'tvTagTraining' and method 'clickTag'");
    target.tvTagTraining = finder.castView(view, R.id.tvTagTraining, "field 'tvTagTraining'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTag(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTagAssociation, "field 'tvTagAssociation' and method 'clickTag'");
    target.tvTagAssociation = finder.castView(view, R.id.tvTagAssociation, "field 'tvTagAssociation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTag(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTagGoverment, "field 'tvTagGoverment' and method 'clickTag'");
    target.tvTagGoverment = finder.castView(view, R.id.tvTagGoverment, "field 'tvTagGoverment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTag(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTagCharity, "field 'tvTagCharity' and method 'clickTag'");
    target.tvTagCharity = finder.castView(view, R.id.tvTagCharity, "field 'tvTagCharity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTag(p0);
      }
    });
    // The area row and confirm button are looked up only to attach their listeners. The fragment
    // keeps no field for them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.areaLayout, "method 'clickArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickArea();
      }
    });
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'clickConfrim'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfrim();
      }
    });
  }

  /**
   * Nulls exactly the fields bind set, releasing the view references. It must mirror bind, so a
   * field added there needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.tvAddress = null;
    target.tvTagAll = null;
    target.tvTagOrg = null;
    target.tvTagAcademe = null;
    target.tvTagTraining = null;
    target.tvTagAssociation = null;
    target.tvTagGoverment = null;
    target.tvTagCharity = null;
  }
}
