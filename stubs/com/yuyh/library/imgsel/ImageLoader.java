// Stand-in for ImageSelector's com.yuyh.library.imgsel.ImageLoader (image picker library, not served).
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

/**
 * 选择器显示图片时调用的加载器
 */
public interface ImageLoader {

    void displayImage(Context context, String path, ImageView imageView);
}
