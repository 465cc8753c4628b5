/*
 * Plain mutable holder grouping image items under a named, selectable bucket.
 */
package com.jallevel.baselib.model;

import java.util.List;

public class ImageBucket {

    public int count = 0;
    public String bucketName;
    public boolean selected = false;
    public List<ImageItem> imageList;
}
