/*
 * Loads a 100x100 thumbnail for a video URL off the main thread and places it in an ImageView.
 * onPreExecute paints the view's background grey on the UI thread. doInBackground builds the
 * bitmap through BitMapUtil, and onPostExecute sets the result.
 */
package com.seldavel.caiyiquan.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.utils.BitMapUtil;
import com.jallevel.baselib.utils.LogUtil;

public class SetupVedioImgHelper extends AsyncTask<Integer, Integer, Bitmap> {

    private ImageView imageView;
    private Context context;
    private String url;

    public SetupVedioImgHelper(Context context,ImageView img,String url){
        this.imageView = img;
        this.context = context;
        this.url = url;
    }

    @Override
    protected Bitmap doInBackground(Integer... integers) {
        Bitmap bitmap = null;
        // Any exception yields a null bitmap, so onPostExecute sets null and the grey background
        // stays visible.
        try{bitmap = BitMapUtil.createVideoThumbnail(url, 100, 100);}catch(Exception e){}
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        // Exceptions while setting the bitmap are logged and otherwise ignored.
        try{imageView.setImageBitmap(result);}catch(Exception e){LogUtil.e("设置vedio bitmap失败");}
    }

    @Override
    protected void onPreExecute() {
        imageView.setBackgroundColor(context.getResources().getColor(R.color.txtColorGrey));
    }




}
