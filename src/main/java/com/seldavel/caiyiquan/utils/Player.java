/*
 * Plays voice clips by URL through one lazily created MediaPlayer, preparing them asynchronously.
 * playUrl records which icon and progress bar belong to the current clip, so onPrepared can hide
 * the bar and start playback and onCompletion can reset the icon. The prepared flag and the stored
 * URL let a repeat call with the same URL resume without reloading. stop releases the player, and
 * the next playUrl builds a new one.
 */
package com.seldavel.caiyiquan.utils;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.seldavel.caiyiquan.R;

import java.io.IOException;

/**
 * 语音动态播放器: 一个列表共用一个, 同一时间只播放一条.
 * 缓冲时显示 progressBar, 播放完把 imgVoice 换回停止图标
 */
public class Player implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    private MediaPlayer mediaPlayer;
    private String url;
    private boolean prepared;
    private ImageView imgVoice;
    private ProgressBar progressBar;

    public boolean isPlay() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void playUrl(String url, ImageView imgVoice, ProgressBar progressBar) {
        // 暂停或播完的同一条: 接着播放
        if (prepared && url.equals(this.url)) {
            mediaPlayer.start();
            return;
        }
        // The listeners are registered once, when the player is created, and carry over across
        // reset.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
        }
        // 换到另一条: 上一条的图标和缓冲条复原
        if (this.imgVoice != null) {
            this.imgVoice.setImageResource(R.mipmap.icon_voice_stop);
            this.progressBar.setVisibility(View.GONE);
        }
        this.url = url;
        this.imgVoice = imgVoice;
        this.progressBar = progressBar;
        // Cleared so the same-URL shortcut is not taken until onPrepared runs for this clip.
        prepared = false;
        // reset returns a reused player to its idle state, which setDataSource requires.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(url);
            // The bar is shown only after the data source is accepted. If setDataSource throws,
            // the bar stays as it was and nothing plays.
            progressBar.setVisibility(View.VISIBLE);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        if (isPlay()) {
            mediaPlayer.pause();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            // With prepared false and the player null, the next playUrl creates a fresh player and
            // reloads even for the same URL.
            prepared = false;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        progressBar.setVisibility(View.GONE);
        mp.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        imgVoice.setImageResource(R.mipmap.icon_voice_stop);
    }
}
