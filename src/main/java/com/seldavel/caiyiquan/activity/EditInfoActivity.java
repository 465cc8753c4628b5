/*
 * Shows and edits a user profile: an avatar grid plus text rows for nickname, birthday, gender,
 * school, major, address and more. initialize takes the user id from MyAPP, then requests the
 * profile (GetUserInfoMore) and the avatar list (GetMyAvatarList). Each success fills its views
 * and posts a RefreshUserInfoEvent. Most rows open a separate editing screen, and an
 * UpdateInfoEvent on the bus triggers a profile refetch. Birthday and gender are edited here and
 * saved straight to the server. New avatars go picker, then ClipActivity, then upload, all through
 * onActivityResult, and leaving is blocked until school, address and art category are filled.
 */
package com.seldavel.caiyiquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.Temp;
import com.seldavel.caiyiquan.adapter.AvatarPicAdapter;
import com.seldavel.caiyiquan.dialog.EditAvatarDialog;
import com.seldavel.caiyiquan.dialog.SexDialog;
import com.seldavel.caiyiquan.event.RefreshUserInfoEvent;
import com.seldavel.caiyiquan.event.UpdateInfoEvent;
import com.seldavel.caiyiquan.helper.ConfigHelper;
import com.seldavel.caiyiquan.model.AvatarItem;
import com.seldavel.caiyiquan.model.LoginData;
import com.seldavel.caiyiquan.model.UploadResult;
import com.seldavel.caiyiquan.utils.BitmapTemp;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.HttpUploadUtil;
import com.jallevel.baselib.net.OnProgressListener;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.BitMapUtil;
import com.jallevel.baselib.utils.DateUtil;
import com.jallevel.baselib.utils.FastJsonUtils;
import com.jallevel.baselib.utils.LogUtil;
import com.jallevel.baselib.utils.SPUtils;
import com.jallevel.baselib.utils.StringUtil;
import com.jallevel.baselib.widget.mutiPicturePicker.ImageTemp;
import com.umeng.analytics.MobclickAgent;
import com.yuyh.library.imgsel.ImgSelActivity;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditInfoActivity extends BaseNoPresenterActivity {

    /**
     * These request codes separate the picker result (13) from the crop result (14) in
     * onActivityResult, so the two values must differ.
     */
    private static int REQUEST_CODE1 = 13;
    private static int REQUEST_CLIP = 14;

    @Bind(R.id.gridview)
    GridView gridview;
    @Bind(R.id.tvNickname)
    TextView tvNickname;
    @Bind(R.id.tvBirthDay)
    TextView tvBirthDay;
    @Bind(R.id.tvSex)
    TextView tvSex;
    @Bind(R.id.tvProfessTag)
    TextView tvProfessTag;
    @Bind(R.id.tvSchool)
    TextView tvSchool;
    @Bind(R.id.tvProfession)
    TextView tvProfession;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvArtCate)
    TextView tvArtCate;
    @Bind(R.id.tvHobby)
    TextView tvHobby;
    @Bind(R.id.tvPersionTag)
    TextView tvPersionTag;
    @Bind(R.id.tvPersionIntro)
    TextView tvPersionIntro;
    @Bind(R.id.tvAuth)
    TextView tvAuth;

    /**
     * Overwritten in initialize with MyAPP's user id before any request is sent. The initial value
     * holds only until then.
     */
    private Integer UserID = 191;
    AvatarPicAdapter addPicAdapter;
    /**
     * The latest profile from GetUserInfoMore, also copied into MyAPP and preferences. It is null
     * until the first fetch succeeds.
     */
    LoginData userInfo;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("编辑资料", true);

        UserID = MyAPP.getInstance().getUserId_2();
        addPicAdapter = new AvatarPicAdapter();
        gridview.setAdapter(addPicAdapter);

        //上传头像
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int i, long id) {
                // The grid's last cell is the add button, so tapping it goes straight to the
                // picker. Any other position is an existing avatar and gets the dialog with view,
                // delete and replace actions.
                if (i == parent.getCount() - 1) {
                    addPhoto();
                } else {
                    final AvatarItem avatarItem = (AvatarItem) addPicAdapter.getItem(i);
                    final EditAvatarDialog dialog = new EditAvatarDialog(mContext);
                    dialog.setScanButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<AvatarItem> avatarItemList = addPicAdapter.getBitmapList();
                            if (avatarItemList != null) {
                                // Full-size and thumbnail URLs are copied into two parallel arrays
                                // in adapter order, so the grid position i sent to
                                // ScanPhotoActivity indexes the same avatar in both. For example,
                                // three avatars give arrays of length 3, and tapping the second
                                // cell sends index 1.
                                String[] Bigs = new String[avatarItemList.size()];
                                String[] Smalls = new String[avatarItemList.size()];
                                for (int j = 0;j < avatarItemList.size(); j++){
                                    Bigs[j] = avatarItemList.get(j).getPictureURL();
                                }
                                for (int j = 0;j < avatarItemList.size(); j++){
                                    Smalls[j] = avatarItemList.get(j).getPictureThumbURL();
                                }
                                // The URL arrays go through the static Temp fields rather than the
                                // Intent. They are assigned before startActivity runs.
                                Temp.tmpUrl = Smalls;
                                Temp.tmpBitUrl = Bigs;
                                Intent intent = new Intent(mContext, ScanPhotoActivity.class);
                                intent.putExtra("index", i);
                                mContext.startActivity(intent);

                            }
                            dialog.dismiss();

                        }
                    });
                    dialog.setDeleteButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The adapter count includes the trailing add cell, so a count of 2
                            // means one avatar. This dialog therefore refuses to delete the only
                            // avatar.
                            if (addPicAdapter.getCount() == 2){
                                Toast.makeText(mContext, "不能删除最后一张图哦", Toast.LENGTH_SHORT).show();
                            }else {
                                removeAvatar(""+ String.valueOf(UserID),avatarItem.getId());
                                dialog.dismiss();
                            }

                        }
                    });
                    dialog.setPhotoButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addPhoto();
                            dialog.dismiss();
                        }
                    });
                }
            }
        });

        // Removal requested by the adapter itself goes straight to removeAvatar, without the count
        // check the dialog applies.
        addPicAdapter.setOnRemoveAvatarListener(new AvatarPicAdapter.OnRemoveAvatarListener() {
            @Override
            public void remove(String id) {
                removeAvatar(""+ String.valueOf(UserID),id);
            }
        });

        // The profile and avatar requests run independently. Each posts its own
        // RefreshUserInfoEvent when it succeeds, in whatever order they finish.
        getUserInfo("" + UserID);

        //获取已提交的头像
        getAvatarList("" + UserID);

        // Registers mContext on the default bus so Update receives UpdateInfoEvent. onDestroy
        // unregisters the same reference, and the two calls must stay paired.
        EventBus.getDefault().register(mContext);

    }

    @Override
    protected void pullToRefresh() {
        super.pullToRefresh();
        // Refetches only the profile. The avatar grid is reloaded separately, after uploads and
        // removals.
        getUserInfo("" + UserID);
    }

    private void addPhoto() {
        // Single-select mode means onActivityResult gets at most one path under REQUEST_CODE1, and
        // only the first is used.
        ImgSelActivity.startActivity(this, ConfigHelper.imgSelBuilder.multiSelect(false).build(), REQUEST_CODE1);
    }


    //图片选择的回调和剪切的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Any result other than RESULT_OK, such as a cancelled picker or crop, falls through and
        // does nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CLIP) {//剪切图片返回
                // The cropped bitmap is read from the static BitmapTemp.temp field, not from the
                // returned Intent. A null there is reported to the user as a selection error.
                Bitmap bmp = (Bitmap) BitmapTemp.temp;
                if (bmp != null) {

                    // Each crop overwrites the same headimg.jpg in the external cache directory
                    // before it is uploaded.
                    String tmpImgUrl = mContext.getExternalCacheDir() + "/headimg.jpg";
                    LogUtil.e("头像图片路劲--" + tmpImgUrl);
                    Boolean ifSuccess = BitMapUtil.saveBitmap(bmp, tmpImgUrl, 90);
                    if (ifSuccess) {
                        LogUtil.e("保存图片成功");

                        File MultiFile = new File(tmpImgUrl);

                        // Uploaded under the key "Avatar". If saving the bitmap fails, nothing
                        // further happens and no message is shown.
                        uploadHeadImg(Api.uploadImg(), "" + MyAPP.getInstance().getUserId_2(), "Avatar", MultiFile);
                    }
                } else {
                    showTips("选择首图出现错误,请重新选择");

                }
            }

            // First step of the flow: the chosen path is passed to ClipActivity under
            // REQUEST_CLIP, and the crop's result re-enters this method in the branch above.
            if (requestCode == REQUEST_CODE1 && data != null) {//图片选择回调
                List<String> path = data.getStringArrayListExtra("result");
                if (path != null && path.size() > 0) {

                    String pathImg = path.get(0);
                    Intent i = new Intent(mContext, ClipActivity.class);
                    i.putExtra("url", pathImg);
                    startActivityForResult(i, REQUEST_CLIP);

                } else {
                    showTips("获取图片出错!");
                }

            }
        }

    }


    @OnClick(R.id.tvNickname)
    void clickNickname() {
        // userInfo is set only after GetUserInfoMore succeeds; these click handlers do nothing
        // until then.
        if (userInfo == null) return;
        // EditCommonActivity is shared: type 1 is sent with the nickname here, and type 2 with the
        // major in clickProfession, each as the "data" extra.
        Intent intent = new Intent(mContext, EditCommonActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("data", userInfo.getUserNickName());
        startActivity(intent);
    }

    @OnClick(R.id.layoutSchool)
    void clickSchool() {
        // Unlike the handlers that read userInfo, this one needs no loaded profile and passes no
        // extras.
        Intent intent = new Intent(mContext, EditAcademeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tvProfession)
    void clickProfession() {
        if (userInfo == null) return;
        Intent intent = new Intent(mContext, EditCommonActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("data", userInfo.getMajor());
        startActivity(intent);
    }

    @OnClick(R.id.layoutProfessTag)
    void clickProfessionTag() {
        if (userInfo == null) return;
        Intent intent = new Intent(mContext, EditProfessionTagActivity.class);
        intent.putExtra("tags", userInfo.getMajorTab());
        startActivity(intent);
    }

    @OnClick(R.id.layoutHobby)
    void clickHobby() {
        if (userInfo == null) return;
        Intent intent = new Intent(mContext, EditHobbyActivity.class);
        intent.putExtra("data", userInfo.getExpertise());
        startActivity(intent);
    }

    @OnClick(R.id.layoutAddress)
    void clickAddress() {
        if (userInfo == null) return;
        // The current address is passed as the three region ids, their names, and the Address
        // text, all taken from the last fetched profile.
        Intent intent = new Intent(mContext, EditAddressActivity.class);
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
        startActivity(intent);
    }

    //艺术分类
    @OnClick(R.id.layoutArtClassification)
    void clickArtClassificaion() {
        // Like clickSchool, this opens its editor without a userInfo check and without extras;
        // clickPersonTag does the same.
        Intent intent = new Intent(mContext, EditArtClassificationActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layoutPersonTag)
    void clickPersonTag() {
        Intent intent = new Intent(mContext, EditPersonTagActivity.class);
        startActivity(intent);
    }


    @Subscribe
    public void Update(UpdateInfoEvent event) {
        // Any UpdateInfoEvent posted while this activity is registered refetches the profile
        // through pullToRefresh, which also runs the base class refresh.
        pullToRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the static ImageTemp.imageItems list, which outlives this activity. A null list
        // is skipped.
        if (ImageTemp.imageItems != null) {
            ImageTemp.imageItems.clear();
        }
        EventBus.getDefault().unregister(mContext);
    }

    /**
     * 根据id获取用户信息
     */
    private void getUserInfo(String userId) {
        HashMap<String, Object> param = new HashMap<>();
        // UserID is sent as a String here, while updateBirthday and commit send the Integer.
        param.put("UserID", userId);

        executeBody(true, "GetUserInfoMore", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                // On success the profile becomes userInfo, replaces MyAPP's login data and is
                // saved as JSON under "login_data". All three copies agree before the views are
                // filled and RefreshUserInfoEvent is posted.
                userInfo = result.getData(LoginData.class);
                MyAPP.getInstance().setLoginData(userInfo);

                SPUtils.setPrefString(mContext, "login_data", FastJsonUtils.toJson(userInfo));

                initView(userInfo);

                EventBus.getDefault().post(new RefreshUserInfoEvent());

            }

            // Failures are ignored, so userInfo keeps its previous value, which may still be null.
            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

    private void initView(LoginData userInfo) {

        tvNickname.setText(userInfo.getUserNickName());
        String birthday = userInfo.getBirthday();
        // Only the text before the first space is shown. For example, "A B" shows "A", and a value
        // with no space is shown whole. A null birthday makes split throw, and the catch then sets
        // null.
        try {
            String[] split = birthday.split(" ");
            tvBirthDay.setText(split[0]);
        } catch (Exception e) {
            tvBirthDay.setText(userInfo.getBirthday());
        }
        tvSex.setText(userInfo.getGender());
        tvProfessTag.setText(userInfo.getMajorTab());
        tvSchool.setText(userInfo.getSchool());
        tvProfession.setText(userInfo.getMajor());
        // The four parts are joined with no separator, and any null part appears as the text
        // "null" through string concatenation.
        tvAddress.setText(userInfo.getProvince() + userInfo.getCity() + userInfo.getDistrict() + userInfo.getAddress());
        tvArtCate.setText(userInfo.getArtCategoryName());
        tvHobby.setText(userInfo.getExpertise());
        tvPersionTag.setText(userInfo.getUserTabs());
        // Remark is rendered as HTML, and a null remark is replaced by an empty string before
        // Html.fromHtml.
        tvPersionIntro.setText(Html.fromHtml(userInfo.getRemark() == null ? "" : userInfo.getRemark()));
        tvAuth.setText(userInfo.getAuthor());


    }

    /**
     * The last date picked on this screen, used to preset the picker the next time it opens. It
     * starts null and is not filled from the loaded profile.
     */
    Date birthDate = null;


    @OnClick(R.id.tvBirthDay)
    void clickBirthday() {

        TimePickerView pvTime = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        if (birthDate != null) {
            pvTime.setTime(birthDate);
        }
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {


                // compareTo returns 0 or more for any date that is not strictly before the current
                // instant, so those dates are rejected with a tip.
                if (date.compareTo(new Date()) >= 0) {
                    showTips("出生日期不能大于当前日期");
                } else {
                    birthDate = date;

                    String StrDate = DateUtil.DateToStr(birthDate, DateUtil.YYYY_MM_DD);
                    // The label changes before the server call, and a failed UpdateBirthday does
                    // not revert it.
                    tvBirthDay.setText(StrDate);

                    updateBirthday(UserID, StrDate);
                }

            }
        });
        pvTime.show();
    }

    @OnClick(R.id.tvSex)
    void clickSex() {

        final SexDialog sexDialog = new SexDialog(mContext);
        // Each button sets the label, closes the dialog and saves through commit under the
        // "Gender" key. commit then refetches the profile on success.
        sexDialog.setPaiZhaoButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSex.setText("男");

                sexDialog.dismiss();

                commit(UserID, "Gender", "男");
            }
        });

        sexDialog.setXiangCheButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//女
                tvSex.setText("女");
                sexDialog.dismiss();

                commit(UserID, "Gender", "女");
            }
        });


    }

    /**
     * Sends the date text formatted with DateUtil.YYYY_MM_DD. Success shows a tip and posts
     * RefreshUserInfoEvent without refetching the profile.
     */
    private void updateBirthday(Integer UserID, String StrDate) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", UserID);
        param.put("Birthday", StrDate);
        executeBody(true, "UpdateBirthday", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                showTips("修改成功");
                EventBus.getDefault().post(new RefreshUserInfoEvent());

            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

    /**
     * Generic single-field update: key names the server field and data its new value, for example
     * ("Gender", "男"). On success the whole profile is refetched, and getUserInfo posts its own
     * RefreshUserInfoEvent, so Gender leads to two posts.
     */
    private void commit(final Integer userID, final String key, final String data) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", userID);
        param.put(key, data);
        executeBody(true, "UpdateUInfo", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {

                getUserInfo("" + userID);

                if (key.equals("Gender")) {
                    EventBus.getDefault().post(new RefreshUserInfoEvent());
                }
            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

    private void getAvatarList(String userID) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", userID);
        executeBody(true, "GetMyAvatarList", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                // The server list is handed to the adapter and the grid is redrawn, then listeners
                // are notified.
                List<AvatarItem> avatarItems = result.getList(AvatarItem.class);
                addPicAdapter.initBitmapList(avatarItems);
                addPicAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new RefreshUserInfoEvent());
            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

    /**
     * A progress dialog stays up during the upload, and both outcomes dismiss it. Progress values
     * are only logged.
     */
    private void uploadHeadImg(String url, String userID, String key, File file) {

        File MultiFile = file;
        showProgressDialog();
        HttpUploadUtil.executeUpload(url, userID, key, MultiFile, new OnResultListener<Result>() {

            @Override
            public void onSuccess(Result result) {
                dismissProgressDialog();

                UploadResult uploadResult = result.getData(UploadResult.class);

                // This url shadows the endpoint parameter of the same name. It holds the uploaded
                // picture's address, which is stored as PhotoID and saved to preferences before
                // the grid reloads.
                String url = uploadResult.getPictureURL();

                MyAPP.getInstance().getLoginData().setPhotoID(url);

                SPUtils.setPrefString(mContext, "login_data", FastJsonUtils.toJson(MyAPP.getInstance().getLoginData()));

                getAvatarList("" + MyAPP.getInstance().getUserId_2());
            }

            @Override
            public void onFailure(String errMsg) {
                dismissProgressDialog();
                showTips(errMsg);
            }
        }, new OnProgressListener() {
            @Override
            public void onProgress(int progress) {
                LogUtil.e("上传进度---" + progress);
            }
        });

    }


    /**
     * Sends the avatar's ID with the user id. On success it reloads the list with the same user
     * id, and on failure the grid is left unchanged.
     */
    public void removeAvatar(final String userID,String id) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("ID",id);
        param.put("UserID", userID);
        executeBody(true, "RemoveUserAvater", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                getAvatarList(userID);
            }

            @Override
            public void onFailure(String errMsg) {
            }
        });
    }


    @Override
    public void onBackPressed() {
        // The checks read MyAPP's login data, which getUserInfo refreshes. The first empty field,
        // in the order school, address, art category, is named in a tip and the screen stays open.
        LoginData loginData = MyAPP.getInstance().getLoginData();


        if (StringUtil.isEmpty(loginData.getSchool())) {
            showTips("请选择学校");
        } else if (StringUtil.isEmpty(loginData.getAddress())) {
            showTips("请选择地址");
        } else if (StringUtil.isEmpty(loginData.getArtCategoryName())) {
            showTips("请选择艺术分类");
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onNavigationClick() {

        // Applies the same three checks, in the same order, as onBackPressed, so both ways of
        // leaving stay consistent.
        LoginData loginData = MyAPP.getInstance().getLoginData();


        if (StringUtil.isEmpty(loginData.getSchool())) {
            showTips("请选择学校");
        } else if (StringUtil.isEmpty(loginData.getAddress())) {
            showTips("请选择地址");
        } else if (StringUtil.isEmpty(loginData.getArtCategoryName())) {
            showTips("请选择艺术分类");
        } else {
            super.onNavigationClick();

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking: each onResume report is paired with the onPause report below.
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
