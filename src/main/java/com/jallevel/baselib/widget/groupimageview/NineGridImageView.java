/*
 * Lays out up to nine Glide-loaded square images in a grid. setImagesData rebuilds the children
 * and picks the column count. onMeasure and onLayout derive the cell size and row count from that
 * count and the width.
 */
package com.jallevel.baselib.widget.groupimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 九宫格头像(如群头像):最多 9 张图,1 张占满,2~4 张两列,5~9 张三列
 */
public class NineGridImageView extends ViewGroup {

    private static final int MAX_COUNT = 9;

    /**
     * 2dp spacing between cells, in pixels.
     */
    private final int gap;
    /**
     * Set by setImagesData and read by measure and layout.
     */
    private int columns = 1;

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (2 * getResources().getDisplayMetrics().density);
    }

    /**
     * 显示这些图片地址(多于 9 个时只取前 9 个),用 Glide 加载
     */
    public void setImagesData(List<String> urls) {
        // Old images are dropped, so a reused view shows only the new list.
        removeAllViews();
        int count = Math.min(urls.size(), MAX_COUNT);
        // 0 or 1 image gives 1 column, 2 to 4 give 2, and 5 to 9 give 3.
        columns = count <= 1 ? 1 : count <= 4 ? 2 : 3;
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
            // Glide loads asynchronously; dontAnimate shows each image without a fade.
            Glide.with(getContext()).load(urls.get(i)).dontAnimate().into(imageView);
        }
    }

    private int rows() {
        // Ceiling division: 5 images in 3 columns give 2 rows, and 0 images give 0.
        return (getChildCount() + columns - 1) / columns;
    }

    private int cellSize(int width) {
        // Example: width 300, no padding and 3 columns give (300 - 4) / 3 = 98.
        return (width - getPaddingLeft() - getPaddingRight() - gap * (columns - 1)) / columns;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is forced to an exact cell-by-cell square.
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int rows = rows();
        // For 5 images at width 300, this is 2 × 98 + 2 = 198 plus padding.
        int height = getPaddingTop() + getPaddingBottom() + rows * cell + Math.max(rows - 1, 0) * gap;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the laid-out width, as onMeasure did. When the height equals the measured one, the
        // centering offset below is 0, for example (198 - 200 + 2) / 2.
        int cell = cellSize(r - l);
        // 整体在控件内竖直居中
        int top = getPaddingTop() + (b - t - getPaddingTop() - getPaddingBottom() - rows() * (cell + gap) + gap) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            // Column is i % columns and row is i / columns, so image index 4 of 5 goes to row 1,
            // column 1.
            int left = getPaddingLeft() + (i % columns) * (cell + gap);
            int childTop = top + (i / columns) * (cell + gap);
            getChildAt(i).layout(left, childTop, left + cell, childTop + cell);
        }
    }
}
