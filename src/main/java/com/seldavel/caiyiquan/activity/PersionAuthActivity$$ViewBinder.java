/*
 * Connects the auth activity's layout views to its fields and click handlers. bind looks up each
 * required view by id, casts it into the matching field, and gives the birthday text and the next
 * button debounced listeners that call back into the activity. unbind clears the same eight fields
 * so the activity keeps no view references after teardown.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class PersionAuthActivity$$ViewBinder<T extends PersionAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error that findRequiredView raises when the id is
    // absent from the layout.
    view = finder.findRequiredView(source, R.id.etNickname, "field 'etNickname'");
    target.etNickname = finder.castView(view, R.id.etNickname, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etRealname, "field 'etRealname'");
    target.etRealname = finder.castView(view, R.id.etRealname, "field 'etRealname'");
    // This view is both stored in a field and given a listener, so its description names both
    // uses.
    view = finder.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday' and method 'clickBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tvBirthday, "field 'tvBirthday'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, which keeps the date picker from opening twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.clickBirthday(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etSchool, "field 'etSchool'");
    target.etSchool = finder.castView(view, R.id.etSchool, "field 'etSchool'");
    view = finder.findRequiredView(source, R.id.etMajor, "field 'etMajor'");
    target.etMajor = finder.castView(view, R.id.etMajor, "field 'etMajor'");
    view = finder.findRequiredView(source, R.id.etZhuanChang, "field 'etZhuanChang'");
    target.etZhuanChang = finder.castView(view, R.id.etZhuanChang, "field 'etZhuanChang'");
    view = finder.findRequiredView(source, R.id.etRenZheng, "field 'etRenZheng'");
    target.etRenZheng = finder.castView(view, R.id.etRenZheng, "field 'etRenZheng'");
    // The button is looked up only to attach its listener and is never stored, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btnNext, "method 'clickNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.clickNext();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etNickname = null;
    target.etPhone = null;
    target.etRealname = null;
    target.tvBirthday = null;
    target.etSchool = null;
    target.etMajor = null;
    target.etZhuanChang = null;
    target.etRenZheng = null;
  }
}
