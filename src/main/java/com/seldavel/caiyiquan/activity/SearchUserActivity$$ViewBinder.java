/*
 * Connects SearchUserActivity to its inflated layout. bind looks up fifteen views by resource id
 * in the given source, casts each one to the type of the matching activity field and stores it
 * there. It also attaches click listeners that forward to the activity's click methods. unbind
 * later clears the same fifteen fields. bind must run before the activity reads any of these
 * fields, because they stay null until then.
 */
package com.seldavel.caiyiquan.activity;

import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.widget.slidingUpPanel.SlidingUpPanelLayout;

/**
 * T is bounded by SearchUserActivity so that bind and unbind can write its package-private view
 * fields directly.
 */
public class SearchUserActivity$$ViewBinder<T extends SearchUserActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so if the layout lacks any of these ids, binding fails at
   * once instead of leaving a null field. The quoted text names the field or method in that error.
   * target is final so the anonymous listeners can capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id is sliding_layout but the field is mLayout; only the id decides which view is
    // fetched, so renaming the field here alone is enough.
    view = finder.findRequiredView(source, R.id.sliding_layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.sliding_layout, "field 'mLayout'");
    // The id spelling silde_headerLayout must match the layout resource exactly as it stands.
    view = finder.findRequiredView(source, R.id.silde_headerLayout, "field 'slideHeaderLayout'");
    target.slideHeaderLayout = finder.castView(view, R.id.silde_headerLayout, "field 'slideHeaderLayout'");
    view = finder.findRequiredView(source, R.id.etToolbarSearch, "field 'etToolbarSearch'");
    target.etToolbarSearch = finder.castView(view, R.id.etToolbarSearch, "field 'etToolbarSearch'");
    // tvCancel is both stored in a field and given a listener, so its description names both the
    // field and the method.
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'clickCancel'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click from it is still
    // being handled, so a quick double tap on cancel calls clickCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvAcademy, "field 'tvAcademy'");
    target.tvAcademy = finder.castView(view, R.id.tvAcademy, "field 'tvAcademy'");
    view = finder.findRequiredView(source, R.id.tvProfessTag, "field 'tvProfessTag'");
    target.tvProfessTag = finder.castView(view, R.id.tvProfessTag, "field 'tvProfessTag'");
    // The three art-category views each forward to their own handler, and the activity highlights
    // whichever one was tapped.
    view = finder.findRequiredView(source, R.id.tvArtCategoryAll, "field 'tvArtCategoryAll' and method 'clickArtCategoryAll'");
    target.tvArtCategoryAll = finder.castView(view, R.id.tvArtCategoryAll, "field 'tvArtCategoryAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickArtCategoryAll();
      }
    });
    view = finder.findRequiredView(source, R.id.tvArtCategoryMusic, "field 'tvArtCategoryMusic' and method 'clickArtCategoryMusic'");
    target.tvArtCategoryMusic = finder.castView(view, R.id.tvArtCategoryMusic, "field 'tvArtCategoryMusic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickArtCategoryMusic();
      }
    });
    view = finder.findRequiredView(source, R.id.tvArtCategoryArt, "field 'tvArtCategoryArt' and method 'clickArtCategoryArt'");
    target.tvArtCategoryArt = finder.castView(view, R.id.tvArtCategoryArt, "field 'tvArtCategoryArt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickArtCategoryArt();
      }
    });
    // The three gender views follow the same pattern as the art-category views, each with its own
    // handler.
    view = finder.findRequiredView(source, R.id.tvSexAll, "field 'tvSexAll' and method 'clickSexAll'");
    target.tvSexAll = finder.castView(view, R.id.tvSexAll, "field 'tvSexAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSexAll();
      }
    });
    view = finder.findRequiredView(source, R.id.tvSexBoy, "field 'tvSexBoy' and method 'clickSexBoy'");
    target.tvSexBoy = finder.castView(view, R.id.tvSexBoy, "field 'tvSexBoy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSexBoy();
      }
    });
    view = finder.findRequiredView(source, R.id.tvSexGirl, "field 'tvSexGirl' and method 'clickSexGirl'");
    target.tvSexGirl = finder.castView(view, R.id.tvSexGirl, "field 'tvSexGirl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSexGirl();
      }
    });
    // The id is seekBar but the field is seekbar; only the id has to match the layout.
    view = finder.findRequiredView(source, R.id.seekBar, "field 'seekbar'");
    target.seekbar = finder.castView(view, R.id.seekBar, "field 'seekbar'");
    view = finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tvAge, "field 'tvAge'");
    // The next four views get a listener but no field, because the activity only reacts to their
    // clicks and never reads them otherwise.
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'clickConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickConfirm();
      }
    });
    view = finder.findRequiredView(source, R.id.areaLayout, "method 'clickArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickArea();
      }
    });
    view = finder.findRequiredView(source, R.id.academyLayout, "method 'clickAcademy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickAcademy();
      }
    });
    view = finder.findRequiredView(source, R.id.professionLayout, "method 'clickProfession'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickProfession();
      }
    });
  }

  /**
   * Clears only the fields set in bind, in the same set of fifteen; the click listeners attached
   * to the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.mLayout = null;
    target.slideHeaderLayout = null;
    target.etToolbarSearch = null;
    target.tvCancel = null;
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
