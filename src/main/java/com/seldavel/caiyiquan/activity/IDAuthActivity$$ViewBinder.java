/*
 * Connects the nine identity rows of IDAuthActivity to their click methods. bind finds each row by
 * id in source and sets a listener on it that calls the matching method on target. No view is
 * stored in a field, so unbind has nothing to clear.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class IDAuthActivity$$ViewBinder<T extends IDAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the row is missing from the layout, and its message quotes the
    // method named here. Each of these ids must therefore exist in the layout.
    view = finder.findRequiredView(source, R.id.studentLayout, "method 'clickStudent'");
    // The clicked view p0 is ignored, because every target method here takes no arguments.
    // DebouncingOnClickListener drops rapid repeat taps, so one press opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStudent();
      }
    });
    view = finder.findRequiredView(source, R.id.teacherLayout, "method 'clickTeacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTeacher();
      }
    });
    view = finder.findRequiredView(source, R.id.famousLayout, "method 'clickFamous'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFamous();
      }
    });
    view = finder.findRequiredView(source, R.id.companyLayout, "method 'clickCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCompany();
      }
    });
    view = finder.findRequiredView(source, R.id.trainingLayout, "method 'clickTraining'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTraining();
      }
    });
    view = finder.findRequiredView(source, R.id.associationLayout, "method 'clickAssiciation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAssiciation();
      }
    });
    view = finder.findRequiredView(source, R.id.academyLayout, "method 'clickAcademy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAcademy();
      }
    });
    view = finder.findRequiredView(source, R.id.governmentLayout, "method 'clickGovernment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGovernment();
      }
    });
    view = finder.findRequiredView(source, R.id.charityLayout, "method 'clickCharity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCharity();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
