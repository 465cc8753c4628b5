/*
 * Splash screen shown at start. It loads the welcome image into an ImageView, plays an animation
 * on it, and after a delay opens MainActivity and closes itself. A Handler created in onCreate on
 * the main thread carries that delayed step, and onDestroy clears it. The resume and pause hooks
 * report to Umeng analytics.
 */
package com.seldavel.caiyiquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.seldavel.caiyiquan.MainActivity;
import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.utils.BitMapUtil;
import com.umeng.analytics.MobclickAgent;

public class LauncherActivity extends Activity {
    private static final String TAG = "LauncherActivity";

    private ImageView mLauncherImg;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        mLauncherImg = (ImageView) findViewById(R.id.img_launcher);
        // BitMapUtil.readBitMap loads the welcome image from resources as a bitmap for the image
        // view.
        mLauncherImg.setImageBitmap(
                BitMapUtil.readBitMap(
                        this,
                        R.mipmap.welcome
                ));
        imgAnimation(mLauncherImg);
        mHandler = new Handler();
        // The intent is built once and declared final so the runnable can use it when it fires.
        final Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        // Opens the main screen 2000 ms after creation; the posted runnable is removed in
        // onDestroy, so it does not fire if the user leaves the splash early.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goMainActivity(intent);
            }
        }, 2000);
    }

    private void goMainActivity(Intent intent) {
        // Calling finish right after starting MainActivity removes the splash, so Back from the
        // main screen does not return to it.
        startActivity(intent);
        finish();
    }

    private void imgAnimation(ImageView imageView) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.launcher_img);
        imageView.setAnimation(animation);
        animation.start();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fragment_r2lenter, R.anim.fragment_r2lexit);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on this handler, not only the
        // one posted in onCreate.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
