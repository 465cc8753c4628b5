/*
 * Draws five stars side by side, first all in grey, then again in the highlight color clipped to
 * the score. onMeasure asks for five 14dp stars with 2dp gaps, and onDraw fits the stars to
 * whatever size is given.
 */
package com.jallevel.baselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 只读的五角星评分条,setStar(3.5f) 显示三颗半星
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final float defaultSize;
    /**
     * Gap between stars, in pixels.
     */
    private final float space;
    /**
     * The score shown. A score of 5 or more fills every star, and 0 or less fills none.
     */
    private float star;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        defaultSize = 14 * density;
        space = 2 * density;
    }

    public void setStar(float star) {
        this.star = star;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 5 × 14dp + 4 × 2dp, which is 78px wide and 14px high at density 1.
        int width = (int) (STAR_COUNT * defaultSize + (STAR_COUNT - 1) * space);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Star size is limited both by the height and by the width left after the gaps.
        float size = Math.min(getHeight(), (getWidth() - (STAR_COUNT - 1) * space) / STAR_COUNT);
        starPath.reset();
        for (int i = 0; i < STAR_COUNT; i++) {
            // Star i is centered at i × (size + space) + size / 2, so the stars start at the left
            // edge.
            addStar(i * (size + space) + size / 2, getHeight() / 2f, size / 2);
        }
        // 先画灰色底星,再按分数裁出亮色部分
        paint.setColor(0xFFDDDDDD);
        canvas.drawPath(starPath, paint);
        int full = (int) star;
        // Example at density 1 with size 14: star 3.5 gives full 3 and fillRight 3 × 16 + 0.5 × 14
        // = 55. That is halfway across the fourth star, which spans 48 to 62.
        float fillRight = full * (size + space) + (star - full) * size;
        // save and restore limit the clip to the highlighted pass.
        canvas.save();
        canvas.clipRect(0, 0, fillRight, getHeight());
        paint.setColor(0xFFFFB400);
        canvas.drawPath(starPath, paint);
        canvas.restore();
    }

    /**
     * 以 (cx, cy) 为中心、r 为外接圆半径的五角星
     */
    private void addStar(float cx, float cy, float r) {
        // Inner vertices sit at 0.382 of the outer radius.
        float inner = r * 0.382f;
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36 degrees apart, starting straight up at -90 degrees; even ones are
            // outer tips and odd ones are inner corners.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float len = i % 2 == 0 ? r : inner;
            float x = cx + (float) (len * Math.cos(angle));
            float y = cy + (float) (len * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
