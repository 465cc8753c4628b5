/*
 * Draws one dot per page. setPointNumber and setCurrentPoint store state and request a redraw, and
 * onDraw lays the dots out from that state.
 */
package com.jallevel.baselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图下方的圆点指示,居中排列,当前页的点为白色
 */
public class PointView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 3dp and 10dp in pixels; space is the distance between dot centers.
     */
    private final float radius;
    private final float space;
    private int pointNumber;
    private int currentPoint;

    public PointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        space = 10 * density;
    }

    public void setPointNumber(int number) {
        pointNumber = number;
        // A new count always starts back at the first dot.
        currentPoint = 0;
        invalidate();
    }

    /**
     * 选中第 index 页(超过点数时按点数取余)
     */
    public void setCurrentPoint(int index) {
        // Example: with 3 dots, index 7 selects dot 1; with no dots it stays 0.
        currentPoint = pointNumber > 0 ? index % pointNumber : 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Center of the first dot, chosen so the row of dots is centered. Width 100 with 3 dots
        // and space 10 gives 40, so the dots sit at 40, 50 and 60.
        float startX = (getWidth() - (pointNumber - 1) * space) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < pointNumber; i++) {
            // The other dots use white with partial alpha.
            paint.setColor(i == currentPoint ? Color.WHITE : 0x88FFFFFF);
            canvas.drawCircle(startX + i * space, cy, radius, paint);
        }
    }
}
