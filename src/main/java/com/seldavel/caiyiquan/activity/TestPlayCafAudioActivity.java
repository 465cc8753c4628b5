/*
 * Reads the "path" extra and calls playSound with it and channel 0. playSound first releases any
 * earlier AudioTrack and creates a 44.1 kHz, stereo, 16-bit streaming track. It then writes two
 * buffers of zero bytes, starts the track and sets the left/right volume for the chosen channel.
 * Still within that call, it stops the track, sets both volumes to midVol and releases it.
 * onDestroy releases a track only if one is still held.
 */
package com.seldavel.caiyiquan.activity;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;

import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

public class TestPlayCafAudioActivity extends BaseNoPresenterActivity {

    private String path = "";

    //左右声道
    private MediaPlayer mMediaPlayer01 = null; //MediaPlayer对象，播放立体声
    private AudioTrack aAudioTrack01 = null;   //播放立体声的AudioTrack对象

    private String strFilePath = "/sdcard/test.caf";    //播放的文件

    /**
     * Both channels are set to this volume when the track stops and on destroy; it stays 0 unless
     * changed.
     */
    private float midVol = 0;   //播放立体声的声音大小

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_test_play_caf_audio;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("播放caf音频", true);

        path = getIntent().getStringExtra("path");
        playSound(path,0);
    }

    private void playSound(String strPath, int iChannel)    //iChannel=0表示左声道，iChannel=1表示右声道
    {
        if (aAudioTrack01 != null) {
            aAudioTrack01.release();
            aAudioTrack01 = null;
        }

        // This minimum buffer for 44100 Hz stereo 16-bit PCM sets both the track's buffer size and
        // the length of each write. An error result means the format is not supported, and
        // playSound returns before creating a track.
        int iMinBufSize = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_CONFIGURATION_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        if (iMinBufSize == AudioTrack.ERROR_BAD_VALUE ||
                iMinBufSize == AudioTrack.ERROR) {
            return;
        }
        try {
            aAudioTrack01 = new AudioTrack(AudioManager.STREAM_MUSIC,
                    44100, //sample rate
                    AudioFormat.CHANNEL_CONFIGURATION_STEREO, //立体声
                    AudioFormat.ENCODING_PCM_16BIT, //量化位数
                    iMinBufSize,            //buffer size
                    AudioTrack.MODE_STREAM);
        } catch (IllegalArgumentException iae) {
            LogUtil.e("new AudioTrack Exceeption:" + iae.toString());

            iae.printStackTrace();
        }

        // A new Java byte array is all zeros, so each of the two writes queues iMinBufSize bytes
        // of silent samples before play.
        byte[] data = new byte[iMinBufSize];
        aAudioTrack01.write(data, 0, data.length);
        aAudioTrack01.write(data, 0, data.length);

        //左右声道的音量
        float lValue = 0;
        float rValue = 0;
        // Channel 0 gives volumes (1, 0) and channel 1 gives (0, 1); any other value leaves both
        // at 0.
        if (iChannel == 0)   //0是左声道
        {
            lValue = 1;    //左声道的音量为1
            rValue = 0;    //右声道的音量为0
        } else if (iChannel == 1)    //1是右声道
        {
            lValue = 0;    //左声道的音量为0
            rValue = 1;    //右声道的音量为1

        }

        aAudioTrack01.play();

        if (AudioTrack.SUCCESS == aAudioTrack01.setStereoVolume(lValue, rValue))    //设置左右声道的音量
        {
            LogUtil.e("setStereoVolume successfully!");
        }

        aAudioTrack01.stop();
        //恢复立体声音量
        if (AudioTrack.SUCCESS == aAudioTrack01.setStereoVolume(midVol, midVol)) {
            LogUtil.e("Restore setStereoVolume successfully!");
        }

        aAudioTrack01.release();
        aAudioTrack01 = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // playSound nulls the field itself after release, so this runs only if a track is still
        // held when the screen is destroyed.
        if (aAudioTrack01 != null) {
            aAudioTrack01.setStereoVolume(midVol, midVol);  //恢复立体声音量
            aAudioTrack01.release();
            aAudioTrack01 = null;
        }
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
}
