/*
 * Binds friend news posts to rows of the item_friend_news layout. Each row shows the avatar, the
 * adapter-wide nickname, the time, the address, the counts and the like styling, plus a body text
 * that collapses to six lines behind a toggle. The type ID then picks the extra content: nothing,
 * a photo grid that opens ScanPhotoActivity, a voice clip played through one shared Player, or a
 * video tile that opens a link or LocalVideoActivity. Expand state is kept per position in
 * mTextStateList between binds, and the delete, like, review and forward taps go to listeners set
 * by the caller. An AudioManager switches playback between speaker and earpiece, and getRingDuring
 * reads missing clip lengths on a background thread.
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

public class MyFriendNewsListAdapter extends CommonAdapter<FriendNewsItem> {
    /**
     * A single Player serves every voice row, so a row's click handler sees playback that another
     * row started.
     */
    final Player player;
    /**
     * These four listeners may stay null; each click handler checks for null first, so a tap with
     * no listener set does nothing.
     */
    OnFollowListener onFollowListener;
    OnDianZhanListener onDianZhanListener;
    OnReviewListener onReviewListener;
    OnZhuanFaListener onZhuanFaListener;

    /**
     * Set to false by changeToSpeaker and true by changeToReceiver, and read by the voice
     * long-press to decide which way to switch. The constructor calls changeToSpeaker, so it is
     * false once construction ends.
     */
    private Boolean ting = true; // 是否使用听筒
    private AudioManager audioManager;
    /**
     * Read on every bind, so a change only affects rows bound after it.
     */
    private Boolean hideDeleteButton = false;// 是否隐藏删除按键，默认不隐藏

    /**
     * Shown as the name on every row; there is no per-item name, and the default is empty text.
     */
    private String nickname = "";

    /**
     * Creating the adapter already changes device audio routing, because changeToSpeaker sets
     * normal mode and turns the speakerphone on.
     */
    public MyFriendNewsListAdapter(Context context, List<FriendNewsItem> datas) {
        super(context, R.layout.item_friend_news, datas);
        player = new Player();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        changeToSpeaker();
    }

    public Player getPlayer() {
        return player;
    }

    public void setHideDeleteButton(Boolean flag) {
        hideDeleteButton = flag;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * A body that lays out to more lines than this is collapsed: 7 lines become 6 with "全文" shown,
     * while exactly 6 counts as not overflowing.
     */
    private final int MAX_LINE_COUNT = 6;// 最大显示行数  

    /**
     * These values are only compared for equality. STATE_UNKNOW is also the default that
     * mTextStateList.get returns for a position that has never been measured.
     */
    private final int STATE_UNKNOW = -1;
    private final int STATE_NOT_OVERFLOW = 1;
    private final int STATE_COLLAPSED = 5;
    private final int STATE_EXPANDED = 6;

    /**
     * Keyed by the position passed to convert. An entry is written after the first measurement and
     * again on each toggle.
     */
    private SparseArray<Integer> mTextStateList = new SparseArray<>();// 管理TextView展开收起的状态 

    /**
     * Binds one item to its row. Expand state comes first, then the header, counts and like style,
     * then the type-specific media, each click handler capturing this item and position.
     */
    @Override
    protected void convert(final ViewHolder holder, final FriendNewsItem friendNewsItem, final int position) {
        // An unknown state means this position has never been laid out, so its line count still
        // has to be measured.
        int state = mTextStateList.get(position, STATE_UNKNOW);
        final TextView tvBlog = (TextView) holder.getView(R.id.tvBlog);
        final TextView tv_expand_or_collapse = (TextView) holder.getView(R.id.tv_expand_or_collapse);
        if (state == STATE_UNKNOW) {
            // The line count is only known after layout, so it is read in a pre-draw callback.
            // Returning true lets the pending draw go ahead with the new max lines.
            tvBlog.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removing the listener first makes the measurement run once per bind, not on
                    // every frame.
                    tvBlog.getViewTreeObserver().removeOnPreDrawListener(this);
                    // 如果内容显示的行数超过了最大显示行数
                    if (tvBlog.getLineCount() > MAX_LINE_COUNT) {
                        tvBlog.setMaxLines(MAX_LINE_COUNT);
                        tv_expand_or_collapse.setVisibility(View.VISIBLE);
                        tv_expand_or_collapse.setText("全文");

                        // Storing the result lets later binds of this position skip measuring and
                        // use the switch below.
                        mTextStateList.put(position, STATE_COLLAPSED);
                    } else {
                        tv_expand_or_collapse.setVisibility(View.GONE);
                        mTextStateList.put(position, STATE_NOT_OVERFLOW);
                    }

                    return true;
                }
            });
            // 先重置成默认的最大行数，以便预绘制时得到实际行数
            tvBlog.setMaxLines(Integer.MAX_VALUE);
            // The listener is registered and the max lines lifted before the text is set, so the
            // pre-draw sees the full line count of this text.
            SpannableString spannableString = FaceConversionUtil.getInstace().getExpressionString(mContext, friendNewsItem.getBlog());
            tvBlog.setText(spannableString);
        } else {
            // A known state is applied directly without measuring; the text is still set because
            // the row view may hold another item's text.
            switch (state) {
                case STATE_NOT_OVERFLOW:// 内容未超过最大限制行数  
                    tv_expand_or_collapse.setVisibility(View.GONE);
                    break;
                case STATE_COLLAPSED:// 收起状态  
                    tvBlog.setMaxLines(MAX_LINE_COUNT);
                    tv_expand_or_collapse.setVisibility(View.VISIBLE);
                    tv_expand_or_collapse.setText("全文");
                    break;
                case STATE_EXPANDED:// 展开状态  
                    tvBlog.setMaxLines(Integer.MAX_VALUE);
                    tv_expand_or_collapse.setVisibility(View.VISIBLE);
                    tv_expand_or_collapse.setText("收起");
                    break;
                default:
                    break;
            }
            SpannableString spannableString = FaceConversionUtil.getInstace().getExpressionString(mContext, friendNewsItem.getBlog());
            tvBlog.setText(spannableString);
        }

        // 全文和收起只需设置一个点击事件即可  
        tv_expand_or_collapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read again at tap time instead of captured, because earlier taps
                // change it. Collapsed becomes expanded with "收起", and expanded becomes collapsed
                // with "全文"; any other state ignores the tap.
                int state = mTextStateList.get(position, STATE_UNKNOW);
                if (state == STATE_COLLAPSED) {
                    tvBlog.setMaxLines(Integer.MAX_VALUE);
                    tv_expand_or_collapse.setText("收起");
                    mTextStateList.put(position, STATE_EXPANDED);
                } else if (state == STATE_EXPANDED) {
                    tvBlog.setMaxLines(MAX_LINE_COUNT);
                    tv_expand_or_collapse.setText("全文");
                    mTextStateList.put(position, STATE_COLLAPSED);
                }
            }
        });

        final RelativeLayout followLayout = (RelativeLayout) holder.getView(R.id.followLayout);
        // Both branches set visibility, so the layout does not keep the setting from the item
        // bound to this row before.
        if (hideDeleteButton) {
            followLayout.setVisibility(View.GONE);
        } else {
            followLayout.setVisibility(View.VISIBLE);
        }
        // The follow area always reads "删除", and its tap goes to onFollowListener.
        holder.setText(R.id.tvFocus, "删除");
        final ImageView imgHead = (ImageView) holder.getView(R.id.imgHead);
        // The avatar ID is turned into a URL by Api.getPic, then loaded circle-cropped with a
        // default head placeholder.
        Glide.with(mContext).load(Api.getPic(friendNewsItem.getAvatar()))
                .bitmapTransform(new GlideCircleTransform(mContext))
                .placeholder(R.mipmap.icon_head)
                .dontAnimate()
                .into(imgHead);
        holder.setText(R.id.tvName, nickname);
        // Any exception from timeLogic falls back to the fixed text "分钟".
        try {
            String ti = NewsTimeHelper.timeLogic(friendNewsItem.getCreationTime());
            holder.setText(R.id.tvTime, ti);
        } catch (Exception e) {
            holder.setText(R.id.tvTime, "分钟");
        }

        TextView tvAddress = (TextView) holder.getView(R.id.tvAddress);
        // The address is hidden when it is empty, or when its trimmed text equals the marker
        // "不显示地址".
        if (StringUtil.isEmpty(friendNewsItem.getAddress())
                || friendNewsItem.getAddress().trim().toString().equals("不显示地址")) {
            tvAddress.setVisibility(View.GONE);
        } else {
            tvAddress.setVisibility(View.VISIBLE);
            holder.setText(R.id.tvAddress, friendNewsItem.getAddress());
        }

        final GridView gridView = (GridView) holder.getView(R.id.picGridView);
        final String PhotoIds = friendNewsItem.getPhotoUrl();
        holder.setText(R.id.tvDianzhan, friendNewsItem.getUpVoteCount());
        holder.setText(R.id.tvReview, friendNewsItem.getDiscussCount());
        holder.setText(R.id.tvZhuangFa, friendNewsItem.getForwardCount());


        TextView tvDianZhan = (TextView) holder.getView(R.id.tvDianzhan);
        // A value of "1" gives the green icon and color, and anything else gives the plain icon.
        // Bounds are set first because setCompoundDrawables draws a drawable at its own bounds.
        if (friendNewsItem.getISUpVotes().equals("1")) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.c19_ico_good_green);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvDianZhan.setCompoundDrawables(drawable, null, null, null);
            tvDianZhan.setTextColor(Color.parseColor("#abcd05"));
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.c19_ico_good);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvDianZhan.setCompoundDrawables(drawable, null, null, null);
            tvDianZhan.setTextColor(mContext.getResources().getColor(R.color.txtColorBlack));
        }

        // This handler and the three below each pass the bound item, not a position, to their
        // listener.
        followLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onFollowListener != null) {
                    onFollowListener.follow(friendNewsItem);
                }
            }
        });

        holder.setOnClickListener(R.id.tvDianzhan, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDianZhanListener != null) {
                    onDianZhanListener.dianzhan(friendNewsItem);
                }
            }
        });

        holder.setOnClickListener(R.id.tvReview, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onReviewListener != null) {
                    onReviewListener.review(friendNewsItem);
                }
            }
        });

        holder.setOnClickListener(R.id.tvZhuangFa, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onZhuanFaListener != null) {
                    onZhuanFaListener.zhuanfa(friendNewsItem);
                }
            }
        });

        final TextView tvSecond = (TextView) holder.getView(R.id.tvSecond);
        final RelativeLayout vedioLayout = (RelativeLayout) holder.getView(R.id.vedioLayout);
        final RelativeLayout voiceLayout = (RelativeLayout) holder.getView(R.id.voiceLayout);
        final ProgressBar progressBar = (ProgressBar) holder.getView(R.id.voiceProgressbar);
        final ImageView imgVideo = (ImageView) holder.getView(R.id.imgVideo);

        // The type codes are "0" for text only, "1" for photos, "2" for voice and "3" for video.
        // Each branch sets the visibility of the three media areas.
        String typeId = friendNewsItem.getTypeID();
        if (typeId.equals("0")) {
            vedioLayout.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
        } else if (typeId.equals("1")) {
            vedioLayout.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.GONE);
            // PhotoUrl only decides whether photos exist. The grid shows the split PhotoMinUrl
            // entries, and both lists are handed to the viewer.
            if (!StringUtil.isEmpty(PhotoIds)) {
                String PhotoIdss = friendNewsItem.getPhotoMinUrl();
                String PhotoIdBigss = friendNewsItem.getPhotoUrl();
                final String[] strings = PhotoIdss.split(",");
                final String[] stringsBigs = PhotoIdBigss.split(",");
                if (strings != null && strings.length > 0) {
                    gridView.setVisibility(View.VISIBLE);
                    // A fresh grid adapter is made on each bind with this item's thumbnails.
                    FriendNewsGridAdapter adapter = new FriendNewsGridAdapter();
                    adapter.initData(strings);
                    gridView.setAdapter(adapter);
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                            // The URL arrays reach the viewer through the static Temp fields; only
                            // the tapped index travels as an intent extra.
                            Temp.tmpUrl = strings;
                            Temp.tmpBitUrl = stringsBigs;
                            Intent intent = new Intent(mContext, ScanPhotoActivity.class);
                            intent.putExtra("index", index);
                            mContext.startActivity(intent);
                        }
                    });
                }
            } else {
                gridView.setVisibility(View.GONE);
            }
        } else if (typeId.equals("2")) {
            vedioLayout.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
            if (!StringUtil.isEmpty(PhotoIds)) {
                voiceLayout.setVisibility(View.VISIBLE);
                // Only the first comma-separated entry is used as the clip, resolved through
                // Api.getPic.
                String[] strings = PhotoIds.split(",");
                if (strings != null && strings.length > 0) {
                    final String url = Api.getPic(strings[0]);
                    LogUtil.e("tag", "音频地址--" + url);

                    // With no stored length, getRingDuring fetches it in the background and writes
                    // it back into the item, so later binds take the else branch. This try only
                    // guards starting the thread.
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
                    voiceLayout.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // The long press flips routing, earpiece to speaker or speaker to
                            // earpiece, and returning true consumes it so no click follows.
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
                            // Checks run in order: URL validity, then a URL containing "caf" is
                            // refused, then play or pause. For example, a ".../a.caf" address
                            // shows "不支持格式".
                            if (!StringUtil.checkVoiceUrl(url)) {
                                Toast.makeText(mContext, "无效音频", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (url.contains("caf")) {
                                Toast.makeText(mContext, "不支持格式", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Because the Player is shared, a playing clip from any row is paused
                            // here instead of starting this row's clip.
                            if (player.isPlay()) {
                                player.pause();
                                imgVoice.setImageResource(R.mipmap.icon_voice_stop);
                            } else {
                                player.playUrl(url, imgVoice, progressBar);
                                imgVoice.setImageResource(R.mipmap.icon_voice_play);
                            }
                        }
                    });
                }
            }
        } else if (typeId.equals("3")) {
            vedioLayout.setVisibility(View.VISIBLE);
            voiceLayout.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);

            String url = "";
            // A non-empty link makes the tile open the trimmed address with ACTION_VIEW, with no
            // thumbnail. Otherwise the first PhotoUrl entry is used as a local video path.
            if (!StringUtil.isEmpty(friendNewsItem.getLink())) {
                url = friendNewsItem.getLink();
                imgVideo.setBackgroundColor(mContext.getResources().getColor(R.color.txtColorBlack));
                // 为分享的地址
                final String u = url.trim();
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
                try {
                    // If this fails, for example when PhotoIds is null, url stays empty and is
                    // then refused by checkVideoUrl at tap time.
                    url = Api.getPic(PhotoIds.split(",")[0]);
                } catch (Exception e) {

                }
                LogUtil.e("tag", "视频地址--" + url);
                final String urll = url;
                imgVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!StringUtil.checkVideoUrl(urll)) {
                            Toast.makeText(mContext, "无效视频", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent = new Intent(mContext, LocalVideoActivity.class);
                        intent.putExtra("path", urll);
                        mContext.startActivity(intent);
                    }
                });
                try {
                    // Thumbnail setup is delegated to SetupVedioImgHelper; any exception is logged
                    // and binding carries on.
                    SetupVedioImgHelper helper = new SetupVedioImgHelper(mContext, imgVideo, urll);
                    helper.execute(1000);
                } catch (Exception e) {
                    LogUtil.e("设置视频图片失败");
                }
            }
        }
    }

    /**
     * Each setter replaces the previous listener, and passing null turns the matching tap into a
     * no-op.
     */
    public void setOnFollowListener(OnFollowListener listener) {
        this.onFollowListener = listener;
    }

    public void setOnDianZhanListener(OnDianZhanListener listener) {
        this.onDianZhanListener = listener;
    }

    public void setOnReviewListener(OnReviewListener listener) {
        this.onReviewListener = listener;
    }

    public void setOnZhuanFaListener(OnZhuanFaListener listener) {
        this.onZhuanFaListener = listener;
    }

    /**
     * Each callback receives the FriendNewsItem of the row that was tapped.
     */
    public interface OnFollowListener {
        void follow(FriendNewsItem newsItem);
    }

    public interface OnDianZhanListener {
        void dianzhan(FriendNewsItem newsItem);
    }

    public interface OnReviewListener {
        void review(FriendNewsItem newsItem);
    }

    public interface OnZhuanFaListener {
        void zhuanfa(FriendNewsItem newsItem);
    }

    /**
     * Reads the clip's duration metadata on a new thread, sending a browser-style User-Agent
     * header. The milliseconds become whole seconds by integer division, e.g. "65432" gives 65 and
     * "65s". The context must be an Activity, because the text update is posted with
     * runOnUiThread.
     */
    public static void getRingDuring(final Context context, final String mUri, final FriendNewsItem friendNewsItem, final TextView second) {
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
                            headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                        }
                        mmr.setDataSource(mUri, headers);
                    }

                    // Any exception is swallowed and leaves duration null, which the check below
                    // turns into an empty stored length.
                    duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                } catch (Exception ex) {
                } finally {
                    try { mmr.release(); } catch (Exception e) { } // SDK 29+ declares IOException
                }

                if (duration == null || duration.equals("")) {
                    friendNewsItem.setSecond("");
                } else {
                    // Integer.valueOf throws on a non-numeric value, which would end this thread
                    // before the UI update.
                    friendNewsItem.setSecond(Integer.valueOf(duration) / 1000 + "");
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty length shows "0s", so a failed read still replaces the text.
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

    /**
     * Marks the earpiece as off, returns to normal mode and routes output to the speakerphone.
     */
    public void changeToSpeaker() {
        ting = false;
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
    }

    /**
     * Only turns the speakerphone off; the mode and the ting flag stay unchanged.
     */
    public void changeToHeadset() {
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * Turns the speakerphone off and switches to a voice mode, MODE_IN_COMMUNICATION on API 11 and
     * up or MODE_IN_CALL below, so sound goes to the earpiece.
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
