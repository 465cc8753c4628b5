/*
 * Builds a swipeable full-screen photo viewer. The constructor inflates one zoomable page per
 * image entry up front and starts each Glide load, and the pager then only adds and removes those
 * prebuilt views. A long press on a photo wires a SaveImageDialog whose save button calls
 * saveBitmapFromView. That method pulls the bitmap from the displayed drawable via getBitmap and
 * writes it as a PNG to external storage.
 */
package com.seldavel.caiyiquan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.dialog.SaveImageDialog;
import com.jallevel.baselib.widget.photoview.PhotoView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ScanPhotoViewPagerAdapter extends PagerAdapter {

    /**
     * Holds every page view for the adapter's lifetime, and position i always maps to the i-th
     * image entry.
     */
    private List<View> imageViews = new ArrayList<View>();
    private String IMAGE_URL = "";
    private String[] imageList;
    private String[] imageBigList;
    DisplayMetrics metrics;
    int screenWidth;
    int screenHeigh;

    public ScanPhotoViewPagerAdapter(Context context, String[] result, String[] resultBig, Boolean readonly) {
        this.imageList = result;
        this.imageBigList = resultBig;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeigh = dm.heightPixels;

        imageViews.clear();
        for (int i = 0; i < result.length; i++) {

            View view = LayoutInflater.from(context).inflate(R.layout.scanphoto_item, null);
            final PhotoView imageView = (PhotoView) view.findViewById(R.id.img);

            String image = result[i];
            // The large-image array is used only when it matches the small one entry for entry;
            // with 5 small and 4 large names, every page loads the small ones.
            if (resultBig != null && resultBig.length == result.length) {
                String bigImage = resultBig[i];
                Glide.with(context)
                        .load(Api.getPic(bigImage))
                        .placeholder(R.mipmap.test1)
                        .dontAnimate()
                        .into(imageView);
            } else {
                Glide.with(context)
                        .load(Api.getPic(image))
                        .placeholder(R.mipmap.test1)
                        .dontAnimate()
                        .into(imageView);
            }

            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    final SaveImageDialog dialog = new SaveImageDialog(view.getContext());
                    // The save button reads the bitmap from this page's PhotoView, so it saves
                    // whatever that view currently displays.
                    dialog.setSaveImgButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            saveBitmapFromView(view.getContext(), imageView);
                            dialog.dismiss();
                        }
                    });
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
            imageViews.add(view);
        }

    }


    /**
     * Same as the four-argument form with readonly set to false.
     */
    public ScanPhotoViewPagerAdapter(Context context, String[] result, String[] resultBig) {
       this(context,result,resultBig,false);
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is detached but stays in imageViews, so swiping back re-adds the same view
        // instance.
        container.removeView(imageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(imageViews.get(position));
        View imageView = imageViews.get(position);
        return imageView;
    }


    /**
     * Saves the displayed image as a PNG at the external storage root, named by the current time
     * in milliseconds, then asks the media scanner to index it.
     */
    public void saveBitmapFromView(Context context, ImageView layoutView) {
        // 启用绘图缓存
        layoutView.setDrawingCacheEnabled(true);
        // 设置或获取绘图缓存的品质
        layoutView.setDrawingCacheQuality(1024 * 1024);
        // 设置绘图缓存的背景色
        layoutView.setDrawingCacheBackgroundColor(Color.WHITE);
        // 获取图片的Bitmap，注意这可能为空null
        Bitmap bitmap = getBitmap(layoutView);
        try {
            // Saving needs external storage in the mounted state; otherwise only a failure toast
            // is shown.
            boolean isHasSDCard = Environment.getExternalStorageState().equals(
                    android.os.Environment.MEDIA_MOUNTED);
            if (isHasSDCard) {
                // 文件保存的路径和文件名
                String fileName = System.currentTimeMillis() + ".png";
                File sdRoot = Environment.getExternalStorageDirectory();
                File file = new File(sdRoot, fileName);
                FileOutputStream fos = new FileOutputStream(file);
                // PNG is lossless, so Bitmap.compress ignores the quality value 90.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
                // The scan broadcast lets gallery apps find the new file.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + file.getAbsolutePath())));
                Toast.makeText(context, "已保存", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any I/O error is only printed, and the user gets no toast in that case.
            e.printStackTrace();
        }
        // Runs after the try block whether it succeeded or failed, turning the drawing cache back
        // off.
        layoutView.setDrawingCacheEnabled(false);
    }


    /**
     * Reads the bitmap straight from the ImageView's current drawable rather than from the drawing
     * cache enabled in saveBitmapFromView.
     */
    public static Bitmap getBitmap(ImageView view) {

        Drawable drawable = view.getDrawable();
        if (!(drawable instanceof GlideBitmapDrawable))
            return null;
        // Returns null unless Glide set a GlideBitmapDrawable, such as while the placeholder is
        // shown.
        return ((GlideBitmapDrawable) drawable).getBitmap();

    }



}
