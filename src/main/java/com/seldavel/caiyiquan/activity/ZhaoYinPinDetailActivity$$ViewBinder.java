/*
 * Connects the detail screen's layout to its fields. bind looks up each of sixteen views by id in
 * the given source, casts it to its declared widget type and stores it on the target, and sends
 * the confirm button's clicks to clickConfirm. unbind clears the same sixteen fields so the target
 * stops holding views after teardown. bind must run once the layout is in place, because every
 * lookup here is required.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class ZhaoYinPinDetailActivity$$ViewBinder<T extends com.seldavel.caiyiquan.activity.ZhaoYinPinDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; the click listener is attached to the confirm view
    // before the local is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'clickConfirm'");
    target.btnConfirm = (TextView) finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    // The debouncing listener drops a click that arrives too soon after a previous one, so a quick
    // double tap on confirm runs clickConfirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
    view = finder.findRequiredView(source, R.id.tvJobName, "field 'tvJobName'");
    target.tvJobName = (TextView) finder.castView(view, R.id.tvJobName, "field 'tvJobName'");
    view = finder.findRequiredView(source, R.id.tvSalary, "field 'tvSalary'");
    target.tvSalary = (TextView) finder.castView(view, R.id.tvSalary, "field 'tvSalary'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvJinYan, "field 'tvJinYan'");
    target.tvJinYan = (TextView) finder.castView(view, R.id.tvJinYan, "field 'tvJinYan'");
    view = finder.findRequiredView(source, R.id.tvEducation, "field 'tvEducation'");
    target.tvEducation = (TextView) finder.castView(view, R.id.tvEducation, "field 'tvEducation'");
    view = finder.findRequiredView(source, R.id.tvJobType, "field 'tvJobType'");
    target.tvJobType = (TextView) finder.castView(view, R.id.tvJobType, "field 'tvJobType'");
    view = finder.findRequiredView(source, R.id.imgHead, "field 'imgHead'");
    target.imgHead = (ImageView) finder.castView(view, R.id.imgHead, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = (GridView) finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = (TextView) finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.sexLayout, "field 'sexLayout'");
    target.sexLayout = (RelativeLayout) finder.castView(view, R.id.sexLayout, "field 'sexLayout'");
    view = finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
    target.tvAge = (TextView) finder.castView(view, R.id.tvAge, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.dd, "field 'dd'");
    target.dd = (TextView) finder.castView(view, R.id.dd, "field 'dd'");
    view = finder.findRequiredView(source, R.id.cardLayout, "field 'cardLayout'");
    target.cardLayout = (RelativeLayout) finder.castView(view, R.id.cardLayout, "field 'cardLayout'");
  }

  @Override
  public void unbind(T target) {
    target.btnConfirm = null;
    target.tvJobName = null;
    target.tvSalary = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvJinYan = null;
    target.tvEducation = null;
    target.tvJobType = null;
    target.imgHead = null;
    target.tvName = null;
    target.gridview = null;
    target.tvDesc = null;
    target.sexLayout = null;
    target.tvAge = null;
    target.dd = null;
    target.cardLayout = null;
  }
}
