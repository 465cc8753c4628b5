/*
 * Connects a PublicZhaoPinActivity to its inflated layout. bind looks up each required view id in
 * source through the Finder, casts it into the matching target field, and for clickable ids
 * installs a debounced listener that forwards the tap to a target method. Eighteen fields are
 * assigned and nine ids get listeners; three of those views are also stored as fields. unbind only
 * nulls the eighteen field references, so the listeners stay attached to the views.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.widget.slidingUpPanel.SlidingUpPanelLayout;

/**
 * The type bound T lets this binder fill the activity or any subclass. Fields and handler methods
 * it touches cannot be private, because they are written and called directly from here.
 */
public class PublicZhaoPinActivity$$ViewBinder<T extends com.seldavel.caiyiquan.activity.PublicZhaoPinActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each setOnClickListener call therefore attaches to the
    // view found just before it, and the next findRequiredView overwrites the local.
    View view;
    // findRequiredView fails with an error that includes the description string when the id is
    // absent from source. Every id in this method must exist in the activity's layout, and a
    // layout edit that drops one breaks bind.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    // castView checks the found view against the field type. A layout in which tvName is not a
    // TextView fails here, naming the field, rather than later at first use.
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = (TextView) finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tvTipsPic, "field 'tvTipsPic'");
    target.tvTipsPic = (TextView) finder.castView(view, R.id.tvTipsPic, "field 'tvTipsPic'");
    // The field name mLayout differs from the id sliding_layout, and the description string
    // carries the field name.
    view = finder.findRequiredView(source, R.id.sliding_layout, "field 'mLayout'");
    target.mLayout = (SlidingUpPanelLayout) finder.castView(view, R.id.sliding_layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.silde_headerLayout, "field 'slideHeaderLayout'");
    target.slideHeaderLayout = (RelativeLayout) finder.castView(view, R.id.silde_headerLayout, "field 'slideHeaderLayout'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvSalary, "field 'tvSalary'");
    target.tvSalary = (TextView) finder.castView(view, R.id.tvSalary, "field 'tvSalary'");
    view = finder.findRequiredView(source, R.id.tvLevel, "field 'tvLevel'");
    target.tvLevel = (TextView) finder.castView(view, R.id.tvLevel, "field 'tvLevel'");
    // This id is both stored and clickable, so its description names the field and the method
    // together.
    view = finder.findRequiredView(source, R.id.selectLayout, "field 'selectLayout' and method 'clickSelectPic'");
    target.selectLayout = (LinearLayout) finder.castView(view, R.id.selectLayout, "field 'selectLayout'");
    // DebouncingOnClickListener ignores further taps until its re-enable, posted to the main
    // thread, has run. A quick double tap therefore normally calls clickSelectPic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectPic();
      }
    });
    view = finder.findRequiredView(source, R.id.imgLayout, "field 'imgLayout'");
    target.imgLayout = (RelativeLayout) finder.castView(view, R.id.imgLayout, "field 'imgLayout'");
    view = finder.findRequiredView(source, R.id.imgPreview, "field 'imgPreview'");
    target.imgPreview = (ImageView) finder.castView(view, R.id.imgPreview, "field 'imgPreview'");
    view = finder.findRequiredView(source, R.id.tvEduTitle, "field 'tvEduTitle'");
    target.tvEduTitle = (TextView) finder.castView(view, R.id.tvEduTitle, "field 'tvEduTitle'");
    view = finder.findRequiredView(source, R.id.addPicLayout, "field 'addPicLayout'");
    target.addPicLayout = (RelativeLayout) finder.castView(view, R.id.addPicLayout, "field 'addPicLayout'");
    view = finder.findRequiredView(source, R.id.addpic_grid, "field 'addPicGrid'");
    target.addPicGrid = (GridView) finder.castView(view, R.id.addpic_grid, "field 'addPicGrid'");
    view = finder.findRequiredView(source, R.id.compressProgressBar, "field 'compressProgressBar'");
    target.compressProgressBar = (RelativeLayout) finder.castView(view, R.id.compressProgressBar, "field 'compressProgressBar'");
    view = finder.findRequiredView(source, R.id.tvJobTab, "field 'tvJobTab'");
    target.tvJobTab = (TextView) finder.castView(view, R.id.tvJobTab, "field 'tvJobTab'");
    view = finder.findRequiredView(source, R.id.imgQuanZhi, "field 'imgQuanZhi' and method 'clickQuanZhi'");
    target.imgQuanZhi = (ImageView) finder.castView(view, R.id.imgQuanZhi, "field 'imgQuanZhi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQuanZhi();
      }
    });
    view = finder.findRequiredView(source, R.id.imgJianZhi, "field 'imgJianZhi' and method 'clickJianZhi'");
    target.imgJianZhi = (ImageView) finder.castView(view, R.id.imgJianZhi, "field 'imgJianZhi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickJianZhi();
      }
    });
    // From here on the ids are only click targets. No field holds these views, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.addressLayout, "method 'clickAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.salaryLayout, "method 'clickSalary'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSalary();
      }
    });
    view = finder.findRequiredView(source, R.id.educationLevelLayout, "method 'clickEducationLevel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEducationLevel();
      }
    });
    view = finder.findRequiredView(source, R.id.jobTabLayout, "method 'clickJobTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickJobTab();
      }
    });
    view = finder.findRequiredView(source, R.id.zhaopinDescLayout, "method 'clickDescLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDescLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.tvPublish, "method 'clickPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPublish();
      }
    });
  }

  /**
   * Only the field references are cleared. The nine listeners remain on their views and still hold
   * target through the captured final parameter.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvDesc = null;
    target.tvTipsPic = null;
    target.mLayout = null;
    target.slideHeaderLayout = null;
    target.tvAddress = null;
    target.tvSalary = null;
    target.tvLevel = null;
    target.selectLayout = null;
    target.imgLayout = null;
    target.imgPreview = null;
    target.tvEduTitle = null;
    target.addPicLayout = null;
    target.addPicGrid = null;
    target.compressProgressBar = null;
    target.tvJobTab = null;
    target.imgQuanZhi = null;
    target.imgJianZhi = null;
  }
}
