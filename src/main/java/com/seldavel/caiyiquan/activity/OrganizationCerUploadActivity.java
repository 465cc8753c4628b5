/*
 * Collects proof photos for an authentication request and submits them with the request. The
 * integer "type" extra picks the toolbar title, the labels and how many of three photo groups are
 * shown. Each group is a grid backed by a static list in ImageTemp, which the picker results
 * extend and the remove listener shrinks. On confirm, the required groups are checked. Every
 * picked file is then uploaded separately, each returned URL is stored in a userAuth slot, and
 * once every upload has reported success the request is sent as SaveUserAuth. onDestroy empties
 * the static lists so the next screen starts blank.
 */
package com.seldavel.caiyiquan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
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

public class OrganizationCerUploadActivity extends BaseNoPresenterActivity {
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.layout1)
    LinearLayout layout1;
    @Bind(R.id.layout2)
    LinearLayout layout2;
    @Bind(R.id.layout3)
    LinearLayout layout3;
    @Bind(R.id.grid1)
    GridView grid1;
    @Bind(R.id.grid2)
    GridView grid2;
    @Bind(R.id.grid3)
    GridView grid3;
    PublishAddPicAdapter addPicAdapter1;
    PublishAddPicAdapter addPicAdapter2;
    PublishAddPicAdapter addPicAdapter3;
    /**
     * Defaults to 3, the same fallback used when the intent carries no "type", so an absent extra
     * behaves like the first case.
     */
    int type = 3;
    /**
     * Comes from the launching intent and is filled with the uploaded photo URLs before being sent
     * by auth.
     */
    UserAuth userAuth;

    /**
     * Acts as the completion counter for one submission: one URL is added per successful upload,
     * and its size is compared with the total picked images.
     */
    List<String> urlString = new ArrayList<>();

    /**
     * The three request codes tell onActivityResult which group a picker result belongs to.
     */
    private static int REQUEST_CODE1 = 13;
    private static int REQUEST_CODE2 = 14;
    private static int REQUEST_CODE3 = 15;
    /**
     * Sent as the type argument of every upload call.
     */
    private static String pictureType = "Authentication";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_organization_cer_upload;
    }

    @Override
    protected void initialize() {
        type = getIntent().getIntExtra("type", 3);
        userAuth = (UserAuth) getIntent().getSerializableExtra("userAuth");
        // Types outside 3 to 8 match no case, so the labels stay as the layout defines them and
        // all three groups remain visible. Types 6, 7 and 8 show only the first group.
        switch (type) {
            case 3:
                setToolbarTitle("企业认证", true);
                tv1.setText("上传营业照");
                tv2.setText("上传企业照");
                tv3.setText("上传日常照片/奖项照片");
                break;
            case 4:
                setToolbarTitle("培训班认证", true);
                tv1.setText("上传证明文件");
                tv2.setText("上传商家照片");
                tv3.setText("上传日常照片/奖项照片");
                break;
            case 5:
                setToolbarTitle("协会认证", true);
                tv1.setText("上传协会照");
                tv2.setText("上传日常照片/奖项照片");
                layout3.setVisibility(View.GONE);
                break;
            case 6:
                setToolbarTitle("院校认证", true);
                tv1.setText("上传证明照片");
                layout2.setVisibility(View.GONE);
                layout3.setVisibility(View.GONE);
                break;
            case 7:
                setToolbarTitle("政府认证", true);
                tv1.setText("上传证明照片");
                layout2.setVisibility(View.GONE);
                layout3.setVisibility(View.GONE);
                break;
            case 8:
                setToolbarTitle("慈善机构认证",true);
                tv1.setText("上传证明照片");
                layout2.setVisibility(View.GONE);
                layout3.setVisibility(View.GONE);
                break;
        }
        // Each group repeats the same wiring with its own adapter, grid and ImageTemp list.
        addPicAdapter1 = new PublishAddPicAdapter();
        addPicAdapter1.initBitmapList(ImageTemp.imageItems);
        grid1.setAdapter(addPicAdapter1);
        grid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Only a tap on the last cell of the grid opens the picker; taps on other cells do
                // nothing here.
                if (position == parent.getCount() - 1) {
                    // A group holds at most 3 images, so a full group shows a toast instead of
                    // opening the picker.
                    if (ImageTemp.imageItems.size() >= 3) {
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
                // The image is removed from the static list first, and only then is the adapter
                // asked to redraw.
                ImageTemp.imageItems.remove(position);
                addPicAdapter1.notifyDataSetChanged();
            }
        });

        addPicAdapter2 = new PublishAddPicAdapter();
        addPicAdapter2.initBitmapList(ImageTemp.imageItems2);
        grid2.setAdapter(addPicAdapter2);
        grid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (position == parent.getCount() - 1) {
                    if (ImageTemp.imageItems2.size() >= 3) {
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

        addPicAdapter3 = new PublishAddPicAdapter();
        addPicAdapter3.initBitmapList(ImageTemp.imageItems3);
        grid3.setAdapter(addPicAdapter3);
        grid3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (position == parent.getCount() - 1) {
                    if (ImageTemp.imageItems3.size() >= 3) {
                        Toast.makeText(mContext, "最多选择3张图片", Toast.LENGTH_SHORT).show();
                    } else {
                        addPhoto3();
                    }
                }
            }
        });
        addPicAdapter3.setOnRemoveImgListener(new PublishAddPicAdapter.OnRemoveImgListener() {
            @Override
            public void remove(int position) {
                ImageTemp.imageItems3.remove(position);
                addPicAdapter3.notifyDataSetChanged();
            }
        });
    }

    private void addPhoto1() {
        // The picker's limit is the room left in the group, clamped at 0. For example, with 1
        // image already picked it allows 2 more. If the list is null, the full 3 are allowed.
        int maxNum = 3;
        if (ImageTemp.imageItems != null) {
            maxNum = 3 - ImageTemp.imageItems.size();
            if (maxNum <= 0) {
                maxNum = 0;
            }
        }
        // The picker is started for a result, tagged with this group's request code so the chosen
        // paths come back to the right list.
        ImgSelActivity.startActivity(this, ConfigHelper.imgSelBuilder.multiSelect(true)
                .maxNum(maxNum)
                .build(), REQUEST_CODE1);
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
                .maxNum(maxNum)
                .build(), REQUEST_CODE2);
    }

    private void addPhoto3() {
        int maxNum = 3;
        if (ImageTemp.imageItems3 != null) {
            maxNum = 3 - ImageTemp.imageItems3.size();
            if (maxNum <= 0) {
                maxNum = 0;
            }
        }
        ImgSelActivity.startActivity(this, ConfigHelper.imgSelBuilder.multiSelect(true)
                .maxNum(maxNum)
                .build(), REQUEST_CODE3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results without data are ignored entirely, without showing any
        // tip.
        if (resultCode == RESULT_OK && data != null) {

            if (requestCode == REQUEST_CODE1) {
                // 获取图片的路径数组List<String>
                List<String> pathList = data.getStringArrayListExtra("result");
                if (pathList != null && pathList.size() > 0) {
                    for (int i = 0; i < pathList.size(); i++) {
                        String url = pathList.get(i);
                        LogUtil.e("选择图片返回的url地址:-" + url + "\n");
                        ImageItem imageItem = new ImageItem();
                        imageItem.filePath = url;
                        ImageTemp.imageItems.add(imageItem);
                        addPicAdapter1.notifyDataSetChanged();
                    }
                } else {
                    // A missing or empty path list counts as an error and leaves the group
                    // unchanged.
                    showTips("获取图片出错!");
                }
            }
            // These are separate ifs rather than else-ifs, but the request codes are distinct, so
            // at most one branch runs.
            if (requestCode == REQUEST_CODE2) {
                List<String> pathList = data.getStringArrayListExtra("result");
                if (pathList != null && pathList.size() > 0) {
                    for (int i = 0; i < pathList.size(); i++) {
                        String url = pathList.get(i);
                        LogUtil.e("选择图片返回的url地址:-" + url + "\n");
                        ImageItem imageItem = new ImageItem();
                        imageItem.filePath = url;
                        ImageTemp.imageItems2.add(imageItem);
                        addPicAdapter2.notifyDataSetChanged();
                    }
                } else {
                    showTips("获取图片出错!");
                }
            }
            if (requestCode == REQUEST_CODE3) {
                List<String> pathList = data.getStringArrayListExtra("result");
                if (pathList != null && pathList.size() > 0) {
                    for (int i = 0; i < pathList.size(); i++) {
                        String url = pathList.get(i);
                        LogUtil.e("选择图片返回的url地址:-" + url + "\n");
                        ImageItem imageItem = new ImageItem();
                        imageItem.filePath = url;
                        ImageTemp.imageItems3.add(imageItem);
                        addPicAdapter3.notifyDataSetChanged();
                    }
                } else {
                    showTips("获取图片出错!");
                }
            }
        }
    }

    @OnClick(R.id.btnConfirm)
    void clickConfirm() {
        List<ImageItem> list1 = ImageTemp.imageItems;
        List<ImageItem> list2 = ImageTemp.imageItems2;
        List<ImageItem> list3 = ImageTemp.imageItems3;
        // Validation depends on the type. Each shown group must have at least one image, and the
        // first empty group stops the submission with its own tip. Types outside 3 to 8 skip
        // validation.
        switch (type) {
            case 3:
                if (list1.size() == 0) {
                    showTips("请至少上传一张营业执照");
                    return;
                }
                if (list2.size() == 0) {
                    showTips("请至少上传一张企业照片");
                    return;
                }
                if (list3.size() == 0) {
                    showTips("请至少上传一张日常/奖励照片");
                    return;
                }
                break;
            case 4:
                if (list1.size() == 0) {
                    showTips("请至少上传一张证明文件照片");
                    return;
                }
                if (list2.size() == 0) {
                    showTips("请至少上传一张商家照片");
                    return;
                }
                if (list3.size() == 0) {
                    showTips("请至少上传一张日常/奖励照片");
                    return;
                }
                break;
            case 5:
                if (list1.size() == 0) {
                    showTips("请至少上传一张协会照片");
                    return;
                }
                if (list2.size() == 0) {
                    showTips("请至少上传一张日常/奖励照片");
                    return;
                }
                break;
            case 6:
                if (list1.size() == 0) {
                    showTips("请至少上传一张证明照片");
                    return;
                }
                break;
            case 7:
                if (list1.size() == 0) {
                    showTips("请至少上传一张证明照片");
                    return;
                }
                break;
            case 8:
                if (list1.size() == 0) {
                    showTips("请至少上传一张证明照片");
                    return;
                }
                break;
        }
        // Clearing here restarts the completion count, so URLs from an earlier submission attempt
        // cannot satisfy the total for this one.
        urlString.clear();
        // Uploads run for all three lists whatever the type, so a hidden group's list adds nothing
        // only while it is empty.
        for (int i = 0; i < list1.size(); i++) {
            String path = list1.get(i).filePath;
            LogUtil.e("文件路劲" + path);
            File file = new File(path);
            String key = "";
            // The list index picks the slot key: 0 gives a1, 1 gives a2 and anything later gives
            // a3. The 3-image cap keeps each index on its own slot.
            if (i == 0) {
                key = "a1";
            } else if(i== 1){
                key = "a2";
            }else{
                key = "a3";
            }
            // The key travels with each upload so its callback knows which userAuth slot to fill,
            // whatever order the uploads finish in.
            uploadImg(key,Api.uploadImg(),userAuth.getUserID(),pictureType,file);
        }
        // The second list follows the same index-to-key scheme with the b prefix, so two images
        // upload as b1 and b2.
        for (int i = 0; i < list2.size(); i++) {
            String path = list2.get(i).filePath;
            LogUtil.e("文件路劲" + path);
            File file = new File(path);
            String key = "";
            if (i == 0) {
                key = "b1";
            } else if(i== 1){
                key = "b2";
            }else{
                key = "b3";
            }
            uploadImg(key,Api.uploadImg(),userAuth.getUserID(),pictureType,file);
        }
        // The third list uses the c prefix in the same way.
        for (int i = 0; i < list3.size(); i++) {
            String path = list3.get(i).filePath;
            LogUtil.e("文件路劲" + path);
            File file = new File(path);
            String key = "";
            if (i == 0) {
                key = "c1";
            } else if(i== 1){
                key = "c2";
            }else{
                key = "c3";
            }
            uploadImg(key,Api.uploadImg(),userAuth.getUserID(),pictureType,file);
        }
    }

    private void uploadImg(final String key, String url, String userID, String type, File file) {
        // A progress dialog is requested for every file, so one submission opens it once per
        // picked image.
        showProgressDialog();
        HttpUploadUtil.executeUpload(url, userID, type, file, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                // The response data is read as an UploadResult, and its picture URL is written
                // into the userAuth slot named by the key. Exactly one key comparison matches each
                // upload.
                UploadResult result = object.getData(UploadResult.class);
                if (key.equals("a1")) {
                    userAuth.setAPhoto1ID(result.getPictureURL());
                }
                if (key.equals("a2")) {
                    userAuth.setAPhoto2ID(result.getPictureURL());
                }
                if (key.equals("a3")) {
                    userAuth.setAPhoto3ID(result.getPictureURL());
                }
                if (key.equals("b1")) {
                    userAuth.setBPhoto1ID(result.getPictureURL());
                }
                if (key.equals("b2")) {
                    userAuth.setBPhoto2ID(result.getPictureURL());
                }
                if (key.equals("b3")) {
                    userAuth.setBPhoto3ID(result.getPictureURL());
                }
                if (key.equals("c1")) {
                    userAuth.setCPhoto1ID(result.getPictureURL());
                }
                if (key.equals("c2")) {
                    userAuth.setCPhoto2ID(result.getPictureURL());
                }
                if (key.equals("c3")) {
                    userAuth.setCPhoto3ID(result.getPictureURL());
                }
                urlString.add(result.getPictureURL());
                // The request is sent only when every picked image has a URL. For example, type 5
                // with 2 images in the first group and 1 in the second uploads a1, a2 and b1;
                // after the third success, the count of 3 equals 2 plus 1 plus 0, and auth runs.
                if (urlString.size() == (ImageTemp.imageItems.size() + ImageTemp.imageItems2.size() + ImageTemp.imageItems3.size())) {
                    auth(userAuth);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                // A failure resets the counter. Successes that arrive later then start again from
                // zero, so the total can no longer be reached for this submission. For example,
                // with 3 uploads, success, failure, success leaves the count at 1 and nothing is
                // sent.
                dismissProgressDialog();
                showTips(errorInfo);
                urlString.clear();
            }
        }, new OnProgressListener() {
            @Override
            public void onProgress(int progress) {
                // Upload progress is only logged; nothing on screen reflects it.
                LogUtil.e("上传进度---" + progress);
            }
        });
    }

    /**
     * Builds the SaveUserAuth request from userAuth, whose photo slots were just filled by the
     * upload callbacks.
     */
    private void auth(UserAuth userAuth) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", userAuth.getUserID());
        param.put("Type", userAuth.getType());
        param.put("NickName",userAuth.getNickName());
        param.put("RealName", userAuth.getRealName());
        param.put("Phone", userAuth.getPhone());
        // Birthday and each photo URL are added only when not empty, so slots with no upload, such
        // as b3 when only two b images exist, are left out of the request.
        if (!StringUtil.isEmpty(userAuth.getBirthday())) {
            param.put("Birthday",userAuth.getBirthday());
        }
        param.put("Author", userAuth.getAuthor());
        if (!StringUtil.isEmpty(userAuth.getAPhoto1ID())) {
            param.put("APhoto1Url", userAuth.getAPhoto1ID());
        }
        if(!StringUtil.isEmpty(userAuth.getAPhoto2ID())){
            param.put("APhoto2Url", userAuth.getAPhoto2ID());
        }
        if(!StringUtil.isEmpty(userAuth.getAPhoto3ID())){
            param.put("APhoto3Url", userAuth.getAPhoto3ID());
        }
        if(!StringUtil.isEmpty(userAuth.getBPhoto1ID())){
            param.put("BPhoto1Url", userAuth.getBPhoto1ID());
        }
        if(!StringUtil.isEmpty(userAuth.getBPhoto2ID())){
            param.put("BPhoto2Url",userAuth.getBPhoto2ID());
        }
        if(!StringUtil.isEmpty(userAuth.getBPhoto3ID())) {
            param.put("BPhoto3Url", userAuth.getBPhoto3ID());
        }
        if(!StringUtil.isEmpty(userAuth.getCPhoto1ID())){
            param.put("CPhoto1Url", userAuth.getCPhoto1ID());
        }
        if(!StringUtil.isEmpty(userAuth.getCPhoto2ID())){
            param.put("CPhoto2Url", userAuth.getCPhoto2ID());
        }
        if(!StringUtil.isEmpty(userAuth.getCPhoto3ID())){
            param.put("CPhoto3Url", userAuth.getCPhoto3ID());
        }
        // On success, the user is told the request awaits review, and an AuthSuccessEvent is
        // posted for any EventBus subscribers. A failure shows nothing, since the handler is
        // empty.
        executeBody(true, "SaveUserAuth", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                showTips("等待审核");
                EventBus.getDefault().post(new AuthSuccessEvent());
            }

            @Override
            public void onFailure(String errorInfo) {

            }
        });
    }

    /**
     * The ImageTemp lists are static and outlive this activity. Clearing them here keeps the next
     * authentication screen from showing or uploading this one's images.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ImageTemp.imageItems != null) {
            ImageTemp.imageItems.clear();
        }
        if (ImageTemp.imageItems2 != null) {
            ImageTemp.imageItems2.clear();
        }
        if (ImageTemp.imageItems3 != null) {
            ImageTemp.imageItems3.clear();
        }
    }

    /**
     * Reports the page as resumed to the Umeng analytics agent; it pairs with the call in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Reports the page as paused to the Umeng analytics agent, closing the span started in
     * onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
