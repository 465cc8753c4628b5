/*
 * Lets an organization user edit the profile rows that fit their account type and manage avatar
 * photos in a grid. initialize reads the user id and the "type" extra, then requests the profile
 * (GetUserInfoMore) and the avatar list (GetMyAvatarList) with no ordering between them. The
 * profile reply is stored in userInfo, saved into MyAPP and the "login_data" preference, and drawn
 * by initView, which also decides which type-specific rows appear. Tapping a row opens a separate
 * editor, and any UpdateInfoEvent on the bus makes this screen reload the profile. Adding a photo
 * runs picker, then clip screen, then upload, then a reload of the grid.
 */
package com.seldavel.caiyiquan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.Temp;
import com.seldavel.caiyiquan.Url;
import com.seldavel.caiyiquan.adapter.AvatarPicAdapter;
import com.seldavel.caiyiquan.dialog.EditAvatarDialog;
import com.seldavel.caiyiquan.event.RefreshUserInfoEvent;
import com.seldavel.caiyiquan.event.UpdateInfoEvent;
import com.seldavel.caiyiquan.helper.ConfigHelper;
import com.seldavel.caiyiquan.model.AvatarItem;
import com.seldavel.caiyiquan.model.LoginData;
import com.seldavel.caiyiquan.model.UploadResult;
import com.seldavel.caiyiquan.utils.BitmapTemp;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.config.Constanst;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.HttpUploadUtil;
import com.jallevel.baselib.net.OnProgressListener;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.BitMapUtil;
import com.jallevel.baselib.utils.FastJsonUtils;
import com.jallevel.baselib.utils.LogUtil;
import com.jallevel.baselib.utils.SPUtils;
import com.jallevel.baselib.widget.mutiPicturePicker.ImageTemp;
import com.umeng.analytics.MobclickAgent;
import com.yuyh.library.imgsel.ImgSelActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 机构修改个人信息
 */
public class EditOrgInfoActivity extends BaseNoPresenterActivity {
    /**
     * Organization type codes matched in initView's switch. The current code is also sent to the
     * server as the Type parameter of the profile request.
     */
    public static final int ACADEMY = 6;
    public static final int ASSOCIATION = 5;
    public static final int CHARITY = 8;
    public static final int COMPANY = 3;
    public static final int GOVERNMENT = 7;
    public static final int TRAINING = 4;

    @Bind(R.id.gridview)
    GridView gridview;
    @Bind(R.id.tvNickname)
    TextView tvNickname;
    @Bind(R.id.tvContactPeople)
    TextView tvContactPeople;
    @Bind(R.id.tvContactPhone)
    TextView tvContactPhone;
    @Bind(R.id.tvOrg)
    TextView tvOrg;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvArtCate)
    TextView tvArtCate;
    @Bind(R.id.tvPersionTag)
    TextView tvPersionTag;
    @Bind(R.id.tvIntro)
    TextView tvIntro;
    @Bind(R.id.tvAuth)
    TextView tvAuth;
    @Bind(R.id.layoutBusinessLicense)
    RelativeLayout layoutBusinessLicense;
    @Bind(R.id.layoutArtClassification)
    RelativeLayout layoutArtClassification;
    @Bind(R.id.layoutTeacherStory)
    RelativeLayout layoutTeacherStory;

    AvatarPicAdapter addPicAdapter;
    LoginData userInfo;
    /**
     * Replaced in initialize by MyAPP's user id before any request is sent. It is then reused for
     * avatar removal, profile refresh and the teacher-story URL.
     */
    private Integer UserID = 191;
    /**
     * Overwritten from the "type" intent extra. Inside uploadHeadImg, a parameter with the same
     * name hides this field.
     */
    public int type = COMPANY;
    /**
     * The two request codes chain two screens: 13 returns the picked image path and 14 returns
     * after clipping.
     */
    private static int REQUEST_CODE1 = 13;
    private static int REQUEST_CLIP = 14;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_org_info;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("编辑资料", true);
        UserID = MyAPP.getInstance().getUserId_2();
        // A missing "type" extra falls back to COMPANY, which shows all three optional rows.
        type = getIntent().getIntExtra("type", COMPANY);
        addPicAdapter = new AvatarPicAdapter();
        gridview.setAdapter(addPicAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int i, long id) {
                // The adapter's last cell is the add button, so a tap there always starts the
                // picker, and any other index is an existing avatar.
                if (i == parent.getCount() - 1) {
                    addPhoto();
                } else {
                    final AvatarItem avatarItem = (AvatarItem) addPicAdapter.getItem(i);
                    final EditAvatarDialog dialog = new EditAvatarDialog(mContext);
                    dialog.setScanButton(new View.OnClickListener() {
                        public void onClick(View v) {
                            List<AvatarItem> avatarItemList = addPicAdapter.getBitmapList();
                            if (null != avatarItemList) {
                                // Two parallel arrays of the same length hold full-size and
                                // thumbnail URLs in grid order, so index i of the tapped cell
                                // names the same photo in both.
                                String[] stringBigs = new String[avatarItemList.size()];
                                String[] stringsSmall = new String[avatarItemList.size()];
                                for (int j = 0; j < avatarItemList.size(); j++) {
                                    stringBigs[j] = avatarItemList.get(j).getPictureURL();
                                }
                                for (int j = 0; j < avatarItemList.size(); j++) {
                                    stringsSmall[j] = avatarItemList.get(j).getPictureThumbURL();
                                }
                                // The arrays reach the viewer through static Temp fields, assigned
                                // before the viewer starts; only the index goes in the Intent.
                                Temp.tmpUrl = stringsSmall;
                                Temp.tmpBitUrl = stringBigs;
                                Intent intent = new Intent(mContext, ScanPhotoActivity.class);
                                intent.putExtra("index", i);
                                mContext.startActivity(intent);
                            }
                            // The dialog closes even when the adapter has no list and nothing was
                            // opened.
                            dialog.dismiss();
                        }

                    });
                    dialog.setDeleteButton(new View.OnClickListener() {
                        public void onClick(View v) {
                            // A count of 2 means one photo plus the add cell, so a delete would
                            // leave the grid with no photo. After the toast the dialog stays open.
                            if (addPicAdapter.getCount() == 2) {
                                Toast.makeText(mContext, "不能删除最后一张图哦", Toast.LENGTH_SHORT).show();
                            } else {
                                // The delete goes to the server, and the grid changes only when
                                // removeAvatar's success reloads the list.
                                removeAvatar(UserID + "", avatarItem.getId());
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.setPhotoButton(new View.OnClickListener() {
                        public void onClick(View v) {
                            addPhoto();
                            dialog.dismiss();
                        }
                    });

                }
            }
        });
        // A removal requested from inside the adapter takes the same server path as the dialog's
        // delete button.
        addPicAdapter.setOnRemoveAvatarListener(new AvatarPicAdapter.OnRemoveAvatarListener() {
            @Override
            public void remove(String avatarId) {
                removeAvatar(UserID + "", avatarId);
            }
        });
        // Each of these requests posts its own RefreshUserInfoEvent on success, in whichever order
        // the replies arrive.
        getUserInfo(UserID + "", type + "");
        getAvatarList(UserID + "");
        // Paired with unregister in onDestroy; this registration is what lets Update receive
        // events.
        EventBus.getDefault().register(mContext);
    }

    private void addPhoto() {
        // Single selection keeps the result to one path, and onActivityResult reads only index 0.
        ImgSelActivity.startActivity(EditOrgInfoActivity.this, ConfigHelper.imgSelBuilder.multiSelect(false).build(), REQUEST_CODE1);
    }

    private void initView(LoginData userInfo) {
        // This switch only ever makes rows visible, never hides them. Types 3 and 4 show business
        // licence, art classification and teacher story; 5 shows art classification and teacher
        // story; 6 and 8 show only teacher story; 7 and any other code leave all three as the
        // layout set them. Art category text is filled only where its row is shown.
        switch (type) {
            case COMPANY:
                layoutBusinessLicense.setVisibility(View.VISIBLE);
                layoutArtClassification.setVisibility(View.VISIBLE);
                tvArtCate.setText(userInfo.getArtCategoryName());
                layoutTeacherStory.setVisibility(View.VISIBLE);
                break;
            case TRAINING:
                layoutBusinessLicense.setVisibility(View.VISIBLE);
                layoutArtClassification.setVisibility(View.VISIBLE);
                tvArtCate.setText(userInfo.getArtCategoryName());
                layoutTeacherStory.setVisibility(View.VISIBLE);
                break;
            case ASSOCIATION:
                layoutArtClassification.setVisibility(View.VISIBLE);
                tvArtCate.setText(userInfo.getArtCategoryName());
                layoutTeacherStory.setVisibility(View.VISIBLE);
                break;
            case ACADEMY:
                layoutTeacherStory.setVisibility(View.VISIBLE);

                break;
            case CHARITY:
                layoutTeacherStory.setVisibility(View.VISIBLE);
                break;
        }
        tvNickname.setText(userInfo.getUserNickName());
        tvContactPeople.setText(userInfo.getLinkMan());
        tvContactPhone.setText(userInfo.getLinkManPhone());
        tvOrg.setText(userInfo.getOrganiName());
        tvAddress.setText(userInfo.getAddress());
        tvPersionTag.setText(userInfo.getUserTabs());
        // The remark is parsed as HTML, so stored markup renders as formatting. A null remark is
        // replaced by an empty string before it reaches fromHtml.
        tvIntro.setText(Html.fromHtml(userInfo.getRemark() == null ? "" : userInfo.getRemark()));
        tvAuth.setText(userInfo.getAuthor());


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CLIP) {
                // The clipped image comes back through the static BitmapTemp.temp, not through
                // data.
                Bitmap bitmap = BitmapTemp.temp;
                if (bitmap != null) {
                    // Every upload overwrites the same headimg.jpg in the app's external cache,
                    // saved with quality 90.
                    String path = mContext.getExternalCacheDir() + "/headimg.jpg";
                    LogUtil.e("头像图片路劲--" + path);
                    Boolean flag = BitMapUtil.saveBitmap(bitmap, path, 90);
                    if (flag) {
                        LogUtil.e("保存图片成功");
                        File file = new File(path);
                        // Upload type "Avatar" labels the file for the server. The user id is read
                        // again from MyAPP, the same source initialize used for UserID.
                        uploadHeadImg(Api.uploadImg(), "" + MyAPP.getInstance().getUserId_2(), "Avatar", file);
                    }
                } else {
                    showTips( "选择首图出现错误,请重新选择");
                }
            }
            if (requestCode == REQUEST_CODE1) {//添加图片
                if (data != null) {
                    // The picker returns paths under "result". Only the first goes on to
                    // ClipActivity, whose OK result comes back here as REQUEST_CLIP.
                    List<String> pathList = data.getStringArrayListExtra("result");
                    if (pathList != null && pathList.size() > 0) {
                        String u = pathList.get(0);
                        Intent intent = new Intent(mContext, ClipActivity.class);
                        intent.putExtra("url", u);
                        startActivityForResult(intent, REQUEST_CLIP);
                    } else showTips( "获取图片出错!");
                }
            }

        }
    }

    /**
     * userInfo is assigned only in getUserInfo's success callback. Until that request succeeds,
     * this handler and the other edit handlers do nothing.
     */
    @OnClick(R.id.tvNickname)
    void clickNickname() {
        if (userInfo == null) return;
        Intent intent = new Intent(mContext, EditCommonActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("data", userInfo.getUserNickName());
        startActivity(intent);
    }

    @OnClick(R.id.contactLayout)
    void clickContactPeople() {
        if (userInfo == null) return;
        Intent intent = new Intent(mContext, EditCommonActivity.class);
        // Types 1, 3 and 4 select which field EditCommonActivity edits, and "data" pre-fills it
        // with the current value.
        intent.putExtra("type", 3);
        intent.putExtra("data", userInfo.getLinkMan());
        startActivity(intent);

    }

    @OnClick(R.id.layoutContactPhone)
    void clickContactPhone() {
        if (userInfo == null) return;
        Intent intent = new Intent(mContext, EditCommonActivity.class);
        intent.putExtra("type", 4);
        intent.putExtra("data", userInfo.getLinkManPhone());
        startActivity(intent);
    }

    @OnClick(R.id.layoutOrg)
    void clickProfession() {
    }

    @OnClick(R.id.layoutBusinessLicense)
    void clickHobby() {

    }

    @OnClick(R.id.layoutAddress)
    void clickAddress() {
        if (userInfo == null) return;
        Intent intent = new Intent(mContext, EditAddressActivity.class);
        // Every location part is passed, so the address editor starts from the saved province,
        // city and district ids and names plus the street text.
        intent.putExtra("ProvinceID", userInfo.getProvinceID());
        intent.putExtra("CityID", userInfo.getCityID());
        intent.putExtra("DistrictID", userInfo.getDistrictID());
        intent.putExtra("Address", userInfo.getAddress());
        intent.putExtra("Province", userInfo.getProvince());
        intent.putExtra("City", userInfo.getCity());
        intent.putExtra("District", userInfo.getDistrict());
        startActivity(intent);
    }

    @OnClick(R.id.layoutIntroduce)
    void clickIntroduce() {
        if (userInfo == null) return;
        Intent intent = new Intent(mContext, EditIntroduceActivity.class);
        intent.putExtra("data", userInfo.getRemark());
        intent.putExtra("flag", true);
        startActivity(intent);
    }

    @OnClick(R.id.layoutArtClassification)
    void clickArtClassificaion() {
        // Unlike the handlers above, this one and clickPersonTag do not check userInfo, so they
        // open even before the profile has loaded.
        Intent intent = new Intent(mContext, EditArtClassificationActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layoutPersonTag)
    void clickPersonTag() {
        Intent intent = new Intent(mContext, EditPersonTagActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layoutTeacherStory)
    void clickTeacher() {
        // The URL carries UserID, the app's current longitude and latitude, and the user id again
        // from MyAPP. WebActivity receives it in a bundle under Constanst.URL.
        String url = Url.MFamousStyle(UserID + "", MyAPP.getInstance().getLng(), MyAPP.getInstance().getLat(), MyAPP.getInstance().getUserId_2() + "");
        Bundle bundle = new Bundle();
        bundle.putString(Constanst.URL, url);
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ImageTemp.imageItems is static, so it is cleared here to keep picked images from
        // carrying over to the next screen that reads it.
        if (ImageTemp.imageItems != null) {
            ImageTemp.imageItems.clear();
        }
        EventBus.getDefault().unregister(mContext);
    }

    @Override
    protected void pullToRefresh() {
        super.pullToRefresh();
        // A refresh reloads only the profile; the avatar grid is reloaded only after an upload or
        // a removal.
        getUserInfo(UserID + "", type + "");
    }

    private void getAvatarList(String userID) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", userID);
        executeBody(true, "GetMyAvatarList", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                // The fetched list goes to the adapter, and the notify redraws the grid. On
                // failure the grid keeps what it showed before.
                List<AvatarItem> avatarItems = object.getList(AvatarItem.class);
                addPicAdapter.initBitmapList(avatarItems);
                addPicAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new RefreshUserInfoEvent());
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    private void uploadHeadImg(String url, String userID, String type, File file) {
        // The progress dialog is dismissed in both the success and the failure callback.
        showProgressDialog();
        HttpUploadUtil.executeUpload(url, userID, type, file, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                dismissProgressDialog();
                // The returned picture URL becomes the login data's photo id, and the whole login
                // data object is saved again to the "login_data" preference.
                UploadResult result = (UploadResult) object.getData(UploadResult.class);
                String url = result.getPictureURL();
                MyAPP.getInstance().getLoginData().setPhotoID(url);
                SPUtils.setPrefString(mContext, "login_data", FastJsonUtils.toJson(MyAPP.getInstance().getLoginData()));
                // Reloading the list is what puts the new photo into the grid.
                getAvatarList(MyAPP.getInstance().getUserId_2() + "");
            }

            @Override
            public void onFailure(String message) {
                dismissProgressDialog();
                showTips( message);
            }
        }, new OnProgressListener() {
            @Override
            public void onProgress(int newProgress) {
                LogUtil.e("上传进度---" + newProgress);
            }
        });
    }

    /**
     * userID is final because the success callback reuses it to reload that user's list. A failed
     * removal changes nothing on screen.
     */
    public void removeAvatar(final String userID, String id) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("ID", id);
        param.put("UserID", userID);
        executeBody(true, "RemoveUserAvater", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                getAvatarList(userID);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    private void getUserInfo(String userId, String Type) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", userId);
        param.put("Type", Type);
        executeBody(true, "GetUserInfoMore", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                // This assignment is what enables the guarded edit handlers. MyAPP and the saved
                // preference receive the same object, so later reads of login data get the
                // refreshed profile.
                userInfo = (LoginData) object.getData(LoginData.class);
                MyAPP.getInstance().setLoginData(userInfo);
                SPUtils.setPrefString(mContext, "login_data", FastJsonUtils.toJson(userInfo));
                initView(userInfo);
                EventBus.getDefault().post(new RefreshUserInfoEvent());
            }

            @Override
            public void onFailure(String message) {

            }
        });

    }

    @Subscribe
    public void Update(UpdateInfoEvent event) {
        pullToRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics expects onResume and onPause calls in pairs for each activity; this call
        // is matched by the one in onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
