/*
 * Forwards ViewPager scroll progress to the hosting Context, which must implement
 * PageScrolledListener; scroll-state and page-selection events are ignored.
 */
package com.seldavel.caiyiquan.chat.listener;

import android.content.Context;
import android.support.v4.view.ViewPager;

public class ViewPagerChangeListener implements ViewPager.OnPageChangeListener {
	PageScrolledListener pageScrolledListener;

	public ViewPagerChangeListener(Context context) {
		// The cast throws ClassCastException if the context does not implement the interface; a
		// null context leaves the field null, which the check in onPageScrolled covers.
		this.pageScrolledListener = (PageScrolledListener) context;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (pageScrolledListener != null) {
			pageScrolledListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
	}

	public interface PageScrolledListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
	}
}
