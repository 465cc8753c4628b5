/*
 * Binds each friend-feed post to the item_friend_news row layout and wires that row's taps to
 * media screens and to listener callbacks set by the host. For each row, convert sets the post
 * text with a six-line fold and an expand toggle, the avatar, name, time and address, the
 * counters, and the follow and like looks. It then shows a text-only, image-grid, audio or video
 * section chosen by the post's type id. Fold state per position lives in a SparseArray that
 * survives view recycling. One Player and one AudioManager are shared by all rows, and a boolean
 * flag records whether audio goes to the loudspeaker or the earpiece.
 */
package com.seldavel.caiyiquan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.Temp;
import com.seldavel.caiyiquan.activity.LocalVideoActivity;
import com.seldavel.caiyiquan.activity.ScanPhotoActivity;
import com.seldavel.caiyiquan.helper.NewsTimeHelper;
import com.seldavel.caiyiquan.helper.SetupVedioImgHelper;
import com.seldavel.caiyiquan.model.FriendNewsItem;
import com.seldavel.caiyiquan.utils.FaceConversionUtil;
import com.seldavel.caiyiquan.utils.Player;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.CommonAdapter;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.base.ViewHolder;
import com.jallevel.baselib.config.GlideCircleTransform;
import com.jallevel.baselib.utils.LogUtil;
import com.jallevel.baselib.utils.StringUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Relies on CommonAdapter to inflate the row layout and call convert once per bind with the
 * recycled ViewHolder.
 */
public class FriendNewsListAdapter extends CommonAdapter<FriendNewsItem> {

    /**
     * A single instance serves every audio row, so play and pause in any row act on the same
     * player.
     */
    Player player;
    /**
     * Used by the speaker and receiver switch methods at the end of the class to change the
     * routing mode and the speakerphone flag.
     */
    private AudioManager audioManager;  //音频服务


    /**
     * 折叠展开效果逻辑
     */
    //最大内容行数
    private final int MAX_LINE_COUNT = 6;
    //未知状态
    private final int STATE_UNKNOW = -1;
    //不需要展开
    private final int STATE_NOT_OVERFLOW = 1;
    //折叠状态
    private final int STATE_COLLAPSED = 5;
    //展开状态
    private final int STATE_EXPANDED = 6;
    //条目折叠状态List
    private SparseArray<Integer> mTextStateList;

    /**
     * Exposes the per-position fold states. Keys are adapter positions, not post ids, so if items
     * are inserted or reordered, a saved state applies to whatever post now sits at that position.
     */
    public SparseArray<Integer> getMTextStateList() {
        return mTextStateList;
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * Builds the empty fold map and the shared player, then fetches the audio service.
     */
    public FriendNewsListAdapter(Context context, List<FriendNewsItem> datas) {
        super(context, R.layout.item_friend_news, datas);
        mTextStateList = new SparseArray<>();
        player = new Player();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Must run after audioManager is assigned. It leaves the flag false, meaning speaker, even
        // though the field initializer sets it to true.
        changeToSpeaker();
    }

    @Override
    protected void convert(ViewHolder holder, FriendNewsItem friendNewsItem, int position) {

        final int position1 = position;
        // The default of -1 equals STATE_UNKNOW, so a position bound for the first time takes the
        // measuring branch.
        int state = mTextStateList.get(position, -1);
        final TextView tvBlog = (TextView) holder.getView(R.id.tvBlog);
        final TextView tv_expand_or_collapse = (TextView) holder.getView(R.id.tv_expand_or_collapse);
        if (state == STATE_UNKNOW) {

            // The line count is only known once the TextView has been laid out with the new text,
            // so measuring is done just before the first draw.
            tvBlog.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {

                    //重绘是把原来的 OnPreDrawListener remove 掉，不然下次又走不到这里了
                    tvBlog.getViewTreeObserver().removeOnPreDrawListener(this);
                    //获取 textview 文本行数
                    if (tvBlog.getLineCount() > MAX_LINE_COUNT) {
                        //代表文本超过6行
                        tvBlog.setMaxLines(MAX_LINE_COUNT);
                        tv_expand_or_collapse.setVisibility(View.VISIBLE);
                        tv_expand_or_collapse.setText("全文");
                        // The result is stored by position, so later binds of this row skip
                        // measuring and use the switch below.
                        mTextStateList.put(position1, STATE_COLLAPSED);
                    } else {
                        tv_expand_or_collapse.setVisibility(View.GONE);
                        mTextStateList.put(position1, STATE_NOT_OVERFLOW);
                    }
                    // Returning true lets this frame draw with the max-lines value just chosen.
                    return true;
                }
            });
            //设置文本内容
            tvBlog.setMaxLines(Integer.MAX_VALUE);
            // Emoticon codes in the post text are turned into image spans before display, so line
            // counting sees the rendered text.
            SpannableString spannableString = FaceConversionUtil.getInstace().getExpressionString(mContext, friendNewsItem.getBlog());
            tvBlog.setText(spannableString);
        } else {
            // Restores the saved state without measuring. Values outside the three cases leave the
            // views as the recycled row had them.
            switch (state) {
                case STATE_NOT_OVERFLOW:
                    //隐藏 全文
                    tv_expand_or_collapse.setVisibility(View.GONE);
                    break;
                case STATE_COLLAPSED:
                    //设置最大行数 6
                    tvBlog.setMaxLines(MAX_LINE_COUNT);
                    //显示 全文
                    tv_expand_or_collapse.setVisibility(View.VISIBLE);
                    tv_expand_or_collapse.setText("全文");
                    break;
                case STATE_EXPANDED:
                    //设置内容为整个文本
                    tvBlog.setMaxLines(Integer.MAX_VALUE);
                    //显示 收起
                    tv_expand_or_collapse.setVisibility(View.VISIBLE);
                    tv_expand_or_collapse.setText("收起");
                    break;
            }

            SpannableString spannableString = FaceConversionUtil.getInstace().getExpressionString(mContext, friendNewsItem.getBlog());
            tvBlog.setText(spannableString);
        }
        // The click reads the stored state at click time. A non-overflowing or still-unmeasured
        // row is in neither toggled state, so the click does nothing.
        tv_expand_or_collapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                int state = mTextStateList.get(position1, -1);
                // Collapsed becomes expanded, and expanded becomes collapsed. The map is updated
                // so a rebind after scrolling shows the same state.
                if (state == STATE_COLLAPSED) {
                    //设置内容为整个文本
                    tvBlog.setMaxLines(Integer.MAX_VALUE);
                    //设置 收起
                    tv_expand_or_collapse.setText("收起");
                    //保存当前点击 条目的状态
                    mTextStateList.put(position1, STATE_EXPANDED);
                } else if (state == STATE_EXPANDED) {
                    //设置最大行数 6
                    tvBlog.setMaxLines(MAX_LINE_COUNT);
                    tv_expand_or_collapse.setText("全文");
                    mTextStateList.put(position1, STATE_COLLAPSED);
                }

            }

        });
        //设置头像
        ImageView imgHead = (ImageView) holder.getView(R.id.imgHead);
        // The avatar is loaded from the photo id through Api.getPic and cropped to a circle. A
        // tenth-size thumbnail request shows first, and the default head icon is the placeholder.
        Glide.with(mContext).load(Api.getPic(friendNewsItem.getPhotoID()))
                .bitmapTransform(new GlideCircleTransform(mContext))
                .thumbnail(0.1f).placeholder(R.mipmap.icon_head).dontAnimate().into(imgHead);
        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each callback is null-checked, so a tap does nothing until the host registers
                // the matching listener.
                if (onClickAvatarListener != null) {
                    onClickAvatarListener.clickAvatar(friendNewsItem);
                }
            }
        });

        //设置名字
        holder.setText(R.id.tvName, friendNewsItem.getUserNickName());

        //设置时间
        try {
            // If the creation time cannot be formatted, the catch shows a fixed fallback label so
            // the row still binds.
            String ti = NewsTimeHelper.timeLogic(friendNewsItem.getCreationTime());
            holder.setText(R.id.tvTime, ti);
        } catch (Exception e) {
            holder.setText(R.id.tvTime, "分钟");
        }

        //设置位置
        TextView tvAddress = (TextView) holder.getView(R.id.tvAddress);
        // The address row is hidden when the address is empty or, after trimming, equals the "do
        // not show address" sentinel text. For example, the sentinel with surrounding spaces is
        // also hidden.
        if (StringUtil.isEmpty(friendNewsItem.getAddress()) ||
                friendNewsItem.getAddress().trim().toString().equals("不显示地址")) {
            tvAddress.setVisibility(View.GONE);
        } else {
            tvAddress.setVisibility(View.VISIBLE);
            holder.setText(R.id.tvAddress, friendNewsItem.getAddress());
        }

        //获取数据
        final GridView gridView = (GridView) holder.getView(R.id.picGridView);
        // The PhotoUrl field holds comma-separated media ids for images, audio and video alike.
        // The type id below decides how it is read.
        String PhotoIds = friendNewsItem.getPhotoUrl();
        holder.setText(R.id.tvDianzhan, friendNewsItem.getUpVoteCount());
        holder.setText(R.id.tvReview, friendNewsItem.getDiscussCount());
        holder.setText(R.id.tvZhuangFa, friendNewsItem.getForwardCount());

        /** 关注 */
        if (friendNewsItem.getIsFocus().equals("1")) {
            holder.setText(R.id.tvFocus, "已关注");
        } else {
            holder.setText(R.id.tvFocus, "关注");
        }

        /** 点赞 */
        TextView tvDianZhan = (TextView) holder.getView(R.id.tvDianzhan);
        // Again only "1" marks the post as liked, which picks the green icon and accent colour.
        if (friendNewsItem.getISUpVotes().equals("1")) {
            Drawable nav_up = mContext.getResources().getDrawable(R.mipmap.c19_ico_good_green);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // intrinsic minimum size first. Without this the icon has zero size.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tvDianZhan.setCompoundDrawables(nav_up, null, null, null);
            tvDianZhan.setTextColor(Color.parseColor("#abcd05"));
        } else {
            Drawable nav_up = mContext.getResources().getDrawable(R.mipmap.c19_ico_good);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tvDianZhan.setCompoundDrawables(nav_up, null, null, null);
            tvDianZhan.setTextColor(mContext.getResources().getColor(R.color.txtColorBlack));
        }

        //关注
        RelativeLayout followLayout = (RelativeLayout) holder.getView(R.id.followLayout);
        followLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onFollowListener != null) {
                    onFollowListener.follow(friendNewsItem);
                }
            }
        });
        //点赞
        holder.setOnClickListener(R.id.tvDianzhan, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDianZhanListener != null) {
                    onDianZhanListener.dianzhan(friendNewsItem);
                }
            }
        });
        //评论
        holder.setOnClickListener(R.id.tvReview, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onReviewListener != null) {
                    onReviewListener.review(friendNewsItem);
                }
            }
        });
        //转发
        holder.setOnClickListener(R.id.tvZhuangFa, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onZhuanFaListener != null) {
                    onZhuanFaListener.zhuanfa(friendNewsItem);
                }
            }
        });
        //视频
        RelativeLayout vedioLayout = (RelativeLayout) holder.getView(R.id.vedioLayout);
        //音频
        RelativeLayout voiceLayout = (RelativeLayout) holder.getView(R.id.voiceLayout);

        ImageView imgVideo = (ImageView) holder.getView(R.id.imgVideo);
        TextView tvSecond = (TextView) holder.getView(R.id.tvSecond);


        ProgressBar progressBar = (ProgressBar) holder.getView(R.id.voiceProgressbar);
        //动态类型
        String typeId = friendNewsItem.getTypeID();
        // Type 0 is text only, 1 is text with pictures, 2 is audio and 3 is video. Every branch
        // sets each media section's visibility so a recycled row shows none of another post's
        // media, but an unlisted type id changes none of them.
        if (typeId.equals("0")) {

            //纯文本
            vedioLayout.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
        } else if (typeId.equals("1")) {

            //文本+图片
            vedioLayout.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.GONE);
            // Presence is checked on the full-size list, but the grid is filled from the thumbnail
            // list. Both lists are split on commas and are matched by index.
            if (!StringUtil.isEmpty(PhotoIds)) {

                String PhotoIdss = friendNewsItem.getPhotoMinUrl();//缩略图
                final String PhotoIdBigss = friendNewsItem.getPhotoUrl();//原始图

                final String[] strings = PhotoIdss.split(",");
                final String[] stringsBigs = PhotoIdBigss.split(",");

                if (strings != null && strings.length > 0) {
                    gridView.setVisibility(View.VISIBLE);
                    FriendNewsGridAdapter adapter = new FriendNewsGridAdapter();
                    adapter.initData(strings);
                    gridView.setAdapter(adapter);
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // The two arrays are handed over through static fields on Temp before
                            // the viewer starts. The "index" extra selects which picture opens
                            // first, e.g. tapping the third cell passes 2.
                            Temp.tmpUrl = strings;
                            Temp.tmpBitUrl = stringsBigs;
                            Intent intent = new Intent(mContext, ScanPhotoActivity.class);
                            intent.putExtra("index", i);
                            mContext.startActivity(intent);
                        }
                    });
                }
            } else {
                gridView.setVisibility(View.GONE);
            }

        } else if (typeId.equals("2")) {
            //音频
            vedioLayout.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
            if (!StringUtil.isEmpty(PhotoIds)) {
                voiceLayout.setVisibility(View.VISIBLE);
                // Only the first comma-separated id is used as the audio source.
                String[] strings = PhotoIds.split(",");
                if (strings != null && strings.length > 0) {
                    final String url = Api.getPic(strings[0]);
                    LogUtil.e("tag", "音频地址--" + url);


                    // An empty seconds field starts a background metadata fetch, which stores the
                    // result back on the item. Later binds then show the cached value, e.g. "12"
                    // shows as "12s".
                    if (StringUtil.isEmpty(friendNewsItem.getSecond())) {

                        try {
                            getRingDuring(mContext, url, friendNewsItem, tvSecond);
                        } catch (Exception e) {
                            tvSecond.setText("0s");
                        }

                    } else {
                        tvSecond.setText(friendNewsItem.getSecond() + "s");
                    }

                    final ImageView imgVoice = (ImageView) holder.getView(R.id.imgVoice);
                    /**
                     * 切换 声音输出设备
                     */
                    voiceLayout.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            if (ting) {
                                changeToSpeaker();
                                Toast.makeText(mContext, "切换到扬声器", Toast.LENGTH_SHORT).show();
                            } else {
                                changeToReceiver();
                                Toast.makeText(mContext, "切换到听筒", Toast.LENGTH_SHORT).show();
                            }
                            return true;
                        }
                    });

                    voiceLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!StringUtil.checkVoiceUrl(url)) {
                                Toast.makeText(mContext, "无效音频", Toast.LENGTH_SHORT).show();
                            } else {
                                // Any URL containing "caf" anywhere, not only as an extension, is
                                // refused with an unsupported-format toast before the player is
                                // touched.
                                if(url.contains("caf")){
                                    Toast.makeText(mContext, "不支持格式", Toast.LENGTH_SHORT).show();
                                }else{
                                    // Because the player is shared, a tap in any audio row while
                                    // something is playing takes the pause branch. The icon only
                                    // changes in the tapped row.
                                    if (player.isPlay()) {
                                        player.pause();
                                        imgVoice.setImageResource(R.mipmap.icon_voice_stop);
                                    } else {
                                        player.playUrl(url, imgVoice, progressBar);
                                        imgVoice.setImageResource(R.mipmap.icon_voice_play);
                                    }
                                }

                            }
                        }
                    });
                }
            }

        } else if (typeId.equals("3")) {

            //视频
            vedioLayout.setVisibility(View.VISIBLE);
            voiceLayout.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
            //是否外链
            if (!StringUtil.isEmpty(friendNewsItem.getLink())) {

                final String u = friendNewsItem.getLink().trim();
                imgVideo.setBackgroundColor(mContext.getResources().getColor(R.color.txtColorBlack));
                imgVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(u);
                        intent.setData(content_url);
                        mContext.startActivity(intent);
                    }
                });

            } else {


                //播放地址
                String url = "";
                // If PhotoIds is null or the lookup fails, the empty catch leaves url as "". The
                // click handler's URL check then decides whether it can play.
                try {
                    url = Api.getPic(PhotoIds.split(",")[0]);
                } catch (Exception e) {

                }
                LogUtil.e("tag", "视频地址--" + url);


                final String urll = url;

                imgVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // An invalid URL shows a toast. A valid one is passed to
                        // LocalVideoActivity as the "path" extra.
                        if (!StringUtil.checkVideoUrl(urll)) {
                            Toast.makeText(mContext, "无效视频", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(mContext, LocalVideoActivity.class);
                            //视频地址
                            intent.putExtra("path", urll);
                            mContext.startActivity(intent);
                        }
                    }
                });

                try {

                    // The thumbnail for imgVideo is built by SetupVedioImgHelper from the same
                    // URL. Any exception from creating or starting it is logged and does not stop
                    // the bind.
                    SetupVedioImgHelper helper = new SetupVedioImgHelper(mContext, imgVideo, urll);
                    helper.execute(1000);

                } catch (Exception e) {
                    LogUtil.e("设置视频图片失败");
                }

            }


        }

    }

    /**
     * 关注接口
     */
    public interface OnFollowListener {
        void follow(FriendNewsItem friendNewsItem);
    }

    /**
     * Holds the follow callback. Like the other four listener fields, it stays null until its
     * setter is called, and convert checks for null before each call.
     */
    OnFollowListener onFollowListener;

    public void setOnFollowListener(OnFollowListener onFollowListener) {
        this.onFollowListener = onFollowListener;
    }

    /**
     * 点赞接口
     */
    public interface OnDianZhanListener {
        void dianzhan(FriendNewsItem friendNewsItem);
    }

    /**
     * Holds the like callback, fired by taps on the like counter.
     */
    OnDianZhanListener onDianZhanListener;

    public void setOnDianZhanListener(OnDianZhanListener onDianZhanListener) {
        this.onDianZhanListener = onDianZhanListener;
    }

    /**
     * 评论接口
     */


    public interface OnReviewListener {
        void review(FriendNewsItem friendNewsItem);
    }

    /**
     * Holds the comment callback, fired by taps on the comment counter.
     */
    OnReviewListener onReviewListener;

    public void setOnReviewListener(OnReviewListener onReviewListener) {
        this.onReviewListener = onReviewListener;
    }

    /**
     * 转发接口
     */
    public interface OnZhuanFaListener {
        void zhuanfa(FriendNewsItem friendNewsItem);
    }

    /**
     * Holds the share callback, fired by taps on the share counter.
     */
    OnZhuanFaListener onZhuanFaListener;

    public void setOnZhuanFaListener(OnZhuanFaListener onZhuanFaListener) {

        this.onZhuanFaListener = onZhuanFaListener;
    }

    /**
     * 点击头像接口
     */
    public interface OnClickAvatarListener {
        void clickAvatar(FriendNewsItem friendNewsItem);
    }

    /**
     * Holds the avatar callback, fired by taps on the round head image.
     */
    OnClickAvatarListener onClickAvatarListener;

    public void setOnClickAvatarListener(OnClickAvatarListener onClickAvatarListener) {
        this.onClickAvatarListener = onClickAvatarListener;
    }

    /**
     * 后台获取网络音频时长，写入条目并显示
     */
    public static void getRingDuring(final Context context, final String mUri, final FriendNewsItem friendNewsItem, final TextView second) {

        // Each call starts its own thread. The context must be an Activity, because the result is
        // posted back with runOnUiThread after a cast.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String duration = null;
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    if (mUri != null) {
                        HashMap<String, String> headers = null;
                        if (headers == null) {
                            headers = new HashMap<String, String>();
                            // The remote request is sent with a fixed browser-style User-Agent
                            // header.
                            headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                        }
                        // With a URL and headers, MediaMetadataRetriever reads the metadata over
                        // the network, which is why this runs off the main thread.
                        mmr.setDataSource(mUri, headers);
                    }
                    // The duration comes back as a string of milliseconds, or null if unknown. Any
                    // exception leaves it null.
                    duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                } catch (Exception ex) {
                } finally {
                    // Release runs in finally so the retriever is freed whether or not the read
                    // worked.
                    try { mmr.release(); } catch (Exception e) { } // SDK 29+ declares IOException
                }
                if (duration != null && !duration.equals("")) {

                    // Milliseconds become whole seconds by integer division, e.g. "4500" becomes
                    // 4500 / 1000 = 4, stored as "4".
                    friendNewsItem.setSecond(Integer.valueOf(duration) / 1000 + "");

                } else {

                    // An empty value is stored on failure, so the next bind of this item tries the
                    // fetch again.
                    friendNewsItem.setSecond("");
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (StringUtil.isEmpty(friendNewsItem.getSecond())) {
                            second.setText("0s");
                        } else {
                            second.setText(friendNewsItem.getSecond() + "s");
                        }
                    }
                });
            }
        }).start();
    }

    //----------------------------------听筒和扬声器切换

    private Boolean ting = true;    //状态值，false 表示扬声器，true表示听筒


    /**
     * Normal mode with speakerphone on sends playback to the loudspeaker. It also sets the flag to
     * false, which the long-press handler reads.
     */
    public void changeToSpeaker() {
        ting = false;
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
    }

    /**
     * Only turns the speakerphone off. It leaves the audio mode and the flag as they were.
     */
    public void changeToHeadset() {
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * The earpiece is chosen by turning the speakerphone off and using a call-style mode:
     * MODE_IN_COMMUNICATION on API 11 and above, MODE_IN_CALL below. It sets the flag to true.
     */
    public void changeToReceiver() {
        ting = true;
        audioManager.setSpeakerphoneOn(false);
        if (Build.VERSION.SDK_INT >= 11) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

}
