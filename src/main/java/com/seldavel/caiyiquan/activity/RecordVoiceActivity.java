/*
 * Records a microphone clip into an .m4a file in the cache dir and, if it is long enough, passes
 * the path and duration to PublicTextPicActivity and closes. One button toggles the recording: a
 * null mediaRecorder means idle, so taps alternate between startRecord and stopRecord.
 */
package com.seldavel.caiyiquan.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;

import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;

import java.io.File;

/**
 * 录一段语音, 然后交给发布页(类型 "2" 语音)选类型、位置、写文字, 上传并发布
 */
public class RecordVoiceActivity extends BaseNoPresenterActivity {

    /** 最短录音时长 ms */
    private static final long MIN_TIME = 1000;

    Chronometer chronometer;
    Button btnRecord;
    /**
     * Non-null only while recording; both paths that end a recording release it and set it back to
     * null.
     */
    MediaRecorder mediaRecorder;
    File voiceFile;
    long startTime;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_record_voice;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("录音", true);
        chronometer = (Chronometer) findViewById(R.id.chronometer);
        btnRecord = (Button) findViewById(R.id.btnRecord);
        btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaRecorder == null) {
                    startRecord();
                } else {
                    stopRecord();
                }
            }
        });
    }

    private void startRecord() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Without the microphone permission it only asks for it and returns, leaving the
            // recorder idle.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }
        voiceFile = new File(getCacheDir(), "voice_" + System.currentTimeMillis() + ".m4a");
        mediaRecorder = new MediaRecorder();
        // MediaRecorder requires this order: source, output format, encoder, then output file, all
        // before prepare.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(voiceFile.getAbsolutePath());
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            // A failed prepare or start releases the recorder and resets it to null, so the next
            // tap tries again.
            mediaRecorder.release();
            mediaRecorder = null;
            showTips("录音失败");
            return;
        }
        // Chronometer counts from elapsedRealtime, so the same base serves both the display and
        // the duration check.
        startTime = SystemClock.elapsedRealtime();
        chronometer.setBase(startTime);
        chronometer.start();
        btnRecord.setText("点击结束录音");
    }

    private void stopRecord() {
        // Duration in ms, measured from the moment start succeeded.
        long time = SystemClock.elapsedRealtime() - startTime;
        chronometer.stop();
        btnRecord.setText("点击开始录音");
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // 还没录到声音就停止时会抛出, 当作太短
            time = 0;
        }
        mediaRecorder.release();
        mediaRecorder = null;
        // E.g. stopping after 800 ms, or a stop that threw, gives a time below 1000, so the file
        // is deleted and nothing is published.
        if (time < MIN_TIME) {
            voiceFile.delete();
            showTips("录音时间太短");
            return;
        }
        Intent intent = new Intent(mContext, PublicTextPicActivity.class);
        intent.putExtra("type", "2");
        intent.putExtra("path", voiceFile.getAbsolutePath());
        intent.putExtra("time", time);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the recorder if the screen closes while still recording.
        if (mediaRecorder != null) {
            mediaRecorder.release();
        }
    }
}
