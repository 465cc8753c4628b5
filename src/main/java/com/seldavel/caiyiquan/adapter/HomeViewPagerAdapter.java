/*
 * Creates one center-cropped ImageView per banner when the pager asks, loads it with Glide, and
 * removes it when the page is destroyed. Because instantiateItem returns the view itself,
 * isViewFromObject is a plain identity check.
 */
package com.seldavel.caiyiquan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jallevel.baselib.config.Constanst;
import com.jallevel.baselib.utils.StringUtil;
import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.activity.WebActivity;
import com.seldavel.caiyiquan.model.Banner;

import java.util.List;

/**
 * 首页轮播图，有链接的图片点击打开网页
 */
public class HomeViewPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Read on every getCount, so it must not change without notifyDataSetChanged.
     */
    private List<Banner> bannerList;

    public HomeViewPagerAdapter(Context context, List<Banner> bannerList) {
        this.context = context;
        this.bannerList = bannerList;
    }

    @Override
    public int getCount() {
        return bannerList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Final so the click listener can read this page's banner.
        final Banner banner = bannerList.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context)
                .load(Api.getPic(banner.getPhotoUrl()))
                .placeholder(R.mipmap.test1)
                .dontAnimate()
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A banner with an empty link still takes clicks but opens nothing.
                if (!StringUtil.isEmpty(banner.getLink())) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra(Constanst.URL, banner.getLink());
                    context.startActivity(intent);
                }
            }
        });
        // The pager expects the page to be added to the container before instantiateItem returns
        // it.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Works because the key object is the view that was added.
        container.removeView((View) object);
    }
}
