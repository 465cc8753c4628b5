/*
 * Shows an image under a centred square frame for cropping an avatar. fitClipRect scales and
 * centres the image so it just covers the frame. Drags and pinch zoom edit one Matrix, and
 * checkBorder pulls the image back after each change so no gap opens inside the frame. onDraw
 * shades everything outside the frame, and clip() redraws the image through the same matrix into a
 * bitmap the size of the frame. The frame is recomputed from the current view size on every use.
 */
package com.seldavel.caiyiquan.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 裁剪头像用的图片: 中间一个正方形裁剪框, 图片可双指缩放、拖动, 始终铺满裁剪框;
 * clip() 返回框内的图
 */
public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

    /** 最大放大倍数(相对铺满裁剪框时) */
    private static final float MAX_SCALE = 4f;

    /**
     * One matrix serves the display, the gestures and clip(), so the cropped bitmap matches what
     * is on screen.
     */
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint();
    /** 裁剪框左右留白 */
    private final int horizontalPadding;
    /** 铺满裁剪框的缩放比例 */
    private float minScale = 1f;

    /**
     * The finger centre seen at the last event, from which each move's offset is taken.
     */
    private float lastX, lastY;
    /**
     * Pointer count of the last event, used to notice a finger being added or lifted.
     */
    private int lastPointerCount;

    public ClipZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
        // 20dp on each side, so density 3 gives 60 pixels.
        horizontalPadding = (int) (20 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0xaa000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Every new image is refitted to the frame.
        fitClipRect();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change moves the frame, so the image is refitted.
        fitClipRect();
    }

    /**
     * 裁剪框: 居中的正方形
     */
    private Rect clipRect() {
        // Example: a 1080x1920 view at density 3 gives side 1080-120=960, left 60 and top 480.
        int side = Math.min(getWidth(), getHeight()) - 2 * horizontalPadding;
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    /**
     * 图片居中并刚好铺满裁剪框
     */
    private void fitClipRect() {
        Drawable d = getDrawable();
        // Before layout the width is 0 and this returns; onSizeChanged calls it again once the
        // size is known. It also returns for drawables with no intrinsic size.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        Rect clip = clipRect();
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        // The larger ratio makes the image cover the frame. Example: a 2000x1000 image with a 960
        // frame gives max(0.48, 0.96)=0.96, so the image becomes 1920x960.
        minScale = Math.max((float) clip.width() / dw, (float) clip.height() / dh);
        matrix.setScale(minScale, minScale);
        // Centres the scaled image in the view. Continuing the example in a 1080x1920 view, this
        // moves it by -420 and 480, so its height exactly fills the frame.
        matrix.postTranslate((getWidth() - dw * minScale) / 2, (getHeight() - dh * minScale) / 2);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            // Events are consumed even without an image, so nothing below receives them.
            return true;
        }
        scaleDetector.onTouchEvent(event);
        // 拖动按各手指的中心点
        float x = 0, y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        // When a finger joins or leaves, the centre jumps. Restarting from the new centre keeps
        // the image from jumping with it.
        if (count != lastPointerCount) {
            lastPointerCount = count;
            lastX = x;
            lastY = y;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moves by how far the finger centre travelled since the last event.
                matrix.postTranslate(x - lastX, y - lastY);
                checkBorder();
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The next gesture's first event then sees a changed count and starts from its own
                // centre.
                lastPointerCount = 0;
                break;
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float[] values = new float[9];
        matrix.getValues(values);
        // Only uniform scales are applied, so the X scale is the current zoom.
        float scale = values[Matrix.MSCALE_X];
        float factor = detector.getScaleFactor();
        // 不小于铺满裁剪框, 不大于最大倍数
        factor = Math.max(minScale / scale, Math.min(factor, minScale * MAX_SCALE / scale));
        // Example: at 3.5 times minScale, a pinch factor of 1.5 is cut to 4/3.5≈1.14, so the zoom
        // stops at MAX_SCALE.
        matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        checkBorder();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /**
     * 图片边缘不能进到裁剪框里
     */
    private void checkBorder() {
        Drawable d = getDrawable();
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        Rect clip = clipRect();
        float dx = 0, dy = 0;
        // Each check measures how far an edge has entered the frame. The right check runs after
        // the left, so it wins if both apply, and the same holds for bottom over top.
        if (rect.left > clip.left) dx = clip.left - rect.left;
        if (rect.right < clip.right) dx = clip.right - rect.right;
        if (rect.top > clip.top) dy = clip.top - rect.top;
        if (rect.bottom < clip.bottom) dy = clip.bottom - rect.bottom;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 框外半透明遮罩和白色边框
        Rect clip = clipRect();
        // The four strips are the full-width rows above and below the frame and the two sides
        // beside it.
        canvas.drawRect(0, 0, getWidth(), clip.top, shadePaint);
        canvas.drawRect(0, clip.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, clip.top, clip.left, clip.bottom, shadePaint);
        canvas.drawRect(clip.right, clip.top, getWidth(), clip.bottom, shadePaint);
        canvas.drawRect(clip, borderPaint);
    }

    /**
     * 裁剪框内的图
     */
    public Bitmap clip() {
        Rect clip = clipRect();
        Bitmap bitmap = Bitmap.createBitmap(clip.width(), clip.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Moves the frame's top-left to the bitmap origin. The 960-pixel frame at (60,480) from
        // the example yields a 960x960 bitmap.
        canvas.translate(-clip.left, -clip.top);
        canvas.concat(matrix);
        // The result is in view pixels at the current zoom, not in the source image's pixels.
        getDrawable().draw(canvas);
        return bitmap;
    }
}
