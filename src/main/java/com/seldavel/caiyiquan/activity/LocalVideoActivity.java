/*
 * Plays the video named by the launching intent's "path" extra by streaming it through the app's
 * caching HTTP proxy into a CustomVideoView. initialize wires the view's completion, prepared and
 * info callbacks to this activity before it starts playback. The progress overlay shows from the
 * start and during buffering. It hides once the player is prepared, when buffering ends while the
 * player is playing, or when the clip finishes. On completion the play button appears, and tapping
 * it starts the view again and hides the button. onResume and onPause report the screen to Umeng
 * analytics.
 */
package com.seldavel.caiyiquan.activity;

import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.danikula.videocache.HttpProxyCacheServer;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.utils.LogUtil;
import com.jallevel.baselib.widget.CustomVideoView;
import com.umeng.analytics.MobclickAgent;

public class LocalVideoActivity extends BaseNoPresenterActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    @Bind(R.id.progressBar)
    RelativeLayout progressBar;
    @Bind(R.id.imgPlay)
    ImageView imgPlay;

    private CustomVideoView videoView;
    private String path = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_local_video;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("视频播放",true);

        path = getIntent().getStringExtra("path");

        String localPath = Environment.getExternalStorageDirectory().getPath()+"/fl1234.mp4";

        videoView = (CustomVideoView) findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);

        // The overlay is hidden at BUFFERING_END only if the player is actually playing, so a
        // paused player keeps it visible. Returning true marks every info event as handled.
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    progressBar.setVisibility(View.VISIBLE);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    if (mp.isPlaying()) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
                return true;
            }
        });

        // The overlay is shown before playback starts, so loading stays visible until onPrepared
        // hides it.
        progressBar.setVisibility(View.VISIBLE);
        HttpProxyCacheServer proxy = MyAPP.getProxy(mContext);
        // The proxy returns a URL served by the local cache server for the remote path, so the
        // stream is cached while it plays.
        String proxyUrl = proxy.getProxyUrl(path);
        videoView.setVideoPath(proxyUrl);
        videoView.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        imgPlay.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

        progressBar.setVisibility(View.GONE);

        // getDuration reports the clip length in milliseconds once the player is prepared.
        LogUtil.e("播放总时长--"+mp.getDuration());
    }

    @OnClick(R.id.imgPlay)
    void clickPlay(){

        videoView.start();
        imgPlay.setVisibility(View.GONE);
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
