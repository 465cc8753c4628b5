/*
 * Binds the photo viewer's pager and page-indicator views into ScanPhotoActivity by id; there are
 * no click handlers, and unbind clears both fields.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.seldavel.caiyiquan.R;

public class ScanPhotoActivity$$ViewBinder<T extends ScanPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent, so both views must exist
    // in the layout.
    view = finder.findRequiredView(source, R.id.scan_photo_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.scan_photo_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.scan_photo_point, "field 'pointView'");
    target.pointView = finder.castView(view, R.id.scan_photo_point, "field 'pointView'");
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.pointView = null;
  }
}
