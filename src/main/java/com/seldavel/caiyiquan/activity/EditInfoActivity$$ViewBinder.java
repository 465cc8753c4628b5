/*
 * Connects EditInfoActivity's view fields and click handlers to its inflated layout through
 * ButterKnife. bind looks up each required view by resource id through the Finder and casts it
 * into the matching field on the target. For clickable ids it also attaches a
 * DebouncingOnClickListener that forwards the tap to the target's handler method. Views with
 * layout* ids get only a listener and no field. unbind nulls each field that bind set, so the
 * fields are usable only between the two calls.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;

/**
 * T extends EditInfoActivity, so subclasses of the activity reuse this binding. It writes the
 * fields and calls the handler methods directly, so those members must stay visible to this
 * package in the activity.
 */
public class EditInfoActivity$$ViewBinder<T extends EditInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reassigned for every lookup. Each listener captures target, not
        // view, so reassigning it does not affect listeners already attached.
        View view;
        // findRequiredView throws if the id is absent from source. The third argument is the
        // description put into that error, naming the field and any method bound to this id.
        view = (View) finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
        target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
        view = (View) finder.findRequiredView(source, R.id.tvNickname, "field 'tvNickname' and method 'clickNickname'");
        target.tvNickname = finder.castView(view, R.id.tvNickname, "field 'tvNickname'");
        // The debouncing listener drops clicks that arrive while another debounced click is being
        // handled, so a rapid double tap runs clickNickname only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNickname();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvBirthDay, "field 'tvBirthDay' and method 'clickBirthday'");
        target.tvBirthDay = finder.castView(view, R.id.tvBirthDay, "field 'tvBirthDay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBirthday();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvSex, "field 'tvSex' and method 'clickSex'");
        target.tvSex = finder.castView(view, R.id.tvSex, "field 'tvSex'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSex();
            }
        });
        // From here to tvAuth, most text views are bound without listeners (tvProfession is the
        // exception). Taps for school, profession tag, address, art category, hobby, person tag
        // and introduction are handled by the layout* ids bound further down.
        view = (View) finder.findRequiredView(source, R.id.tvProfessTag, "field 'tvProfessTag'");
        target.tvProfessTag = finder.castView(view, R.id.tvProfessTag, "field 'tvProfessTag'");
        view = (View) finder.findRequiredView(source, R.id.tvSchool, "field 'tvSchool'");
        target.tvSchool = finder.castView(view, R.id.tvSchool, "field 'tvSchool'");
        view = (View) finder.findRequiredView(source, R.id.tvProfession, "field 'tvProfession' and method 'clickProfession'");
        target.tvProfession = finder.castView(view, R.id.tvProfession, "field 'tvProfession'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickProfession();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
        view = (View) finder.findRequiredView(source, R.id.tvArtCate, "field 'tvArtCate'");
        target.tvArtCate = finder.castView(view, R.id.tvArtCate, "field 'tvArtCate'");
        view = (View) finder.findRequiredView(source, R.id.tvHobby, "field 'tvHobby'");
        target.tvHobby = finder.castView(view, R.id.tvHobby, "field 'tvHobby'");
        view = (View) finder.findRequiredView(source, R.id.tvPersionTag, "field 'tvPersionTag'");
        target.tvPersionTag = finder.castView(view, R.id.tvPersionTag, "field 'tvPersionTag'");
        view = (View) finder.findRequiredView(source, R.id.tvPersionIntro, "field 'tvPersionIntro'");
        target.tvPersionIntro = finder.castView(view, R.id.tvPersionIntro, "field 'tvPersionIntro'");
        view = (View) finder.findRequiredView(source, R.id.tvAuth, "field 'tvAuth'");
        target.tvAuth = finder.castView(view, R.id.tvAuth, "field 'tvAuth'");
        // Method-only binding: the view is looked up just to attach a listener, so no field is
        // stored and unbind has nothing to clear for it. A missing layoutSchool id still throws,
        // because the lookup is required.
        view = (View) finder.findRequiredView(source, R.id.layoutSchool, "method 'clickSchool'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSchool();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layoutProfessTag, "method 'clickProfessionTag'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickProfessionTag();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layoutHobby, "method 'clickHobby'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHobby();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layoutAddress, "method 'clickAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAddress();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layoutIntroduce, "method 'clickIntroduce'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickIntroduce();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layoutArtClassification, "method 'clickArtClassificaion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickArtClassificaion();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layoutPersonTag, "method 'clickPersonTag'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPersonTag();
            }
        });
    }

    /**
     * Clears the thirteen fields set in bind so the target stops referencing the views. Listeners
     * attached to the views are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.gridview = null;
        target.tvNickname = null;
        target.tvBirthDay = null;
        target.tvSex = null;
        target.tvProfessTag = null;
        target.tvSchool = null;
        target.tvProfession = null;
        target.tvAddress = null;
        target.tvArtCate = null;
        target.tvHobby = null;
        target.tvPersionTag = null;
        target.tvPersionIntro = null;
        target.tvAuth = null;
    }
}
