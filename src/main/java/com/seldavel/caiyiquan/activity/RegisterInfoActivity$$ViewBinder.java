/*
 * Connects RegisterInfoActivity to its layout. bind finds each required view by id, stores eleven
 * of them in the activity's fields, and gives nine views debounced click listeners that call the
 * matching handler. unbind nulls those eleven fields. Handlers such as confirm and clickDel read
 * the fields, and their listeners are attached only inside bind, so no handler runs before the
 * fields are set.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

public class RegisterInfoActivity$$ViewBinder<T extends com.seldavel.caiyiquan.activity.RegisterInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // addLayout is both a field and a click target: the activity reads its visibility to tell
    // whether an avatar has been uploaded, and tapping it starts the avatar picker.
    view = finder.findRequiredView(source, R.id.addLayout, "field 'addLayout' and method 'clickAddAvatar'");
    target.addLayout = (RelativeLayout) finder.castView(view, R.id.addLayout, "field 'addLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickAddAvatar();
      }
    });
    // preLayout and imgPreview get no listener; they only show the uploaded avatar.
    view = finder.findRequiredView(source, R.id.preLayout, "field 'preLayout'");
    target.preLayout = (RelativeLayout) finder.castView(view, R.id.preLayout, "field 'preLayout'");
    view = finder.findRequiredView(source, R.id.imgPreview, "field 'imgPreview'");
    target.imgPreview = (ImageView) finder.castView(view, R.id.imgPreview, "field 'imgPreview'");
    // imgDel's handler swaps the preview back for addLayout.
    view = finder.findRequiredView(source, R.id.imgDel, "field 'imgDel' and method 'clickDel'");
    target.imgDel = (ImageView) finder.castView(view, R.id.imgDel, "field 'imgDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickDel();
      }
    });
    // The two sex views and the two category icons each get their own handler, and each handler
    // repaints both views of its pair, so only one stays highlighted.
    view = finder.findRequiredView(source, R.id.tvSexBoy, "field 'tvSexBoy' and method 'clickSexBoy'");
    target.tvSexBoy = (TextView) finder.castView(view, R.id.tvSexBoy, "field 'tvSexBoy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickSexBoy();
      }
    });
    view = finder.findRequiredView(source, R.id.tvSexGirl, "field 'tvSexGirl' and method 'clickSexGirl'");
    target.tvSexGirl = (TextView) finder.castView(view, R.id.tvSexGirl, "field 'tvSexGirl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickSexGirl();
      }
    });
    view = finder.findRequiredView(source, R.id.imgMusic, "field 'imgMusic' and method 'clickMusic'");
    target.imgMusic = (ImageView) finder.castView(view, R.id.imgMusic, "field 'imgMusic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickMusic();
      }
    });
    view = finder.findRequiredView(source, R.id.imgArt, "field 'imgArt' and method 'clickArt'");
    target.imgArt = (ImageView) finder.castView(view, R.id.imgArt, "field 'imgArt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickArt();
      }
    });
    // tvSchool, tvAddress and tvNickName are bound without listeners; school and address text is
    // filled from events, and the nickname is read at confirm time.
    view = finder.findRequiredView(source, R.id.tvSchool, "field 'tvSchool'");
    target.tvSchool = (TextView) finder.castView(view, R.id.tvSchool, "field 'tvSchool'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'");
    target.tvNickName = (TextView) finder.castView(view, R.id.tvNickName, "field 'tvNickName'");
    // schoolLayout, addressLayout and btnConfirm are looked up only for their listeners, so the
    // activity keeps no reference to them.
    view = finder.findRequiredView(source, R.id.schoolLayout, "method 'clickSchool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickSchool();
      }
    });
    view = finder.findRequiredView(source, R.id.addressLayout, "method 'clickAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners remain on the views after unbind; only the activity's field references are
    // cleared.
    target.addLayout = null;
    target.preLayout = null;
    target.imgPreview = null;
    target.imgDel = null;
    target.tvSexBoy = null;
    target.tvSexGirl = null;
    target.imgMusic = null;
    target.imgArt = null;
    target.tvSchool = null;
    target.tvAddress = null;
    target.tvNickName = null;
  }
}
