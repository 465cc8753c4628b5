/*
 * Binds OrganizationAuthActivity's layout views to its fields by resource id and connects the
 * birthday row and the next button to the activity's click handlers. bind fills the six fields in
 * sequence, and unbind clears them again, so the fields hold views only between the two calls.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class OrganizationAuthActivity$$ViewBinder<T extends com.seldavel.caiyiquan.activity.OrganizationAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.birthdayLayout, "field 'birthdayLayout' and method 'clickBirthday'");
    target.birthdayLayout = finder.castView(view, R.id.birthdayLayout, "field 'birthdayLayout'");
    // The debouncing listener turns rapid repeated taps into a single clickBirthday call, which
    // keeps several date pickers from opening at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBirthday();
      }
    });
    view = finder.findRequiredView(source, R.id.etRealname, "field 'etRealname'");
    target.etRealname = finder.castView(view, R.id.etRealname, "field 'etRealname'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etPhoneName, "field 'etPhoneName'");
    target.etPhoneName = finder.castView(view, R.id.etPhoneName, "field 'etPhoneName'");
    view = finder.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tvBirthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.etAuthor, "field 'etAuthor'");
    target.etAuthor = finder.castView(view, R.id.etAuthor, "field 'etAuthor'");
    // btnNext gets only a click listener and no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btnNext, "method 'clickNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNext();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views.
    target.birthdayLayout = null;
    target.etRealname = null;
    target.etPhone = null;
    target.etPhoneName = null;
    target.tvBirthday = null;
    target.etAuthor = null;
  }
}
