/*
 * Builds an emoji panel in code: a ViewPager 180dp tall and hidden at first, holding one
 * seven-column grid per page from FaceConversionUtil. Each grid ends in a delete cell. A tap on a
 * cell reaches the registered OnCorpusSelectedListener as either an emoji or a delete.
 * switchFaceView toggles the pager and closes the soft keyboard when opening it.
 */
package com.seldavel.caiyiquan.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.model.ChatEmoji;
import com.seldavel.caiyiquan.utils.FaceConversionUtil;

import java.util.List;

/**
 * 表情面板: 分页显示表情, 点表情或删除键交给 OnCorpusSelectedListener
 */
public class FaceRelativeLayout extends RelativeLayout {

    private static final int COLUMNS = 7;

    private ViewPager facePager;
    private OnCorpusSelectedListener mListener;

    public FaceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        facePager = new ViewPager(context);
        facePager.setVisibility(GONE);
        // At density 3 the pager is 540 pixels tall.
        addView(facePager, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (180 * density)));

        // The pages are read once here, so the pager shows the list as it was at construction.
        final List<List<ChatEmoji>> pages = FaceConversionUtil.getInstace().getEmojiLists(context);
        facePager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // One pager page per emoji page.
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each grid is built when the pager asks for it. The grid itself is returned as
                // the key, which is why isViewFromObject compares by identity.
                GridView grid = createPage(pages.get(position));
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages the pager drops are removed from the container.
                container.removeView((View) object);
            }
        });
    }

    public void setOnCorpusSelectedListener(OnCorpusSelectedListener listener) {
        mListener = listener;
    }

    /**
     * 显示或隐藏表情面板; 显示时收起软键盘
     */
    public void switchFaceView() {
        if (isShowFaceView()) {
            facePager.setVisibility(GONE);
        } else {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Closes the keyboard through this view's window token before the panel is shown.
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
            facePager.setVisibility(VISIBLE);
        }
    }

    public boolean isShowFaceView() {
        return facePager.getVisibility() == VISIBLE;
    }

    /**
     * 一页表情, 最后一格是删除键
     */
    private GridView createPage(final List<ChatEmoji> page) {
        // Each cell is 40dp tall. A full page of 20 emojis plus the delete cell makes 21 cells, 3
        // rows of 7, or 120dp inside the 180dp pager.
        final int cellHeight = (int) (40 * getResources().getDisplayMetrics().density);
        GridView grid = new GridView(getContext());
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // One extra cell for delete, which sits at index page.size().
                return page.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                // The delete cell has no emoji item.
                return position < page.size() ? page.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView img = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                // Recycled views keep earlier settings, so the size, scale and image are set again
                // every time.
                img.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, cellHeight));
                img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                img.setImageResource(position < page.size() ? page.get(position).getId() : R.drawable.face_del);
                return img;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener, taps do nothing.
                if (mListener == null) {
                    return;
                }
                // Only the last position, equal to page.size(), is the delete cell.
                if (position < page.size()) {
                    mListener.onCorpusSelected(page.get(position));
                } else {
                    mListener.onCorpusDeleted();
                }
            }
        });
        return grid;
    }

    public interface OnCorpusSelectedListener {
        void onCorpusSelected(ChatEmoji emoji);

        void onCorpusDeleted();
    }
}
