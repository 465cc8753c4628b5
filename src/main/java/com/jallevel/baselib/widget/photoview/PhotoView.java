/*
 * Exposes the photoview library's zoomable image view under this package, passing the layout
 * constructor straight through.
 */
package com.jallevel.baselib.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可缩放的图片,即 uk.co.senab.photoview.PhotoView
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
