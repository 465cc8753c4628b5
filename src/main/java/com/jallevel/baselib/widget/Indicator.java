/*
 * Draws a moving underline below the child tabs. scroll stores the offset, and dispatchDraw paints
 * the line over the children on each frame. Tab width is the layout width split evenly among the
 * children.
 */
package com.jallevel.baselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 标签栏下划线指示器:横向 LinearLayout,子 view 即各个标签,
 * 在当前标签底部画一条线,随 ViewPager 滑动 scroll(position, offset) 移动
 */
public class Indicator extends LinearLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 2dp thick, converted to pixels in the constructor.
     */
    private final float lineHeight;
    /**
     * Left edge of the line in pixels; only scroll changes it.
     */
    private float translationX;

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        paint.setColor(Color.parseColor("#abcd05"));
        lineHeight = 2 * getResources().getDisplayMetrics().density;
    }

    /**
     * @param position 当前页
     * @param offset   向下一页滑过的比例 0~1
     */
    public void scroll(int position, float offset) {
        // Example: width 300 with 3 tabs gives 100 per tab, so position 1 with offset 0.5 puts the
        // line at 150.
        translationX = tabWidth() * (position + offset);
        invalidate();
    }

    private float tabWidth() {
        // Math.max keeps an empty layout from dividing by zero.
        return getWidth() / (float) Math.max(getChildCount(), 1);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after super so the line sits on top of the tabs.
        super.dispatchDraw(canvas);
        canvas.drawRect(translationX, getHeight() - lineHeight, translationX + tabWidth(), getHeight(), paint);
    }
}
