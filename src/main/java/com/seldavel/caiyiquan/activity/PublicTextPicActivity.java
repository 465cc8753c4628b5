/*
 * Lets the user compose and publish a post of the kind chosen by the "type" intent extra: text,
 * pictures, voice, or video given as a recorded file or a link. initialize sets up the screen for
 * that kind and wires the picture grid, the emoji panel and EventBus. Category, location and
 * picked pictures come back through onActivityResult, and mentioned friends arrive as an
 * AiTeFriend event. clickPublish validates the input, uploads any media first and only then calls
 * publish, which posts AddArtBlog, notifies each mentioned friend, posts refresh events and
 * finishes. Picked pictures live in the shared static ImageTemp.imageItems, which onDestroy
 * clears.
 */
package com.seldavel.caiyiquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.adapter.PublishAddPicAdapter;
import com.seldavel.caiyiquan.event.OnPublishCompleteEvent;
import com.seldavel.caiyiquan.event.RefreshUserInfoEvent;
import com.seldavel.caiyiquan.helper.ConfigHelper;
import com.seldavel.caiyiquan.model.AiTeFriend;
import com.seldavel.caiyiquan.model.ArtBlogCategory;
import com.seldavel.caiyiquan.model.ChatEmoji;
import com.seldavel.caiyiquan.model.TencentPoiParam;
import com.seldavel.caiyiquan.model.UploadResult;
import com.seldavel.caiyiquan.utils.FaceConversionUtil;
import com.seldavel.caiyiquan.widget.FaceRelativeLayout;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.config.Config;
import com.jallevel.baselib.model.ImageItem;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.HttpUploadUtil;
import com.jallevel.baselib.net.OnProgressListener;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.AppUtil;
import com.jallevel.baselib.utils.BitMapUtil;
import com.jallevel.baselib.utils.FileUtil;
import com.jallevel.baselib.utils.LogUtil;
import com.jallevel.baselib.utils.SPUtils;
import com.jallevel.baselib.utils.StringUtil;
import com.jallevel.baselib.widget.mutiPicturePicker.ImageTemp;
import com.umeng.analytics.MobclickAgent;
import com.yuyh.library.imgsel.ImgSelActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * getLayoutResId and initialize are hooks overridden from BaseNoPresenterActivity. mContext,
 * showTips, the progress dialog calls and executeBody also come from that base class, since this
 * class does not declare them.
 */
public class PublicTextPicActivity extends BaseNoPresenterActivity {

    @Bind(R.id.addpic_grid)
    GridView addPicGrid;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.etThinking)
    EditText etThinking;
    @Bind(R.id.tvCategory)
    TextView tvCategory;
    @Bind(R.id.layoutShortVedioLink)
    RelativeLayout layoutShortVedioLink;
    @Bind(R.id.etLink)
    EditText etLink;
    @Bind(R.id.videoLayout)
    RelativeLayout videoLayout;
    @Bind(R.id.imgVideo)
    ImageView imgVideo;
    @Bind(R.id.voiceLayout)
    RelativeLayout voiceLayout;
    @Bind(R.id.tvSecond)
    TextView tvSecond;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.emojiLayout)
    RelativeLayout emojiLayout;
    @Bind(R.id.picLayout)
    RelativeLayout picLayout;
    @Bind(R.id.friendLayout)
    RelativeLayout friendLayout;
    @Bind(R.id.tvjiji)
    TextView tvjiji;
    @Bind(R.id.compressProgressBar)
    RelativeLayout compressProgressBar;
    @Bind(R.id.FaceRelativeLayout)
    FaceRelativeLayout FaceRelativeLayout;

    /**
     * The adapter shows ImageTemp.imageItems; every change to that list here is followed by
     * notifyDataSetChanged so the grid stays in step.
     */
    PublishAddPicAdapter addPicAdapter;
    /**
     * The three request codes 13, 15 and 12 must stay distinct, because onActivityResult routes
     * each result by its request code alone.
     */
    private static int REQUEST_CODE = 13;
    private static int REQUEST_ADDRESS = 15;
    /**
     * This value is sent as the upload type for picture, voice and video uploads alike.
     */
    private String pictureType = "Moving";
    /**
     * Overwritten in initialize from the "type" extra and then switched on again in clickPublish.
     * The extra must be present, because a switch on a null String throws NullPointerException.
     */
    private String type = "0";  //1图片  2语音  3视频

    Integer UserID = 191;
    String TypeID = "0";
    /**
     * CategoryID, lat and lng stay null until onActivityResult fills them, and clickPublish
     * refuses to publish while any of them is null.
     */
    Integer CategoryID = null;
    Double lat = null;
    Double lng = null;
    String Blog = "";
    /**
     * Stays empty for text posts; it holds one upload id for voice and video, or the comma-joined
     * picture ids set by getPhotosID.
     */
    String PhotoIds = "";
    /**
     * A null Link is left out of the request entirely by publish.
     */
    String Link = null;
    String Address = "";
    private final static int REQUEST_CATEGORY_TYPE = 12;


    File videoFile = null;
    /**
     * Picture upload ids are indexed by grid position, so they keep the grid's order even though
     * uploads finish in any order. count tallies the finished uploads.
     */
    String[] urlString2 = null;
    private int count = 0;

    /**
     * Holds friend ids gathered from AiTeFriend events, without duplicates; publish notifies each
     * of them once the post succeeds.
     */
    List<String> friendList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_public_text_pic;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("发动态", true);

        tvjiji.setText("@好友");

        UserID = MyAPP.getInstance().getUserId_2();
        type = getIntent().getStringExtra("type");
        TypeID = type;
        switch (type) {
            case "0": //文字
                addPicGrid.setVisibility(View.GONE);
                picLayout.setVisibility(View.GONE);
                break;
            case "1": //图片
                addPicGrid.setVisibility(View.VISIBLE);
                break;
            case "2": //语音
                addPicGrid.setVisibility(View.GONE);
                voiceLayout.setVisibility(View.VISIBLE);
                picLayout.setVisibility(View.GONE);
                // The duration extra is in milliseconds and integer division truncates it, so
                // 12500 is shown as "12s".
                long time = getIntent().getLongExtra("time", 0);
                tvSecond.setText(time / 1000 + "s");
                break;
            case "3": //视频
                picLayout.setVisibility(View.GONE);
                // The presence of "path" chooses recorded-file mode over link mode, and
                // clickPublish repeats the same test to pick its upload path.
                if (getIntent().hasExtra("path")) {
                    videoLayout.setVisibility(View.VISIBLE);
                    layoutShortVedioLink.setVisibility(View.GONE);
                    addPicGrid.setVisibility(View.GONE);

                    String path = getIntent().getStringExtra("path");
                    videoFile = new File(path);
                    // File.length() is 0 for a missing or empty file; in that case no thumbnail is
                    // extracted and the preview stays blank.
                    if (videoFile.length() != 0) {
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        media.setDataSource(path);
                        Bitmap bitmap = media.getFrameAtTime();
                        imgVideo.setImageBitmap(bitmap);
                    }
                } else {
                    layoutShortVedioLink.setVisibility(View.VISIBLE);
                    videoLayout.setVisibility(View.GONE);

                    picLayout.setVisibility(View.GONE);
                    addPicGrid.setVisibility(View.GONE);

                }
                break;
        }

        // The adapter is created for every type, even when the grid is hidden, because
        // clickPublish and the upload callbacks read the same shared list.
        addPicAdapter = new PublishAddPicAdapter();
        addPicAdapter.initBitmapList(ImageTemp.imageItems);
        addPicGrid.setAdapter(addPicAdapter);
        addPicGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the last cell opens the picker. With 3 pictures the grid count is 4, so
                // only position 3 reacts, and only if fewer than 9 pictures are already chosen.
                if (position == parent.getCount() - 1) {// 点击图片位置为+ 0对应0张图片
                    if (ImageTemp.imageItems.size() >= 9) {
                        Toast.makeText(mContext, "最多选择9张图片", Toast.LENGTH_SHORT).show();
                    } else {
                        addPhoto();
                    }
                }
            }
        });
        addPicAdapter.setOnRemoveImgListener(new PublishAddPicAdapter.OnRemoveImgListener() {
            @Override
            public void remove(int position) {
                // Removes the picture from the shared list itself, which also changes what
                // clickPublish will upload.
                ImageTemp.imageItems.remove(position);
                addPicAdapter.notifyDataSetChanged();
            }
        });

        FaceRelativeLayout.setOnCorpusSelectedListener(new FaceRelativeLayout.OnCorpusSelectedListener() {
            @Override
            public void onCorpusSelected(ChatEmoji emoji) {
                SpannableString spannableString = FaceConversionUtil.getInstace().addFace(mContext, emoji.getId(), emoji.getText());
                etThinking.append(spannableString);
            }

            @Override
            public void onCorpusDeleted() {
                // Deletes either a whole emoji token or one character before the cursor. For
                // "hi[x]" with the cursor at 5, the character before is "]" and lastIndexOf finds
                // "[" at 2, so 2..5 is removed, leaving "hi". With the cursor at 0 nothing is
                // deleted.
                int selection = etThinking.getSelectionStart();
                String text = etThinking.getText().toString();
                if (selection > 0) {
                    String text2 = text.substring(selection - 1, selection);
                    int start = text.lastIndexOf("[", selection - 1);
                    if ("]".equals(text2) && start >= 0) {
                        int end = selection;
                        etThinking.getText().delete(start, end);
                    } else {
                        etThinking.getText().delete(selection - 1, selection);
                    }
                }
            }
        });
        // Registration is what delivers OnSelectAiTeFriendEvent; onDestroy unregisters the same
        // object.
        EventBus.getDefault().register(mContext);
    }

    @OnClick(R.id.emojiLayout)
    void clickEmoji() {
        FaceRelativeLayout.switchFaceView();
    }


    @OnClick(R.id.picLayout)
    void clickPic() {
        if (ImageTemp.imageItems.size() >= 9) {
            Toast.makeText(mContext, "最多选择9张图片", Toast.LENGTH_SHORT).show();
        } else {
            addPhoto();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the emoji panel is showing, the back key is consumed here and the activity is not
        // closed.
        if (keyCode == KeyEvent.KEYCODE_BACK && FaceRelativeLayout.isShowFaceView()) {
            return true; //捕获back事件
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick(R.id.friendLayout)
    void clickAiTeFriend() {
        Intent intent = new Intent(mContext, AiTeSelectFriendActivity.class);
        startActivity(intent);
    }

    @Subscribe
    public void OnSelectAiTeFriendEvent(AiTeFriend entity) {
        List<String> list = entity.getIdList();
        for (int i = 0; i < list.size(); i++) {
            if (!friendList.contains(list.get(i))) {
                friendList.add(list.get(i));
            }
        }

        StringBuffer stringBuffer = new StringBuffer();
        for (int j = 0; j < friendList.size(); j++) {
            LogUtil.e("选择到的好友是3---" + friendList.get(j));
            LogUtil.e("好友头像--" + SPUtils.getPrefString(mContext, friendList.get(j), "") );

            try {
                // The stored preference value is split on "&" and its first part is used as the
                // display name. A friend whose value cannot be read is skipped by the empty catch.
                String[] str = SPUtils.getPrefString(mContext, friendList.get(j), "").split("&");
                stringBuffer.append("@" + str[0]);
            } catch (Exception e) {

            }
        }

        String msg = etThinking.getText().toString();
        msg += stringBuffer.toString();
        etThinking.setText(msg);
        etThinking.setSelection(msg.length());
    }

    private void addPhoto() {
        // Asks the picker only for the remaining slots: with 6 pictures chosen maxNum is 3, and
        // the result is clamped so it never goes below 0.
        int restPics = 9;
        if (ImageTemp.imageItems != null) {
            restPics = 9 - ImageTemp.imageItems.size();
            if (restPics <= 0)
                restPics = 0;
        }
        ImgSelActivity.startActivity(this, ConfigHelper.imgSelBuilder
                .multiSelect(true)
                .maxNum(restPics)
                .build(), REQUEST_CODE);
    }

    @OnClick(R.id.layout1)
    void clickType() {
        Intent intent = new Intent(mContext, PublicTypeActivity.class);
        startActivityForResult(intent, REQUEST_CATEGORY_TYPE);
    }

    @OnClick(R.id.tvPublish)
    void clickPublish() {

        //发布类型
        if (CategoryID == null) {
            showTips("请选择发布类型");
            return;
        }


        //发布内容
        Blog = etThinking.getText().toString();
        if (StringUtil.isEmpty(Blog)) {
            showTips("请输入这一刻的想法");
            return;
        }
        if (lat == null || lng == null) {
            showTips("请选择位置");
            return;
        }


        switch (type) {

            case "0":  //文字
                publish(UserID, TypeID, CategoryID, lat, lng, Blog, PhotoIds, Link, Address);
                break;

            case "1":  //图片
                if (ImageTemp.imageItems.size() == 0) {
                    showTips("请选择图片");
                    return;
                }

                //图片压缩 上传
                final List<ImageItem> imageItemList = ImageTemp.imageItems;
                compressProgressBar.setVisibility(View.VISIBLE);

                // Decoding and compressing bitmaps runs on a worker thread so the UI is not
                // blocked. Each compressed file goes to the temp cache folder under a name built
                // from the current time in milliseconds.
                final Runnable networkTask = new Runnable() {
                    @Override
                    public void run() {
                        final List<String> compressPathList = new ArrayList<>();
                        for (int i = 0; i < imageItemList.size(); i++) {
                            String path = imageItemList.get(i).filePath;
                            Bitmap bitmap = BitMapUtil.getimage(path);    //压缩
                            String filename = "p" + System.currentTimeMillis() + ".jpg";
                            String compressPath = BitMapUtil.saveBitmap(AppUtil.getPicCachePath(mContext, Config.tempCacheDir) + "/" + filename, bitmap);

                            compressPathList.add(compressPath);
                        }
                        urlString2 = null;
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                compressProgressBar.setVisibility(View.GONE);

                                if (compressPathList != null) {
                                    // The id array is sized to the picture count so that each
                                    // upload can write into its own slot.
                                    urlString2 = new String[imageItemList.size()];
                                }

                                // count is reset before any upload starts, because each success
                                // callback compares it with the picture total to decide when to
                                // publish.
                                count = 0;
                                for (int i = 0; i < compressPathList.size(); i++) {
                                    File file = new File(compressPathList.get(i));
                                    // The loop index is passed as sn so that each returned id
                                    // lands at its picture's position in urlString2.
                                    uploadImg(Api.uploadImg(), UserID + "", pictureType, file, i);
                                }
                            }
                        });
                    }
                };
                new Thread(networkTask).start();

                break;
            case "2":  //语音
                // The voice file path comes from the same "path" extra that video uses.
                String path = getIntent().getStringExtra("path");
                File voiceFile = new File(path);
                uploadVideo(Api.uploadImg(), UserID + "", pictureType, voiceFile);
                break;
            case "3":  //视频
                if (getIntent().hasExtra("path")) {
                    if (videoFile == null) {
                        showTips("获取视频文件失败,请重新拍摄");
                        return;
                    }
                    uploadVideo(Api.uploadImg(), UserID + "", pictureType, videoFile);
                } else {
                    Link = etLink.getText().toString();
                    if (StringUtil.isEmpty(Link)) {
                        showTips("请输入短视频链接");
                        return;
                    }
                    publish(UserID, TypeID, CategoryID, lat, lng, Blog, PhotoIds, Link, Address);
                }
                break;
        }
    }

    /**
     * 上传图片
     *
     * @param url
     * @param userID
     * @param type
     * @param file
     * @param sn     排序
     */
    private void uploadImg(String url, String userID, String type, File file, final int sn) {
        // A progress dialog opens for each picture upload. Only onFailure dismisses it here; on
        // success it stays up until publish finishes the activity.
        showProgressDialog();
        HttpUploadUtil.executeUpload(url, userID, type, file, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                UploadResult uploadResult = object.getData(UploadResult.class);
                // Stores the id at this picture's slot. Once count equals the number of pictures,
                // the ids are joined and the post is published. With 3 pictures finishing in the
                // order 2, 0, 1, publish runs after the third callback with the ids in order 0, 1,
                // 2.
                urlString2[sn] = uploadResult.getId();
                count++;
                if (count == ImageTemp.imageItems.size()) {
                    getPhotosID(urlString2);
                    publish(UserID, TypeID, CategoryID, lat, lng, Blog, PhotoIds, Link, Address);
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissProgressDialog();
                showTips(msg);
            }
        }, new OnProgressListener() {
            @Override
            public void onProgress(final int newProgress) {
                LogUtil.e("上传进度---" + newProgress);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A report of 100 hides the bar; any lower value shows it and sets its
                        // position.
                        if (newProgress == 100) {
                            progressBar.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgress(newProgress);
                        }
                    }
                });
            }
        });
    }

    /**
     * 上传视频
     *
     * @param url
     * @param userID
     * @param type
     * @param file
     */
    private void uploadVideo(String url, String userID, String type, File file) {
        showProgressDialog();
        HttpUploadUtil.executeUpload(url, userID, type, file, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                UploadResult uploadResult = object.getData(UploadResult.class);
                // Voice and video send one file, so its single id becomes PhotoIds directly.
                PhotoIds = uploadResult.getId(); //结构和图片一样
                // Clearing Link keeps a recorded-file post from also sending a link.
                Link = null;
                publish(UserID, TypeID, CategoryID, lat, lng, Blog, PhotoIds, Link, Address);
            }

            @Override
            public void onFailure(String msg) {
                dismissProgressDialog();
                showTips(msg);
            }
        }, new OnProgressListener() {
            @Override
            public void onProgress(final int newProgress) {
                LogUtil.e("上传进度---" + newProgress);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (newProgress == 100) {
                            progressBar.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgress(newProgress);
                        }
                    }
                });
            }
        });
    }


    /**
     * 数组转换为字符串，以逗号分割的字符串为单位
     *
     * @param urlString2
     */
    private String getPhotosID(String[] urlString2) {
        // Joins the non-null ids with commas, so ["a","b","c"] becomes "a,b,c". It also stores the
        // result in PhotoIds, which the caller then passes to publish. A null array returns the
        // current PhotoIds unchanged.
        StringBuffer sb = new StringBuffer();
        if (urlString2 == null) {
            return PhotoIds;
        } else {
            for (int i = 0; i < urlString2.length; i++) {
                if (urlString2[i] != null) {
                    sb.append(urlString2[i]);
                    if (i != urlString2.length - 1) {
                        sb.append(",");
                    }
                }
            }
            PhotoIds = sb.toString();
            return PhotoIds;
        }
    }

    @OnClick(R.id.layout2)
    void clickAddress() {
        Intent intent = new Intent(mContext, AddressListActivity.class);
        startActivityForResult(intent, REQUEST_ADDRESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Category and address results are applied only when the screen they came from returned
        // RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CATEGORY_TYPE) {
                // 选择类型 返回值
                ArtBlogCategory artBlogCategory = (ArtBlogCategory) data.getSerializableExtra("type");
                CategoryID = artBlogCategory.getBlogCategoryID();
                tvCategory.setText(artBlogCategory.getCategoryName());
            }
            if (requestCode == REQUEST_ADDRESS) {
                // 选择位置 返回值
                TencentPoiParam tencentPoiParam = (TencentPoiParam) data.getSerializableExtra("data");
                tvAddress.setText(tencentPoiParam.getAddress());
                lat = tencentPoiParam.getLat();
                lng = tencentPoiParam.getLng();
                // For the entry labelled as not showing the location, the coordinates are still
                // kept, so the location check passes, but Address is sent empty.
                if (tencentPoiParam.getAddress().equals("不显示位置")) {
                    Address = "";
                } else {
                    Address = tencentPoiParam.getAddress();
                }

            }
        }

        // Each picked path is appended as a new ImageItem to the shared list; an empty or missing
        // result list only shows an error tip.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // 添加图片返回
            List<String> pathList = data.getStringArrayListExtra("result");
            if (pathList != null && pathList.size() > 0) {
                for (int i = 0; i < pathList.size(); i++) {
                    String u = pathList.get(i);
                    LogUtil.e("选择图片返回的url地址:-" + u + "\n");
                    ImageItem imageItem = new ImageItem();
                    imageItem.filePath = u;
                    ImageTemp.imageItems.add(imageItem);
                    addPicAdapter.notifyDataSetChanged();
                }
            } else {
                showTips("获取图片出错!");
            }
        }
    }

    //立即发布异步任务
    private void publish(Integer UserID, String TypeID, Integer CategoryID, Double lat, Double lng, String Blog, String PhotoIds, String Link, String Address) {
        // Line breaks are sent as HTML, so "a\nb" becomes "a<br/>b".
        String newBlog = Blog.replace("\n", "<br/>");
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("UserID", UserID);
        param.put("TypeID", TypeID);
        param.put("CategoryID", CategoryID);
        param.put("Blog", newBlog);
        param.put("lat", lat);
        param.put("Lng", lng);
        param.put("PhotoIds", PhotoIds);
        param.put("Address", Address);
        // The Link key is added only in link mode, where Link holds the text from etLink.
        if (Link != null) {
            param.put("Link", Link);
        }
        executeBody(true, "AddArtBlog", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result data) {
                // On success, the compressed temp images are deleted first, then each mentioned
                // friend is notified. After that the refresh and completion events are posted and
                // the activity finishes.
                FileUtil.delFolder(AppUtil.getPicCachePath(mContext, Config.tempCacheDir)); //删除图片缓存文件夹里面的图片
                showTips("发布成功");
                //艾特好友
                if (friendList != null) {
                    for (int i = 0; i < friendList.size(); i++) {
                        String id = friendList.get(i);
                        // Strips the "hx_" or "HX_" prefix from the stored id, so "hx_123" is sent
                        // as "123".
                        id = id.replace("hx_", "").replace("HX_", "");
                        LogUtil.e("hahhhahahh-" + id);
                        aiteFriend(id, "@了你一下");
                    }
                }

                EventBus.getDefault().post(new RefreshUserInfoEvent());
                EventBus.getDefault().post(new OnPublishCompleteEvent());
                finish();
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Sends one notice, with the given remark, to a single friend, naming the current user as
     * Operator. Its result is ignored either way.
     */
    private void aiteFriend(String UserID, String Remark) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("UserID", UserID);
        param.put("Category", "1");
        param.put("Type", "0");
        param.put("Remark", Remark);
        param.put("Operator", MyAPP.getInstance().getUserId_2());

        executeBody(true, "AddUserDynamic2", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result data) {

            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in initialize. The list is cleared because
        // ImageTemp.imageItems is static and would otherwise carry these pictures into the next
        // compose screen.
        EventBus.getDefault().unregister(mContext);
        if (ImageTemp.imageItems != null) {
            ImageTemp.imageItems.clear();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent.onResume here and onPause below must be called as a pair so the analytics
        // SDK can time this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
