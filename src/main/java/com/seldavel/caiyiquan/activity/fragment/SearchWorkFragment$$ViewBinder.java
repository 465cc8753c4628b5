/*
 * Connects the views of the search-work layout to a SearchWorkFragment. bind looks up each
 * required view by resource id, stores it in the matching package-visible field of the fragment
 * and, for clickable views, attaches a listener that forwards the click to one of the fragment's
 * handler methods. unbind clears the same twenty fields again. ButterKnife calls bind with a
 * Finder that knows how to search the given source, so the fragment never looks views up itself.
 * The field and method names used here must match the fragment's members exactly, or this class
 * stops compiling.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

/**
 * Generic over T so that a subclass of SearchWorkFragment can reuse the same bindings. Every field
 * and handler it touches must stay non-private in the fragment.
 */
public class SearchWorkFragment$$ViewBinder<T extends SearchWorkFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per binding. Each lookup uses findRequiredView, which throws instead of returning
   * null when the id is absent, so the inflated layout must contain every id below, including the
   * four method-only ids at the end. The text argument only names the field or method in that
   * error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener below captures target, not view, so
    // reassigning view between steps does not change what a listener calls.
    View view;
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    // castView casts the found View to the field's declared type. A layout element of another
    // class fails here with an error naming the field.
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvAcademy, "field 'tvAcademy'");
    target.tvAcademy = finder.castView(view, R.id.tvAcademy, "field 'tvAcademy'");
    view = finder.findRequiredView(source, R.id.tvProfessTag, "field 'tvProfessTag'");
    target.tvProfessTag = finder.castView(view, R.id.tvProfessTag, "field 'tvProfessTag'");
    view = finder.findRequiredView(source, R.id.tvArtCategoryAll, "field 'tvArtCategoryAll' and method 'clickArtCategoryAll'");
    target.tvArtCategoryAll = finder.castView(view, R.id.tvArtCategoryAll, "field 'tvArtCategoryAll'");
    // ButterKnife's debouncing listener drops further clicks on any debounced view until the main
    // thread has run its posted re-enable. A fast double tap therefore reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is ignored; the handlers take no arguments and read everything they
        // need from the fragment's own fields.
        target.clickArtCategoryAll();
      }
    });
    view = finder.findRequiredView(source, R.id.tvArtCategoryMusic, "field 'tvArtCategoryMusic' and method 'clickArtCategoryMusic'");
    target.tvArtCategoryMusic = finder.castView(view, R.id.tvArtCategoryMusic, "field 'tvArtCategoryMusic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickArtCategoryMusic();
      }
    });
    view = finder.findRequiredView(source, R.id.tvArtCategoryArt, "field 'tvArtCategoryArt' and method 'clickArtCategoryArt'");
    target.tvArtCategoryArt = finder.castView(view, R.id.tvArtCategoryArt, "field 'tvArtCategoryArt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickArtCategoryArt();
      }
    });
    view = finder.findRequiredView(source, R.id.tvSexAll, "field 'tvSexAll' and method 'clickSexAll'");
    target.tvSexAll = finder.castView(view, R.id.tvSexAll, "field 'tvSexAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSexAll();
      }
    });
    view = finder.findRequiredView(source, R.id.tvSexBoy, "field 'tvSexBoy' and method 'clickSexBoy'");
    target.tvSexBoy = finder.castView(view, R.id.tvSexBoy, "field 'tvSexBoy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSexBoy();
      }
    });
    view = finder.findRequiredView(source, R.id.tvSexGirl, "field 'tvSexGirl' and method 'clickSexGirl'");
    target.tvSexGirl = finder.castView(view, R.id.tvSexGirl, "field 'tvSexGirl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSexGirl();
      }
    });
    // The layout id is seekBar while the field is seekbar. Each spelling must stay as written, one
    // to match the layout and the other to match the fragment.
    view = finder.findRequiredView(source, R.id.seekBar, "field 'seekbar'");
    target.seekbar = finder.castView(view, R.id.seekBar, "field 'seekbar'");
    view = finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tvAge, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tvZhaoPin, "field 'tvZhaoPin' and method 'clickZhaoPin'");
    target.tvZhaoPin = finder.castView(view, R.id.tvZhaoPin, "field 'tvZhaoPin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickZhaoPin();
      }
    });
    view = finder.findRequiredView(source, R.id.tvYinPin, "field 'tvYinPin' and method 'clickYinPin'");
    target.tvYinPin = finder.castView(view, R.id.tvYinPin, "field 'tvYinPin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickYinPin();
      }
    });
    view = finder.findRequiredView(source, R.id.academyLayout, "field 'academyLayout' and method 'clickAcademy'");
    target.academyLayout = finder.castView(view, R.id.academyLayout, "field 'academyLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAcademy();
      }
    });
    // artCategoryLayout, sexLayout and ageLayout get a field but no listener. The fragment only
    // shows or hides them.
    view = finder.findRequiredView(source, R.id.artCategoryLayout, "field 'artCategoryLayout'");
    target.artCategoryLayout = finder.castView(view, R.id.artCategoryLayout, "field 'artCategoryLayout'");
    view = finder.findRequiredView(source, R.id.sexLayout, "field 'sexLayout'");
    target.sexLayout = finder.castView(view, R.id.sexLayout, "field 'sexLayout'");
    view = finder.findRequiredView(source, R.id.ageLayout, "field 'ageLayout'");
    target.ageLayout = finder.castView(view, R.id.ageLayout, "field 'ageLayout'");
    // The handler name clickJonAll is spelled as in the fragment. Renaming one without the other
    // breaks compilation.
    view = finder.findRequiredView(source, R.id.tvJobAll, "field 'tvJobAll' and method 'clickJonAll'");
    target.tvJobAll = finder.castView(view, R.id.tvJobAll, "field 'tvJobAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickJonAll();
      }
    });
    view = finder.findRequiredView(source, R.id.tvJobJianZhi, "field 'tvJobJianZhi' and method 'clickJobJianZhi'");
    target.tvJobJianZhi = finder.castView(view, R.id.tvJobJianZhi, "field 'tvJobJianZhi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickJobJianZhi();
      }
    });
    view = finder.findRequiredView(source, R.id.tvJobQuanZhi, "field 'tvJobQuanZhi' and method 'clickJobQuanZhi'");
    target.tvJobQuanZhi = finder.castView(view, R.id.tvJobQuanZhi, "field 'tvJobQuanZhi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickJobQuanZhi();
      }
    });
    // From here on only listeners are attached. These four views have no field in the fragment, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'clickConfrim'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfrim();
      }
    });
    view = finder.findRequiredView(source, R.id.btnReset, "method 'clickResetButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickResetButton();
      }
    });
    view = finder.findRequiredView(source, R.id.areaLayout, "method 'clickArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickArea();
      }
    });
    view = finder.findRequiredView(source, R.id.professionLayout, "method 'clickProfession'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProfession();
      }
    });
  }

  /**
   * Nulls exactly the twenty fields assigned in bind. After this, the fragment's view fields must
   * not be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvAddress = null;
    target.tvAcademy = null;
    target.tvProfessTag = null;
    target.tvArtCategoryAll = null;
    target.tvArtCategoryMusic = null;
    target.tvArtCategoryArt = null;
    target.tvSexAll = null;
    target.tvSexBoy = null;
    target.tvSexGirl = null;
    target.seekbar = null;
    target.tvAge = null;
    target.tvZhaoPin = null;
    target.tvYinPin = null;
    target.academyLayout = null;
    target.artCategoryLayout = null;
    target.sexLayout = null;
    target.ageLayout = null;
    target.tvJobAll = null;
    target.tvJobJianZhi = null;
    target.tvJobQuanZhi = null;
  }
}
