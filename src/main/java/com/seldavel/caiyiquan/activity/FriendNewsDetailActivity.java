/*
 * Shows one post from a friend feed, which can be text, images, audio, or a video or link,
 * together with its comment list. It also lets the user upvote, follow the author, share, comment
 * or reply. initialize reads the post ID from the intent and starts two independent requests: one
 * for the post, which is stored in detail and drawn by initData, and one for its comments, which
 * go to DiscussAdapter. Each action returns early until detail has loaded. A follow or upvote
 * success changes detail, posts it in a RefreshFriendNewsEvent and redraws through initData; a new
 * comment reloads the list and updates tvReview directly. Audio routing shares the ting flag and
 * audioManager, which initData sets.
 */
package com.seldavel.caiyiquan.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.Temp;
import com.seldavel.caiyiquan.Url;
import com.seldavel.caiyiquan.adapter.DiscussAdapter;
import com.seldavel.caiyiquan.adapter.FriendNewsGridAdapter;
import com.seldavel.caiyiquan.event.RefreshFriendNewsEvent;
import com.seldavel.caiyiquan.helper.ActivitySkipHelper;
import com.seldavel.caiyiquan.helper.NewsTimeHelper;
import com.seldavel.caiyiquan.helper.SetupVedioImgHelper;
import com.seldavel.caiyiquan.helper.ShareHelper;
import com.seldavel.caiyiquan.model.DiscussItem;
import com.seldavel.caiyiquan.model.FriendNewsItem;
import com.seldavel.caiyiquan.model.LoginData;
import com.seldavel.caiyiquan.utils.FaceConversionUtil;
import com.seldavel.caiyiquan.utils.Player;
import com.seldavel.caiyiquan.widget.ShowMoreTextView;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.config.GlideCircleTransform;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.LogUtil;
import com.jallevel.baselib.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FriendNewsDetailActivity extends BaseNoPresenterActivity {

    @Bind(R.id.imgHead)
    ImageView imgHead;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvBlog)
    TextView tvBlog;
    /**
     * Post ID taken from the intent's "id" extra and sent as BlogId for both the detail request
     * and the comment request.
     */
    private String BlogId = "";
    @Bind(R.id.picGridView)
    GridView picGridView;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvDianzhan)
    TextView tvDianzhan;
    @Bind(R.id.tvReview)
    TextView tvReview;
    @Bind(R.id.tvZhuangFa)
    TextView tvZhuangFa;
    @Bind(R.id.tvFocus)
    TextView tvFocus;
    @Bind(R.id.vedioLayout)
    RelativeLayout vedioLayout;
    @Bind(R.id.voiceLayout)
    RelativeLayout voiceLayout;
    @Bind(R.id.imgVideo)
    ImageView imgVideo;
    @Bind(R.id.imgVoice)
    ImageView imgVoice;
    @Bind(R.id.showMoreTxt)
    ShowMoreTextView showMoreTxt;
    /**
     * Null until GetDynamicDetail returns a non-empty list. The same object goes into every
     * RefreshFriendNewsEvent, so a receiver sees the changes made here.
     */
    private FriendNewsItem detail;
    @Bind(R.id.commentListview)
    ListView commentListview;

    /**
     * Created in initialize and re-created on a voice tap if it is null; stopped in onDestroy.
     */
    Player player;
    @Bind(R.id.etInput)
    EditText etInput;
    @Bind(R.id.btnSend)
    Button btnSend;
    @Bind(R.id.tvSecond)
    TextView tvSecond;
    @Bind(R.id.voiceProgressbar)
    ProgressBar voiceProgressbar;

    /**
     * Assigned in initData, not in initialize, so changeToSpeaker, changeToHeadset and
     * changeToReceiver depend on initData having run.
     */
    private AudioManager audioManager;

    DiscussAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_friend_news_detail;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("动态", true);
        // Must be read before getDetail and getDiscussList, because both send it.
        BlogId = getIntent().getStringExtra("id");
        player = new Player();
        getDetail();
        adapter = new DiscussAdapter();
        commentListview.setAdapter(adapter);
        // Tapping a commenter's avatar fetches that user's info, and getUserInfo then opens their
        // profile.
        adapter.setOnClickAvatarListener(new DiscussAdapter.OnClickAvatarListener() {
            @Override
            public void clickAvatar(DiscussItem item) {
                getUserInfo(item.getUID());
            }
        });
        getDiscussList(BlogId);
        commentListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped comment becomes the reply target for send, and the hint shows its
                // author's name; clickReview clears both.
                replyItem = (DiscussItem) adapter.getItem(position);
                etInput.setHint("回复" + replyItem.getUserName());
            }
        });
    }

    @OnClick(R.id.reviewLayout)
    void clickReview() {
        // Back to a top-level comment, so send will pass "0" as ToUID.
        replyItem = null;
        etInput.setHint("");
    }

    @OnClick(R.id.tvZhuangFa)
    void clickZhuanFa() {
        if (detail == null) {
            return;
        }
        // Shares the post text with the blog's share URL from Url.shareBlogUrl. The URL is passed
        // for two of showShare's parameters and the blog ID for the last.
        ShareHelper.showShare(mContext, "艺术论坛", detail.getBlog(), Url.shareBlogUrl(detail.getBlogId()), Url.shareBlogUrl(detail.getBlogId()), detail.getBlogId());
    }

    /**
     * Comment being replied to; null means a new top-level comment. A successful send does not
     * reset it, so later sends keep replying until clickReview or another row tap.
     */
    DiscussItem replyItem = null;

    @OnClick(R.id.btnSend)
    void send() {
        if (detail == null) {
            return;
        }
        String content = etInput.getText().toString();
        // Empty input shows a tip and sends nothing.
        if (StringUtil.isEmpty(content)) {
            showTips("请输入评论内容");
            return;
        }
        if (replyItem == null) {
            // Appending "" turns the user ID into a String, an idiom every handler here uses. With
            // no reply target, "0" goes as ToUID; otherwise the selected commenter's UID.
            AddBlogDiscuss(detail.getBlogId(), MyAPP.getInstance().getUserId_2() + "", "0", content);
        } else {
            AddBlogDiscuss(detail.getBlogId(), MyAPP.getInstance().getUserId_2() + "", replyItem.getUID(), content);
        }
    }

    @OnClick(R.id.followLayout)
    void clickFollowLayout() {
        if (detail == null) {
            return;
        }
        // Toggles on the server flag: "1" means the author is already followed, so the tap
        // unfollows; any other value follows.
        if (detail.getIsFocus().equals("1")) {
            removeFrimenFocus(MyAPP.getInstance().getUserId_2() + "", detail.getUserID());
        } else {
            followFriend(MyAPP.getInstance().getUserId_2() + "", detail.getUserID());
        }
    }

    @OnClick(R.id.tvDianzhan)
    void clickDianZhan() {
        if (detail == null) {
            return;
        }
        // Same toggle for upvotes: "1" cancels the upvote; anything else adds one.
        if (detail.getISUpVotes().equals("1")) {
            cancelDianZhan(detail.getBlogId(), MyAPP.getInstance().getUserId_2() + "");
        } else {
            dianzhanFriend(detail.getBlogId(), MyAPP.getInstance().getUserId_2() + "");
        }
    }

    //关注人
    private void followFriend(String UID, String ToUID) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UID", UID);
        param.put("ToUID", ToUID);
        // detail changes only in onSuccess, so a failed request leaves the screen as it was;
        // onFailure does nothing.
        executeBody(true, "AddArtUserFocus", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                detail.setIsFocus("1");
                RefreshFriendNewsEvent event = new RefreshFriendNewsEvent();
                event.setItem(detail);
                EventBus.getDefault().post(event);
                tvFocus.setText("已关注");
                // initData redraws everything from detail and writes tvFocus again. It also
                // re-attaches every listener and routes audio back to the speaker.
                initData(detail);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    public void removeFrimenFocus(String UID, String ToUID) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UID", UID);
        param.put("ToUID", ToUID);

        executeBody(true, "RemoveUserFocus", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                detail.setIsFocus("0");
                RefreshFriendNewsEvent event = new RefreshFriendNewsEvent();
                event.setItem(detail);
                EventBus.getDefault().post(event);
                tvFocus.setText("关注");
                initData(detail);
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    //点赞
    private void dianzhanFriend(String ArtBlogID, String UserID) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("ArtBlogID", ArtBlogID);
        param.put("UserID", UserID);
        executeBody(true, "AddBlogUpVote", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                // The count is stored as a string, so it is parsed, incremented and written back;
                // for example "4" becomes "5". The "1" flag makes initData draw the highlighted
                // icon and color.
                String count = detail.getUpVoteCount();
                int c = Integer.valueOf(count);
                c++;
                detail.setUpVoteCount(c + "");
                detail.setISUpVotes("1");
                RefreshFriendNewsEvent event = new RefreshFriendNewsEvent();
                event.setItem(detail);
                EventBus.getDefault().post(event);
                initData(detail);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    //取消点赞
    private void cancelDianZhan(String ArtBlogID, String UserID) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("ArtBlogID", ArtBlogID);
        param.put("UserID", UserID);
        executeBody(true, "RemoveBlogUpVote", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                String count = detail.getUpVoteCount();
                int c = Integer.valueOf(count);
                // Clamped so a count of "0" stays "0" instead of going to -1; "3" becomes "2".
                if (c > 0) {
                    c--;
                }
                detail.setUpVoteCount(c + "");
                detail.setISUpVotes("0");
                RefreshFriendNewsEvent event = new RefreshFriendNewsEvent();
                event.setItem(detail);
                EventBus.getDefault().post(event);
                initData(detail);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    private void getDetail() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("BlogId", BlogId);
        executeBody(true, "GetDynamicDetail", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                // Only the first item is used. A null or empty list shows a tip and leaves detail
                // null, so every action stays inactive.
                List<FriendNewsItem> friendNewsDetailList = object.getList(FriendNewsItem.class);
                if (friendNewsDetailList != null && friendNewsDetailList.size() > 0) {
                    detail = friendNewsDetailList.get(0);
                    initData(detail);
                } else {
                    showTips("获取动态失败");
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    private void getDiscussList(String blogId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("BlogId", blogId);
        executeBody(true, "GetBlogDiscussList", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                List<DiscussItem> discussItemList = object.getList(DiscussItem.class);
                // Replaces the adapter's contents with the fresh list. AddBlogDiscuss calls this
                // again after each posted comment.
                adapter.initData(discussItemList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * AddBlogDiscuss 增加日志评论
     **/
    public void AddBlogDiscuss(String ArtBlogID, String UID, String ToUID, String DisContent) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("ArtBlogID", ArtBlogID);
        param.put("UID", UID);
        param.put("ToUID", ToUID);
        param.put("DisContent", DisContent);
        executeBody(true, "AddBlogDiscuss", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                // Reloads the whole list from the server rather than inserting the new comment
                // locally.
                getDiscussList(ArtBlogID);
                String reviewNum = detail.getDiscussCount();
                // For example, "7" becomes "8" on both detail and tvReview. A count that does not
                // parse is shown unchanged.
                try {
                    Integer count = Integer.valueOf(reviewNum);
                    count = count + 1;
                    detail.setDiscussCount(count + "");
                    tvReview.setText(count + "");
                } catch (Exception e) {
                    tvReview.setText(detail.getDiscussCount());
                }
                RefreshFriendNewsEvent event = new RefreshFriendNewsEvent();
                event.setItem(detail);
                EventBus.getDefault().post(event);
                // The input is cleared only on success, so a failed post keeps the typed text.
                etInput.setText("");
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    //获取用户信息
    private void getUserInfo(final String userId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", userId);
        executeBody(true, "GetUserInfoMore", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                LoginData userInfo = object.getData(LoginData.class);
                // Navigation happens only when user data comes back, and the returned auth type is
                // passed to the profile screen helper.
                if (userInfo != null) {
                    ActivitySkipHelper.toUserDetailActivity(mContext, userId, userInfo.getAuthType());
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Writes every part of the post from the given item into the views. It runs after loading and
     * again after each follow or upvote change, so repeated calls must be fine: setters overwrite
     * values and setOnClickListener replaces earlier listeners.
     */
    private void initData(final FriendNewsItem detail) {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Each call gets the audio service again and forces speaker output, which also sets ting
        // to false. The voice long-press toggle starts from that state.
        changeToSpeaker();
        //头像和昵称的设置
        Glide.with(mContext).load(Api.getPic(detail.getPhotoID())).bitmapTransform(new GlideCircleTransform(mContext)).placeholder(R.mipmap.icon_head).dontAnimate().into(imgHead);
        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserInfo(detail.getUserID());
            }
        });
        tvName.setText(detail.getUserNickName());
        //时间的设置，先试用分钟替换
        tvTime.setText("分钟");
        // NewsTimeHelper turns the creation time into display text. Any exception falls back to
        // the placeholder written above.
        try {
            String ti = NewsTimeHelper.timeLogic(detail.getCreationTime());
            tvTime.setText(ti);
        } catch (Exception e) {
            tvTime.setText("分钟");
        }
        // Builds a SpannableString from the post text through FaceConversionUtil, then hands it to
        // the expandable ShowMoreTextView.
        SpannableString spannableString = FaceConversionUtil.getInstace().getExpressionString(mContext, detail.getBlog());
        showMoreTxt.setContent(spannableString);
        // The address is hidden when it is empty or, after trimming, equals the literal
        // placeholder text.
        if (StringUtil.isEmpty(detail.getAddress()) || detail.getAddress().trim().toString().equals("不显示地址")) {
            tvAddress.setVisibility(View.GONE);
        } else {
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(detail.getAddress());
        }
        tvDianzhan.setText(detail.getUpVoteCount());//点赞个数
        tvReview.setText(detail.getDiscussCount());//评论个数
        tvZhuangFa.setText(detail.getForwardCount());//转发个数
        // PhotoUrl holds comma-separated IDs. Depending on typeId they point to images, audio or
        // video.
        final String PhotoIds = detail.getPhotoUrl();
        if (detail.getIsFocus().equals("1")) {
            tvFocus.setText("已关注");
        } else {
            tvFocus.setText("关注");
        }
        if (detail.getISUpVotes().equals("1")) {
            // setCompoundDrawables draws with the drawable's own bounds, so bounds are set to its
            // intrinsic minimum size first; without them the icon would not show.
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.c19_ico_good_green);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvDianzhan.setCompoundDrawables(drawable, null, null, null);
            tvDianzhan.setTextColor(Color.parseColor("#abcd05"));
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.c19_ico_good);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvDianzhan.setCompoundDrawables(drawable, null, null, null);
            tvDianzhan.setTextColor(mContext.getResources().getColor(R.color.txtColorBlack));
        }
        //根据typeid来显示类型
        String typeId = detail.getTypeID();
        /*    0文字 1图文  2音频  3视频或外链接*/
        if (typeId.equals("0")) {
            vedioLayout.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.GONE);
            /**结构无需初始化 文字的不做处理**/
        } else if (typeId.equals("1")) {
            /**图文 文字+图片**/
            vedioLayout.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.GONE);
            //显示图片布局的处理 GridView来展示
            if (!StringUtil.isEmpty(PhotoIds)) {
                // The grid shows thumbnails from PhotoMinUrl, while PhotoUrl supplies the
                // full-size images. For example, "a,b" splits into two entries, and tapping
                // position 1 opens the second picture.
                final String PhotoIdss = detail.getPhotoMinUrl();
                final String PhotoIdBigss = detail.getPhotoUrl();
                final String[] strings = PhotoIdss.split(",");
                final String[] stringsBigs = PhotoIdBigss.split(",");
                if (strings != null && strings.length > 0) {
                    picGridView.setVisibility(View.VISIBLE);
                    // This local adapter shadows the comment adapter field, so the comment list is
                    // not affected.
                    FriendNewsGridAdapter adapter = new FriendNewsGridAdapter();
                    adapter.initData(strings);
                    picGridView.setAdapter(adapter);
                    picGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Both arrays go to ScanPhotoActivity through static Temp fields; the
                            // intent carries only the tapped position.
                            Temp.tmpUrl = strings;
                            Temp.tmpBitUrl = stringsBigs;
                            Intent intent = new Intent(mContext, ScanPhotoActivity.class);
                            intent.putExtra("index", position);
                            mContext.startActivity(intent);
                        }
                    });
                }
            } else {
                picGridView.setVisibility(View.GONE);
            }
        } else if (typeId.equals("2")) {
            /**音频 内容+音频**/
            vedioLayout.setVisibility(View.GONE);
            if (!StringUtil.isEmpty(PhotoIds)) {
                voiceLayout.setVisibility(View.VISIBLE);
                // Only the first ID is used as the audio source.
                String[] strings = PhotoIds.split(",");
                if (strings != null && strings.length > 0) {
                    String url = Api.getPic(strings[0]);
                    // Uses the cached duration when the item already has one. Otherwise the
                    // duration is read in the background, and tvSecond is updated when it arrives.
                    if (StringUtil.isEmpty(detail.getSecond())) {
                        try {
                            getRingDuring(mContext, url, detail, tvSecond);
                        } catch (Exception e) {
                            tvSecond.setText("0s");
                        }
                    } else {
                        tvSecond.setText(detail.getSecond() + "s");
                    }
                    LogUtil.e("tag", "音频地址--" + url);
                    voiceLayout.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // ting is true while audio goes to the earpiece, so each long press
                            // switches between earpiece and speaker.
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
                        public void onClick(View v) {
                            // The URL must pass checkVoiceUrl, and any URL containing "caf" is
                            // rejected before playback.
                            if (!StringUtil.checkVoiceUrl(url)) {
                                Toast.makeText(mContext, "无效音频", Toast.LENGTH_SHORT).show();
                            } else {
                                if (url.contains("caf")) {
                                    Toast.makeText(mContext, "不支持格式", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (player == null) {
                                        player = new Player();
                                    }
                                    // One tap pauses a playing track; the next starts playUrl
                                    // again, and the icon is swapped to match.
                                    if (player.isPlay()) {
                                        player.pause();
                                        imgVoice.setImageResource(R.mipmap.icon_voice_stop);
                                    } else {
                                        player.playUrl(url, imgVoice, voiceProgressbar);
                                        imgVoice.setImageResource(R.mipmap.icon_voice_play);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        } else if (typeId.equals("3")) {
            /**视频 文字+视频**/
            vedioLayout.setVisibility(View.VISIBLE);
            voiceLayout.setVisibility(View.GONE);
            if (!StringUtil.isEmpty(detail.getLink())) {
                //外链接
                final String u = detail.getLink().trim();
                imgVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(u);
                        intent.setData(content_url);
                        try {
                            mContext.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(mContext, "无法打开链接", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                String url = "";
                try {
                    // If PhotoIds is null the split throws and url stays empty; checkVideoUrl then
                    // decides on tap whether to play.
                    url = Api.getPic(PhotoIds.split(",")[0]);
                } catch (Exception e) {
                }
                LogUtil.e("tag", "视频地址--" + url);
                final String urll = url;
                imgVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtil.checkVideoUrl(urll)) {
                            Toast.makeText(mContext, "无效视频", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(mContext, LocalVideoActivity.class);
                            intent.putExtra("path", urll);
                            mContext.startActivity(intent);
                        }
                    }
                });
                try {
                    // Builds the video thumbnail in imgVideo through SetupVedioImgHelper; any
                    // failure is only logged.
                    SetupVedioImgHelper helper = new SetupVedioImgHelper(mContext, imgVideo, urll);
                    helper.execute(1000);
                } catch (Exception e) {
                    LogUtil.e("设置视频图片失败");
                }
            }
        }
    }

    // 在后台线程读取音频时长并显示到 second 上
    public static void getRingDuring(final Context context, final String mUri, final FriendNewsItem friendNewsItem, final TextView second) {
        // Reading metadata from a network URL blocks, so the work runs on a new thread. The result
        // is posted back with runOnUiThread, which means context must be an Activity.
        new Thread(new Runnable() {
            public void run() {
                String duration = null;
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    if (mUri != null) {
                        HashMap<String, String> headers = null;
                        if (headers == null) {
                            headers = new HashMap<String, String>();
                            // A fixed browser User-Agent header is sent with the request through
                            // setDataSource.
                            headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                        }
                        mmr.setDataSource(mUri, headers);
                    }
                    duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//时长(毫秒)
                } catch (Exception ex) {
                } finally {
                    // release runs in finally, so the retriever is freed even when reading fails.
                    try { mmr.release(); } catch (Exception e) { } // SDK 29+ declares IOException
                }
                if (duration != null && !duration.equals("")) {
                    // For example, "65432" ms becomes 65 and shows as "65s"; integer division
                    // drops the partial second.
                    int sec = (Integer.valueOf(duration)) / 1000;
                    // The duration is stored on the item, so a later initData call shows it
                    // without reading again.
                    friendNewsItem.setSecond("" + sec);
                } else {
                    // With no duration the item keeps an empty value, and the label reads "0s".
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

    /**
     * Starts true, but initData calls changeToSpeaker and sets it false before any long press can
     * happen.
     */
    private Boolean ting = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback so audio does not continue after the screen is destroyed.
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports page resume to the Umeng analytics agent; onPause sends the matching pause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 切换到扬声器播放
     */
    @Override
    public void changeToSpeaker() {
        ting = false;
        // MODE_NORMAL is restored because changeToReceiver leaves the mode set to communication or
        // call.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
    }

    @Override
    public void changeToHeadset() {
        // Turns off only the speakerphone; the mode and ting stay as they were.
        audioManager.setSpeakerphoneOn(false);
    }

    @Override
    public void changeToReceiver() {
        ting = true;
        audioManager.setSpeakerphoneOn(false);// 关闭扬声器
        // MODE_IN_COMMUNICATION exists from API 11 onward; older devices use MODE_IN_CALL instead.
        if (Build.VERSION.SDK_INT >= 11) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION); //设置音频模式为通话模式
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL); //设置音频模式为通话模式
        }
    }
}
