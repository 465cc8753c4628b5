/*
 * Swipeable photo browser. It reads the image URL arrays left in the static Temp fields, feeds
 * them to a ScanPhotoViewPagerAdapter in a pager, and keeps a dot indicator in step through
 * HomeViewPagerChangeListener. The toolbar title comes from the "title" extra when present, and
 * the starting page comes from the "index" extra.
 */
package com.seldavel.caiyiquan.activity;

import android.content.Intent;

import butterknife.Bind;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.Temp;
import com.seldavel.caiyiquan.adapter.ScanPhotoViewPagerAdapter;
import com.seldavel.caiyiquan.listener.HomeViewPagerChangeListener;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.widget.HackyViewPager;
import com.jallevel.baselib.widget.PointView;
import com.umeng.analytics.MobclickAgent;

public class ScanPhotoActivity extends BaseNoPresenterActivity {
    private static final String TAG = "Scan Big Pic Activity";
    @Bind(R.id.scan_photo_viewpager)
    HackyViewPager viewPager;
    @Bind(R.id.scan_photo_point)
    PointView pointView;
    private String[] imageList;
    private String[] imageBigList;
    ScanPhotoViewPagerAdapter adapter;
    int currentItem = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scan_photo;
    }

    @Override
    protected void initialize() {
        if (getIntent().hasExtra("title")) {
            String title = getIntent().getStringExtra("title");
            setToolbarTitle(title, true);
        } else {
            setToolbarTitle("图片预览", true);
        }
        init();
    }

    private void init() {
        Intent intent = getIntent();
        // Temp.tmpUrl must be filled before this activity starts, because its length sets the
        // number of indicator dots.
        imageList = Temp.tmpUrl;        // 压缩图片
        imageBigList = Temp.tmpBitUrl;  // 原图图片
        adapter = new ScanPhotoViewPagerAdapter(this, imageList, imageBigList, true);
        viewPager.setAdapter(adapter);
        pointView.setPointNumber(imageList.length);
        viewPager.addOnPageChangeListener(new HomeViewPagerChangeListener(pointView));

        // 起始页码
        if (intent.hasExtra("index")) {
            currentItem = intent.getIntExtra("index", 0);
        }

        // Both views are set to the same start page so the highlighted dot matches the visible
        // image from the start.
        viewPager.setCurrentItem(currentItem);
        pointView.setCurrentPoint(currentItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
