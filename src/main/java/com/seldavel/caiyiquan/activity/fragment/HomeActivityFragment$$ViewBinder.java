/*
 * Finds the img, tvName, tvAddress and tvTime views in the source, casts them to ImageView or
 * TextView and stores them in the target's fields. unbind sets those four fields back to null, so
 * the target no longer holds the views.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seldavel.caiyiquan.R;

public class HomeActivityFragment$$ViewBinder<T extends HomeActivityFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {

    View view;
    // findRequiredView throws if the ID is missing, and castView throws if the view is of another
    // type; both name the field in the message.
    view = (View) finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) finder.castView(view, R.id.img, "field 'img'");

    view = (View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");

    view = (View) finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tvAddress, "field 'tvAddress'");

    view = (View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  @Override public void unbind(T target) {

    target.img = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvTime = null;
  }
}
