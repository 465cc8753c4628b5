/*
 * Wires the review screen to ReviewActivity. Each of the five star images is stored in its field
 * and given a click handler that calls the matching clickStar method. The comment box is stored in
 * etComment, and the confirm button only gets a handler for clickConfirm. unbind nulls the six
 * stored fields but leaves the click listeners on the views.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class ReviewActivity$$ViewBinder<T extends ReviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with this description rather than return null, so
    // all five stars must exist in the layout.
    view = finder.findRequiredView(source, R.id.imgStar1, "field 'imgStar1' and method 'clickStar1'");
    target.imgStar1 = finder.castView(view, R.id.imgStar1, "field 'imgStar1'");
    // The debouncing listener swallows rapid repeat taps, so a quick double tap on a star calls
    // its handler once; stars two to five follow the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStar1();
      }
    });
    view = finder.findRequiredView(source, R.id.imgStar2, "field 'imgStar2' and method 'clickStar2'");
    target.imgStar2 = finder.castView(view, R.id.imgStar2, "field 'imgStar2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStar2();
      }
    });
    view = finder.findRequiredView(source, R.id.imgStar3, "field 'imgStar3' and method 'clickStar3'");
    target.imgStar3 = finder.castView(view, R.id.imgStar3, "field 'imgStar3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStar3();
      }
    });
    view = finder.findRequiredView(source, R.id.imgStar4, "field 'imgStar4' and method 'clickStar4'");
    target.imgStar4 = finder.castView(view, R.id.imgStar4, "field 'imgStar4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStar4();
      }
    });
    view = finder.findRequiredView(source, R.id.imgStar5, "field 'imgStar5' and method 'clickStar5'");
    target.imgStar5 = finder.castView(view, R.id.imgStar5, "field 'imgStar5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStar5();
      }
    });
    view = finder.findRequiredView(source, R.id.etComment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.etComment, "field 'etComment'");
    // Confirm is bound by method only, so there is no field to set here or to clear in unbind.
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'clickConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are reset; after this the activity must not reach the views
    // through these names.
    target.imgStar1 = null;
    target.imgStar2 = null;
    target.imgStar3 = null;
    target.imgStar4 = null;
    target.imgStar5 = null;
    target.etComment = null;
  }
}
