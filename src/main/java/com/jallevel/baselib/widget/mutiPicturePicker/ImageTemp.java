/*
 * Holds three static lists of selected images that live for the whole process and are shared by
 * every screen that reads them.
 */
package com.jallevel.baselib.widget.mutiPicturePicker;

import com.jallevel.baselib.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的暂存列表,页面之间共用;用完的页面自己 clear
 */
public class ImageTemp {

    public static List<ImageItem> imageItems = new ArrayList<>();
    public static List<ImageItem> imageItems2 = new ArrayList<>();
    public static List<ImageItem> imageItems3 = new ArrayList<>();
}
