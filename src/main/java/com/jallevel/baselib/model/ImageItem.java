/*
 * Serializable mutable record describing one image by id and several paths, plus its selection
 * state.
 */
package com.jallevel.baselib.model;

import java.io.Serializable;

public class ImageItem implements Serializable {
    private static final long serialVersionUID = -7188270558443739436L;
    public String imageId;
    public String thumbnailPath;
    public String sourcePath;
    public String filePath;
    public boolean isSelected = false;
    public Boolean isRaw = false;  //是否原图
}
