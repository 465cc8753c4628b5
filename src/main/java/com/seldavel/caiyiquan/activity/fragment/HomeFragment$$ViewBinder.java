/*
 * Connects the home fragment's layout views to its fields and click methods using ButterKnife.
 * bind looks up each id in the source through the Finder, casts the view and assigns it to a
 * field, then attaches debounced click listeners that call the fragment's click methods. unbind
 * nulls the view fields again. bind has to run before any of those fields are read, because every
 * field in the fragment starts out null and gets its value only here.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.widget.PointView;

/**
 * The type bound lets one binder serve HomeFragment and its subclasses. The binder writes the
 * fragment's package-private fields directly, which works only because both classes are in the
 * same package.
 */
public class HomeFragment$$ViewBinder<T extends com.seldavel.caiyiquan.activity.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup. Each view is assigned to a field or given
        // a listener before the next lookup replaces it.
        View view;
        // findRequiredView fails when the id is absent from the source. The quoted description
        // names the field in the error, so a layout missing any bound id stops binding at that
        // point.
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
        // castView takes its target type from the field being assigned. A view of the wrong class
        // is reported with the same field description.
        target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.viewpager_point, "field 'pointView'");
        target.pointView = finder.castView(view, R.id.viewpager_point, "field 'pointView'");
        view = finder.findRequiredView(source, R.id.musicContainer, "field 'musicContainer'");
        target.musicContainer = finder.castView(view, R.id.musicContainer, "field 'musicContainer'");
        view = finder.findRequiredView(source, R.id.artContainer, "field 'artContainer'");
        target.artContainer = finder.castView(view, R.id.artContainer, "field 'artContainer'");
        view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity'");
        target.tvCity = finder.castView(view, R.id.tvCity, "field 'tvCity'");
        // All twelve slots from c1 to c12 are required. initRecommend calls removeAllViews and
        // getChildCount on each of them without a null check.
        view = finder.findRequiredView(source, R.id.c1, "field 'c1'");
        target.c1 = finder.castView(view, R.id.c1, "field 'c1'");
        view = finder.findRequiredView(source, R.id.c2, "field 'c2'");
        target.c2 = finder.castView(view, R.id.c2, "field 'c2'");
        view = finder.findRequiredView(source, R.id.c3, "field 'c3'");
        target.c3 = finder.castView(view, R.id.c3, "field 'c3'");
        view = finder.findRequiredView(source, R.id.c4, "field 'c4'");
        target.c4 = finder.castView(view, R.id.c4, "field 'c4'");
        view = finder.findRequiredView(source, R.id.c5, "field 'c5'");
        target.c5 = finder.castView(view, R.id.c5, "field 'c5'");
        view = finder.findRequiredView(source, R.id.c6, "field 'c6'");
        target.c6 = finder.castView(view, R.id.c6, "field 'c6'");
        view = finder.findRequiredView(source, R.id.c7, "field 'c7'");
        target.c7 = finder.castView(view, R.id.c7, "field 'c7'");
        view = finder.findRequiredView(source, R.id.c8, "field 'c8'");
        target.c8 = finder.castView(view, R.id.c8, "field 'c8'");
        view = finder.findRequiredView(source, R.id.c9, "field 'c9'");
        target.c9 = finder.castView(view, R.id.c9, "field 'c9'");
        view = finder.findRequiredView(source, R.id.c10, "field 'c10'");
        target.c10 = finder.castView(view, R.id.c10, "field 'c10'");
        view = finder.findRequiredView(source, R.id.c11, "field 'c11'");
        target.c11 = finder.castView(view, R.id.c11, "field 'c11'");
        view = finder.findRequiredView(source, R.id.c12, "field 'c12'");
        target.c12 = finder.castView(view, R.id.c12, "field 'c12'");
        // For method bindings the view is looked up only to attach the listener and is not stored
        // in any field. The description names the method instead.
        view = finder.findRequiredView(source, R.id.searchLayout, "method 'clickSearch'");
        // DebouncingOnClickListener merges rapid repeated taps into one doClick call. A double tap
        // therefore starts the target activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            @SuppressWarnings("ConstantConditions")
            public void doClick(android.view.View p0) {
                // The listener captures the final target. The fragment stays reachable for as long
                // as this view keeps its listener.
                target.clickSearch();
            }
        });

        view = finder.findRequiredView(source, R.id.cityLayout, "method 'clickCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            @SuppressWarnings("ConstantConditions")
            public void doClick(android.view.View p0) {
                target.clickCity();
            }
        });

        view = finder.findRequiredView(source, R.id.imgUserMoreLayout, "method 'clickUserMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            @SuppressWarnings("ConstantConditions")
            public void doClick(android.view.View p0) {
                target.clickUserMore();
            }
        });

        view = finder.findRequiredView(source, R.id.imgOrganizationMoreLayout, "method 'clickOrganizationMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            @SuppressWarnings("ConstantConditions")
            public void doClick(android.view.View p0) {
                target.clickOrganizationMore();
            }
        });

        view = finder.findRequiredView(source, R.id.imgTrainMoreLayout, "method 'clickTrainMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            @SuppressWarnings("ConstantConditions")
            public void doClick(android.view.View p0) {
                target.clickTrainMore();
            }
        });

        view = finder.findRequiredView(source, R.id.socialLayout, "method 'clickSocial'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            @SuppressWarnings("ConstantConditions")
            public void doClick(android.view.View p0) {
                target.clickSocial();
            }
        });

        view = finder.findRequiredView(source, R.id.trainLayout, "method 'clickTrain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            @SuppressWarnings("ConstantConditions")
            public void doClick(android.view.View p0) {
                target.clickTrain();
            }
        });

        view = finder.findRequiredView(source, R.id.artLayout, "method 'clickArt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            @SuppressWarnings("ConstantConditions")
            public void doClick(android.view.View p0) {
                target.clickArt();
            }
        });

        view = finder.findRequiredView(source, R.id.musicLayout, "method 'clickMusic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            @SuppressWarnings("ConstantConditions")
            public void doClick(android.view.View p0) {
                target.clickMusic();
            }
        });

        view = finder.findRequiredView(source, R.id.zhaopinLayout, "method 'clickZhaoPinLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            @SuppressWarnings("ConstantConditions")
            public void doClick(android.view.View p0) {
                target.clickZhaoPinLayout();
            }
        });

    }

    /**
     * Only the field references are cleared. The click listeners stay on the views, and fragment
     * code that reads these fields after unbind gets null.
     */
    @Override
    public void unbind(T target) {
        target.viewPager = null;
        target.pointView = null;
        target.musicContainer = null;
        target.artContainer = null;
        target.tvCity = null;
        target.c1 = null;
        target.c2 = null;
        target.c3 = null;
        target.c4 = null;
        target.c5 = null;
        target.c6 = null;
        target.c7 = null;
        target.c8 = null;
        target.c9 = null;
        target.c10 = null;
        target.c11 = null;
        target.c12 = null;
    }
}
