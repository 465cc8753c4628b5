// Stand-in for ImageSelector's com.yuyh.library.imgsel.ImgSelConfig (image picker library, not served).
// The stand-in picker draws nothing, so only the choice settings (multiSelect, maxNum) are kept;
// the look settings are taken and have no effect.
package com.yuyh.library.imgsel;

import java.io.Serializable;

public class ImgSelConfig implements Serializable {

    final boolean multiSelect;
    final int maxNum;

    private ImgSelConfig(Builder builder) {
        multiSelect = builder.multiSelect;
        maxNum = builder.maxNum;
    }

    public static class Builder {
        private boolean multiSelect;
        private int maxNum = 9;

        /**
         * The loader is dropped in this stub; the library's builder keeps it to show the picker's
         * images.
         */
        public Builder(ImageLoader loader) {
        }

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        /**
         * 多选时最多选几张
         */
        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public Builder btnTextColor(int color) {
            return this;
        }

        public Builder statusBarColor(int color) {
            return this;
        }

        public Builder backResId(int resId) {
            return this;
        }

        public Builder title(String title) {
            return this;
        }

        public Builder titleColor(int color) {
            return this;
        }

        public Builder titleBgColor(int color) {
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            return this;
        }

        /**
         * Cropping is ignored here, so the picked files' own paths come back; the library would
         * return the cropped image's path.
         */
        public Builder needCrop(boolean needCrop) {
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            return this;
        }

        public ImgSelConfig build() {
            return new ImgSelConfig(this);
        }
    }
}
