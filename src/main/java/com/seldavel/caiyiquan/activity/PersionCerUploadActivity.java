/*
 * Collects two sets of up to three photos for one of three kinds of identity check, uploads them,
 * and then submits the user's auth record. Picks live in the shared static lists
 * ImageTemp.imageItems and imageItems2. Tapping a grid's last cell opens the picker,
 * onActivityResult appends the returned paths, and onDestroy empties the lists. clickConfirm
 * checks that both lists are non-empty, then calls uploadImg once per photo with a slot key. Each
 * success writes its URL into userAuth and counts it in urlString, and when the count equals both
 * lists' combined size, auth sends the SaveUserAuth request.
 */
package com.seldavel.caiyiquan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.adapter.PublishAddPicAdapter;
import com.seldavel.caiyiquan.event.AuthSuccessEvent;
import com.seldavel.caiyiquan.helper.ConfigHelper;
import com.seldavel.caiyiquan.model.UploadResult;
import com.seldavel.caiyiquan.model.param.UserAuth;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.model.ImageItem;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.HttpUploadUtil;
import com.jallevel.baselib.net.OnProgressListener;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.LogUtil;
import com.jallevel.baselib.utils.StringUtil;
import com.jallevel.baselib.widget.mutiPicturePicker.ImageTemp;
import com.umeng.analytics.MobclickAgent;
import com.yuyh.library.imgsel.ImgSelActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PersionCerUploadActivity extends BaseNoPresenterActivity {

    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.grid1)
    GridView grid1;
    @Bind(R.id.grid2)
    GridView grid2;

    /**
     * Adapter for grid1, given ImageTemp.imageItems in initialize; the code here calls
     * notifyDataSetChanged after every change to that list so the grid follows it.
     */
    PublishAddPicAdapter addPicAdapter1;

    PublishAddPicAdapter addPicAdapter2;

    /**
     * Read from the intent in initialize. Uploads take its user ID, upload callbacks fill its
     * photo fields, and auth sends its contents, so it must be non-null before confirm is pressed.
     */
    UserAuth userAuth;

    /**
     * onActivityResult uses these to tell which grid's list gets the picked photos.
     */
    private static int REQUEST_CODE1 = 13;//第一个框
    private static int REQUEST_CODE2 = 14;//第2个框

    /**
     * Values of the intent extra "type". initialize and clickConfirm treat any value other than
     * STUDENT or TEACHER the same way as FAMOUS.
     */
    public static int STUDENT = 1;
    public static int TEACHER = 2;
    public static int FAMOUS = 3;

    int type = STUDENT;

    /**
     * Passed as the picture type of every upload this screen makes.
     */
    private static String pictureType = "Authentication";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_persion_cer_upload;
    }

    @Override
    protected void initialize() {
        // The record and kind are read first because the title and the two labels below depend on
        // type. An intent without "type" falls back to STUDENT.
        userAuth = (UserAuth) getIntent().getSerializableExtra("userAuth");
        type = getIntent().getIntExtra("type", STUDENT);
        if (type == STUDENT) {
            setToolbarTitle("学生认证", true);
            tv2.setText("上传学生照");
            tv3.setText("学生证封面/正面");
        } else if (type == TEACHER) {
            setToolbarTitle("教师认证", true);
            tv2.setText("上传证件照");
            tv3.setText("职位/职称/工牌/合同等证明");
        } else {
            setToolbarTitle("名人认证", true);
            tv2.setText("上传证件照");
            tv3.setText("职位/职称/工牌/合同等证明");
        }

        //第一个
        addPicAdapter1 = new PublishAddPicAdapter();
        // The three-picture cap matches the limit checked in the click listener and in addPhoto1.
        addPicAdapter1.setMax(3);
        addPicAdapter1.initBitmapList(ImageTemp.imageItems);
        grid1.setAdapter(addPicAdapter1);
        grid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the last cell reacts. With three pictures already chosen, a toast reports
                // the limit instead of opening the picker.
                if (position == parent.getCount() - 1) {
                    int count = ImageTemp.imageItems.size();
                    if (count >= 3) {
                        Toast.makeText(mContext, "最多选择3张图片", Toast.LENGTH_SHORT).show();
                    } else {
                        addPhoto1();
                    }
                }

            }
        });
        addPicAdapter1.setOnRemoveImgListener(new PublishAddPicAdapter.OnRemoveImgListener() {
            @Override
            public void remove(int position) {
                // Removes the picture from the shared list the grid shows, then refreshes so the
                // grid matches it.
                ImageTemp.imageItems.remove(position);
                addPicAdapter1.notifyDataSetChanged();
            }
        });

        //第2个
        addPicAdapter2 = new PublishAddPicAdapter();
        // Second grid, set up like the first but backed by ImageTemp.imageItems2 and opening the
        // picker through addPhoto2.
        addPicAdapter2.setMax(3);
        addPicAdapter2.initBitmapList(ImageTemp.imageItems2);
        grid2.setAdapter(addPicAdapter2);
        grid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == parent.getCount() - 1) {
                    int count = ImageTemp.imageItems2.size();
                    if (count >= 3) {
                        Toast.makeText(mContext, "最多选择3张图片", Toast.LENGTH_SHORT).show();
                    } else {
                        addPhoto2();
                    }
                }
            }
        });
        addPicAdapter2.setOnRemoveImgListener(new PublishAddPicAdapter.OnRemoveImgListener() {
            @Override
            public void remove(int position) {
                ImageTemp.imageItems2.remove(position);
                addPicAdapter2.notifyDataSetChanged();
            }
        });
    }

    /**
     * Asks the picker only for the slots that are left: with one picture chosen, maxNum is 3 - 1 =
     * 2. The clamp keeps maxNum at 0 rather than negative when the list already holds three or
     * more.
     */
    private void addPhoto1() {
        int maxNum = 3;
        if (ImageTemp.imageItems != null) {
            maxNum = 3 - ImageTemp.imageItems.size();
            if (maxNum <= 0) {
                maxNum = 0;
            }
        }

        // The builder is a static field on ConfigHelper, so maxNum is set again on every launch.
        // REQUEST_CODE1 routes the result to the first list.
        ImgSelActivity.startActivity(this, ConfigHelper.imgSelBuilder.multiSelect(true)
                .maxNum(maxNum).build(), REQUEST_CODE1);
    }

    private void addPhoto2() {
        int maxNum = 3;
        if (ImageTemp.imageItems2 != null) {
            maxNum = 3 - ImageTemp.imageItems2.size();
            if (maxNum <= 0) {
                maxNum = 0;
            }
        }

        ImgSelActivity.startActivity(this, ConfigHelper.imgSelBuilder.multiSelect(true)
                .maxNum(maxNum).build(), REQUEST_CODE2);
    }

    /**
     * Acts only when the picker returned RESULT_OK with data. Paths come in the "result" extra;
     * each becomes an ImageItem appended to the list of the grid that launched the picker. A
     * missing or empty path list shows an error tip instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE1) {
                List<String> pathList = data.getStringArrayListExtra("result");
                if (pathList != null && pathList.size() > 0) {
                    for (int i = 0; i < pathList.size(); i++) {
                        String url = pathList.get(i);
                        LogUtil.e("选择图片返回的url地址:-" + url + "\n");
                        ImageItem image = new ImageItem();
                        image.filePath = (url);
                        //显示在bitmapList
                        ImageTemp.imageItems.add(image);
                        addPicAdapter1.notifyDataSetChanged();
                    }
                } else {
                    showTips("获取图片出错!");
                }
            }

            if (requestCode == REQUEST_CODE2) {
                List<String> pathList = data.getStringArrayListExtra("result");
                if (pathList != null && pathList.size() > 0) {
                    for (int i = 0; i < pathList.size(); i++) {
                        String url = pathList.get(i);
                        LogUtil.e("选择图片返回的url地址:-" + url + "\n");
                        ImageItem image = new ImageItem();
                        image.filePath = (url);
                        //显示在bitmapList
                        ImageTemp.imageItems2.add(image);
                        addPicAdapter2.notifyDataSetChanged();
                    }
                } else {
                    showTips("获取图片出错!");
                }
            }
        }
    }

    /**
     * Checks that both lists hold at least one picture; the three branches differ only in the
     * wording of the second tip. It then starts one upload per picture, and the index picks a slot
     * key: 0 gives a1/b1, 1 gives a2/b2, and 2 or more gives a3/b3. Each upload reports through
     * its own callback, so the key, not the callback order, decides which userAuth field gets the
     * URL.
     */
    @OnClick(R.id.btnConfirm)
    void clickConfirm() {
        // These are the same list objects the grids display, read directly from ImageTemp.
        List<ImageItem> imageItems1 = ImageTemp.imageItems;
        List<ImageItem> imageItems2 = ImageTemp.imageItems2;
        if (type == STUDENT) {
            if (imageItems1.size() == 0) {
                showTips("请上传至少一张生活照");
                return;
            }
            if (imageItems2.size() == 0) {
                showTips("请至少上传一张学生照");
                return;
            }
        } else if (type == TEACHER) {
            if (imageItems1.size() == 0) {
                showTips("请上传至少一张生活照");
                return;
            }
            if (imageItems2.size() == 0) {
                showTips("请至少上传一张证件照");
                return;
            }
        } else {
            if (imageItems1.size() == 0) {
                showTips("请上传至少一张生活照");
                return;
            }
            if (imageItems2.size() == 0) {
                showTips("请至少上传一张证件照");
                return;
            }
        }

        // First grid's pictures use the "a" keys, which uploadImg maps to the A photo fields.
        for (int i = 0; i < imageItems1.size(); i++) {
            ImageItem imageItem = imageItems1.get(i);
            String path = imageItem.filePath;
            LogUtil.e("文件路劲" + path);
            final File file = new File(path);
            String key;
            if (i == 0) key = "a1";
            else if (i == 1) key = "a2";
            else key = "a3";
            uploadImg(key, Api.uploadImg(), userAuth.getUserID(), pictureType, file);
        }

        // Second grid's pictures use the "b" keys, which uploadImg maps to the B photo fields.
        for (int i = 0; i < imageItems2.size(); i++) {
            ImageItem imageItem = imageItems2.get(i);
            String path = imageItem.filePath;
            LogUtil.e("文件路劲" + path);
            final File file = new File(path);
            String key;
            if (i == 0) key = "b1";
            else if (i == 1) key = "b2";
            else key = "b3";
            uploadImg(key, Api.uploadImg(), userAuth.getUserID(), pictureType, file);
        }
    }

    /**
     * Shows the progress dialog and sends one file with the given user ID and picture type. On
     * success it reads the returned picture URL, counts it in urlString and stores it in the
     * userAuth field named by key. On failure it hides the dialog, shows the message and clears
     * the counter.
     */
    private void uploadImg(final String key, String url, String guid, String type, final File file) {
        showProgressDialog();
        //返回值回调
        HttpUploadUtil.executeUpload(url, guid, type, file, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                UploadResult uploadResult = object.getData(UploadResult.class);
                urlString.add(uploadResult.getPictureURL());

                if (key.equals("a1")) {
                    userAuth.setAPhoto1ID(uploadResult.getPictureURL());
                }
                if (key.equals("a2")) {
                    userAuth.setAPhoto2ID(uploadResult.getPictureURL());
                }
                if (key.equals("a3")) {
                    userAuth.setAPhoto3ID(uploadResult.getPictureURL());
                }
                if (key.equals("b1")) {
                    userAuth.setBPhoto1ID(uploadResult.getPictureURL());
                }
                if (key.equals("b2")) {
                    userAuth.setBPhoto2ID(uploadResult.getPictureURL());
                }
                if (key.equals("b3")) {
                    userAuth.setBPhoto3ID(uploadResult.getPictureURL());
                }

                // Example: two pictures in the first grid and one in the second make auth run on
                // the third success. Clearing the counter first lets a later confirm count from
                // zero.
                if (urlString.size() == (ImageTemp.imageItems.size() + ImageTemp.imageItems2.size())) {
                    urlString.clear();
                    auth(userAuth);
                }
            }

            @Override
            public void onFailure(String message) {
                dismissProgressDialog();
                showTips(message);
                urlString.clear();
            }
        }, new OnProgressListener() {
            @Override
            public void onProgress(int progress) {
                LogUtil.e("上传进度---" + progress);
            }
        });
    }

    /**
     * Holds URLs from the current round of successful uploads; only its size is read, as the count
     * of finished uploads.
     */
    List<String> urlString = new ArrayList<>();

    /**
     * Builds the SaveUserAuth body from the record's profile fields and adds each photo URL only
     * when it is non-empty, so slots without a picture are left out of the request. The C photo
     * fields are never set on this screen but are sent if the incoming record already holds them.
     */
    private void auth(UserAuth userAuth) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", userAuth.getUserID());
        param.put("Type", userAuth.getType());
        param.put("NickName", userAuth.getNickName());
        param.put("RealName", userAuth.getRealName());
        param.put("Phone", userAuth.getPhone());
        param.put("Birthday", userAuth.getBirthday());
        param.put("School", userAuth.getSchool());
        param.put("Major", userAuth.getMajor());
        param.put("Specialty", userAuth.getSpecialty());
        param.put("Author", userAuth.getAuthor());

        if (!StringUtil.isEmpty(userAuth.getAPhoto1ID())) {
            param.put("APhoto1Url", userAuth.getAPhoto1ID());
        }
        if (!StringUtil.isEmpty(userAuth.getAPhoto2ID())) {
            param.put("APhoto2Url", userAuth.getAPhoto2ID());
        }
        if (!StringUtil.isEmpty(userAuth.getAPhoto3ID())) {
            param.put("APhoto3Url", userAuth.getAPhoto3ID());
        }

        if (!StringUtil.isEmpty(userAuth.getBPhoto1ID())) {
            param.put("BPhoto1Url", userAuth.getBPhoto1ID());
        }
        if (!StringUtil.isEmpty(userAuth.getBPhoto2ID())) {
            param.put("BPhoto2Url", userAuth.getBPhoto2ID());
        }
        if (!StringUtil.isEmpty(userAuth.getBPhoto3ID())) {
            param.put("BPhoto3Url", userAuth.getBPhoto3ID());
        }

        if (!StringUtil.isEmpty(userAuth.getCPhoto1ID())) {
            param.put("CPhoto1Url", userAuth.getCPhoto1ID());
        }
        if (!StringUtil.isEmpty(userAuth.getCPhoto2ID())) {
            param.put("CPhoto2Url", userAuth.getCPhoto2ID());
        }
        if (!StringUtil.isEmpty(userAuth.getCPhoto3ID())) {
            param.put("CPhoto3Url", userAuth.getCPhoto3ID());
        }

        // On success it shows a waiting-for-review tip and posts AuthSuccessEvent on the default
        // EventBus for any subscribers.
        executeBody(true, "SaveUserAuth", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                showTips("等待审核");
                EventBus.getDefault().post(new AuthSuccessEvent());
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Empties the shared static lists so this screen's pictures do not appear in the next screen
     * that reads them. imageItems3 is cleared too, though nothing here fills it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ImageTemp.imageItems != null) ImageTemp.imageItems.clear();
        if (ImageTemp.imageItems2 != null) ImageTemp.imageItems2.clear();
        if (ImageTemp.imageItems3 != null) ImageTemp.imageItems3.clear();
    }

    /**
     * Reports resume and pause to MobclickAgent so the analytics session follows this screen.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
