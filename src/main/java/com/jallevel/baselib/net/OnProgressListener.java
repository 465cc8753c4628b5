/*
 * Callback that receives an integer progress value during an upload.
 */
package com.jallevel.baselib.net;

public interface OnProgressListener {
    void onProgress(int vgaPlayProgress);
}
