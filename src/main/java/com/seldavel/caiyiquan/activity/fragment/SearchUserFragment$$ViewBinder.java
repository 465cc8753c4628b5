/*
 * Connects the views of SearchUserFragment's layout to its fields and click handlers, then clears
 * them on unbind. bind resolves each id against source and casts it into its field. Each of the
 * six choice chips gets a debouncing listener that calls its own handler, three chips for art
 * category and three for sex. The seek bar and age label are bound as fields only. The four
 * layouts at the end (confirm, area, academy, profession) get listeners but no field.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class SearchUserFragment$$ViewBinder<T extends SearchUserFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These three labels are bound as fields without listeners.
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvAcademy, "field 'tvAcademy'");
    target.tvAcademy = finder.castView(view, R.id.tvAcademy, "field 'tvAcademy'");
    view = finder.findRequiredView(source, R.id.tvProfessTag, "field 'tvProfessTag'");
    target.tvProfessTag = finder.castView(view, R.id.tvProfessTag, "field 'tvProfessTag'");
    // findRequiredView throws if the id is missing from source, and castView fails if the view
    // isn't the field's type. A layout change therefore breaks at bind, not on first use.
    view = finder.findRequiredView(source, R.id.tvArtCategoryAll, "field 'tvArtCategoryAll' and method 'clickArtCategoryAll'");
    target.tvArtCategoryAll = finder.castView(view, R.id.tvArtCategoryAll, "field 'tvArtCategoryAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The field is named seekbar while the id is seekBar. The two meet only here, so renaming
    // either means updating this pair.
    view = finder.findRequiredView(source, R.id.seekBar, "field 'seekbar'");
    target.seekbar = finder.castView(view, R.id.seekBar, "field 'seekbar'");
    view = finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tvAge, "field 'tvAge'");
    // Debounced listeners share one enabled flag, so a tap on confirm that comes right after
    // another debounced tap, before the re-enable runs, is dropped.
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'clickConfrim'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfrim();
      }
    });
    view = finder.findRequiredView(source, R.id.areaLayout, "method 'clickArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickArea();
      }
    });
    view = finder.findRequiredView(source, R.id.academyLayout, "method 'clickAcademy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAcademy();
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
   * Nulls the eleven fields bind set. The four layout-only views have no field to clear.
   */
  @Override
  public void unbind(T target) {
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
  }
}
