// Stand-in for ImageSelector's com.yuyh.library.imgsel.ImgSelActivity (image picker library, not served).
// A picker screen with no grid: it picks the image files (jpg, jpeg, png, gif, webp, bmp; by name
// order) of the folder named by the Java system property standin.imgsel.dir (default: the phone's
// DCIM folder), the first one, or up to maxNum when multiSelect, and returns their paths as the
// "result" string-list extra with RESULT_OK. No image (or maxNum 0) is like the user backing out:
// RESULT_CANCELED.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ImgSelActivity extends Activity {

    public static void startActivity(Activity activity, ImgSelConfig config, int requestCode) {
        Intent intent = new Intent(activity, ImgSelActivity.class);
        intent.putExtra("config", config);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImgSelConfig config = (ImgSelConfig) getIntent().getSerializableExtra("config");
        String dir = System.getProperty("standin.imgsel.dir");
        File folder = dir != null ? new File(dir)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File[] files = folder.listFiles();
        ArrayList<String> result = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            int max = config.multiSelect ? config.maxNum : 1;
            for (File file : files) {
                if (result.size() < max && file.isFile()
                        && file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                    result.add(file.getAbsolutePath());
                }
            }
        }
        if (result.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", result));
        }
        finish();
    }
}
