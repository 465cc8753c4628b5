/*
 * Profile completion screen shown right after registration. It receives the user id, phone and
 * password as intent extras and collects an avatar, sex, art category, school, address and
 * nickname. It sends these with an UpdateUInfo request; on success it posts a RegisterSuccessEvent
 * carrying the phone and password and closes. The avatar goes through an image picker, a crop
 * screen and an immediate upload. School and address come back as EventBus events from the screens
 * this activity opens, and back navigation is refused until the form is submitted.
 */
package com.seldavel.caiyiquan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.event.RegisterSelectAddressEvent;
import com.seldavel.caiyiquan.event.RegisterSuccessEvent;
import com.seldavel.caiyiquan.event.SelectSchoolEvent;
import com.seldavel.caiyiquan.helper.ConfigHelper;
import com.seldavel.caiyiquan.model.UploadResult;
import com.seldavel.caiyiquan.utils.BitmapTemp;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.config.CornersTransform;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.HttpUploadUtil;
import com.jallevel.baselib.net.OnProgressListener;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.BitMapUtil;
import com.jallevel.baselib.utils.LogUtil;
import com.jallevel.baselib.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;
import com.yuyh.library.imgsel.ImgSelActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegisterInfoActivity extends BaseNoPresenterActivity {
    /**
     * Request codes that tell the picker result apart from the crop result in onActivityResult, so
     * the two values must differ.
     */
    private static int REQUEST_CODE1 = 13;
    private static int REQUEST_CLIP = 14;

    @Bind(R.id.addLayout)
    RelativeLayout addLayout;
    @Bind(R.id.preLayout)
    RelativeLayout preLayout;
    @Bind(R.id.imgPreview)
    ImageView imgPreview;
    @Bind(R.id.imgDel)
    ImageView imgDel;
    @Bind(R.id.tvSexBoy)
    TextView tvSexBoy;
    @Bind(R.id.tvSexGirl)
    TextView tvSexGirl;
    @Bind(R.id.imgMusic)
    ImageView imgMusic;
    @Bind(R.id.imgArt)
    ImageView imgArt;
    @Bind(R.id.tvSchool)
    TextView tvSchool;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvNickName)
    TextView tvNickName;

    /**
     * Filled from the intent in initialize. userId keys both the avatar upload and the profile
     * update, while phone and password are only forwarded in the success event.
     */
    private String userId = "";
    private String phone = "";
    private String pwd = "";

    /**
     * Address selection, empty until a RegisterSelectAddressEvent arrives; the current values are
     * sent back out each time the address screen is reopened.
     */
    private String ProvinceID = "";
    private String CityID = "";
    private String DistrictID = "";
    private String Address = "";
    private String Province = "";
    private String City = "";
    private String District = "";
    /**
     * sex and ArtCategoru stay empty until the user taps a choice, and confirm treats empty as not
     * chosen.
     */
    private String sex = "";
    private String ArtCategoru = "";
    private String School = "";

    @OnClick(R.id.imgMusic)
    void clickMusic() {
        imgMusic.setImageResource(R.mipmap.f_ico_choose_pre);
        imgArt.setImageResource(R.mipmap.f_ico_choose);
        // Music is sent as category "2" and art as "1"; the icons swap so only the tapped one
        // shows the chosen image.
        ArtCategoru = "2";
    }

    @OnClick(R.id.imgArt)
    void clickArt() {
        imgMusic.setImageResource(R.mipmap.f_ico_choose);
        imgArt.setImageResource(R.mipmap.f_ico_choose_pre);
        ArtCategoru = "1";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register_info;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("完善个人资料", true);
        showAddAvatar(true);
        userId = getIntent().getStringExtra("id");
        phone = getIntent().getStringExtra("phone");
        pwd = getIntent().getStringExtra("pwd");
        // Registration here is paired with the unregister of the same object in onDestroy.
        EventBus.getDefault().register(mContext);
    }

    @OnClick(R.id.addLayout)
    void clickAddAvatar() {
        addPhoto();
    }

    @OnClick(R.id.imgDel)
    void clickDel() {
        showAddAvatar(true);
    }

    @OnClick(R.id.tvSexBoy)
    void clickSexBoy() {
        // Both labels are reset to grey before the tapped one is tinted, so switching choice
        // leaves only one highlighted; the stored value is sent as Gender.
        tvSexBoy.setTextColor(getResources().getColor(R.color.txtColorGrey));
        tvSexGirl.setTextColor(getResources().getColor(R.color.txtColorGrey));
        tvSexBoy.setTextColor(Color.parseColor("#abcd05"));
        sex = "男";
    }

    @OnClick(R.id.tvSexGirl)
    void clickSexGirl() {
        tvSexBoy.setTextColor(getResources().getColor(R.color.txtColorGrey));
        tvSexGirl.setTextColor(getResources().getColor(R.color.txtColorGrey));
        tvSexGirl.setTextColor(Color.parseColor("#abcd05"));
        sex = "女";
    }

    @OnClick(R.id.schoolLayout)
    void clickSchool() {
        // Started without a request code, so nothing comes back through onActivityResult; the
        // school reaches this screen only through OnSelectSchool.
        Intent intent = new Intent(mContext, EditAcademeActivity.class);
        intent.putExtra("register", true);
        startActivity(intent);
    }

    @Subscribe
    public void OnSelectSchool(SelectSchoolEvent event) {
        tvSchool.setText(event.getSchool());
        School = event.getSchool();
    }

    @OnClick(R.id.addressLayout)
    void clickAddress() {
        Intent intent = new Intent(mContext, EditAddressActivity.class);
        intent.putExtra("ProvinceID", ProvinceID);
        intent.putExtra("CityID", CityID);
        intent.putExtra("DistrictID", DistrictID);
        intent.putExtra("Address", Address);
        intent.putExtra("Province", Province);
        intent.putExtra("City", City);
        intent.putExtra("District", District);
        intent.putExtra("register", true);
        startActivity(intent);
    }

    @Subscribe
    public void OnSAddress(RegisterSelectAddressEvent event) {
        ProvinceID = event.getProvinceID();
        Province = event.getProvince();
        CityID = event.getCityID();
        City = event.getCity();
        District = event.getDistrict();
        DistrictID = event.getDistrictID();
        Address = event.getAddress();
        // The label joins the names with no separators, e.g. province P, city C, district D and
        // street S display as PCDS.
        tvAddress.setText(Province + City + District + Address);
    }

    /**
     * Exactly one of the two layouts is visible after each call; confirm reads a visible addLayout
     * as no avatar uploaded yet.
     */
    private void showAddAvatar(Boolean flag) {
        if (flag) {
            addLayout.setVisibility(View.VISIBLE);
            preLayout.setVisibility(View.GONE);
        } else {
            addLayout.setVisibility(View.GONE);
            preLayout.setVisibility(View.VISIBLE);
        }
    }

    private void addPhoto() {
        // Single selection, so the picker's result list is expected to hold one path.
        ImgSelActivity.startActivity(this, ConfigHelper.imgSelBuilder.multiSelect(false).build(), REQUEST_CODE1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes are tested independently, and a result other than RESULT_OK changes
        // nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CLIP) {
                //获取裁剪后图片
                Bitmap bitmap = BitmapTemp.temp;
                // The cropped image is read from the static BitmapTemp.temp rather than from the
                // result intent.
                if (bitmap != null) {
                    // The file name in the external cache is fixed, so each new crop overwrites
                    // the previous file before it is saved with quality 90 and uploaded.
                    String path = mContext.getExternalCacheDir() + "/headimg.jpg";
                    LogUtil.e("头像图片路劲--" + path);
                    Boolean flag = BitMapUtil.saveBitmap(bitmap, path, 90);
                    if (flag) {
                        LogUtil.e("保存图片成功");
                        File file = new File(path);
                        uploadHeadImg(Api.uploadImg(), userId, "Avatar", file);
                    }
                } else {
                    showTips("选择首图出现错误,请重新选择");
                }
            }

            if (requestCode == REQUEST_CODE1 && data != null) {
                List<String> pathList = data.getStringArrayListExtra("result");
                if (pathList != null && pathList.size() > 0) {
                    // Only the first path is used; it is handed to ClipActivity, whose result
                    // comes back under REQUEST_CLIP.
                    String u = pathList.get(0);
                    Intent intent = new Intent(mContext, ClipActivity.class);
                    intent.putExtra("url", u);
                    startActivityForResult(intent, REQUEST_CLIP);
                } else {
                    showTips("获取图片出错!");
                }
            }
        }
    }

    private void uploadHeadImg(String url, final String userID, String type, File file) {
        // The dialog is dismissed in both callbacks, so every finished upload clears it.
        showProgressDialog();
        HttpUploadUtil.executeUpload(url, userID, type, file, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                dismissProgressDialog();
                UploadResult result = object.getData(UploadResult.class);
                String url = result.getPictureURL();
                // The returned PictureURL goes through Api.getPic before loading, with
                // CornersTransform applied and icon_head as placeholder.
                Glide.with((Context) mContext).load(Api.getPic(url))
                        .bitmapTransform(new CornersTransform(mContext))
                        .placeholder(R.mipmap.icon_head)
                        .dontAnimate()
                        .into(imgPreview);
                // Showing the preview is what lets confirm pass its avatar check.
                showAddAvatar(false);
            }

            @Override
            public void onFailure(String message) {
                dismissProgressDialog();
                showTips(message);
            }
        }, new OnProgressListener() {
            @Override
            public void onProgress(int newProgress) {
                LogUtil.e("上传进度---" + newProgress);
            }
        });
    }

    private void commit(String userID, String UserNickName, String Gender, String School,
                        String ProvinceID, String CityID, String DistrictID, String Address, String ArtCategory) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", userID);
        param.put("UserNickName", UserNickName);
        param.put("Gender", Gender);
        param.put("School", School);
        param.put("ProvinceID", ProvinceID);
        param.put("CityID", CityID);
        param.put("DistrictID", DistrictID);
        param.put("Address", Address);
        param.put("ArtCategory", ArtCategory);
        // On success the RegisterSuccessEvent carries the phone and password received from
        // RegisterActivity, and then the screen closes.
        executeBody(true, "UpdateUInfo", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                RegisterSuccessEvent event = new RegisterSuccessEvent();
                event.setPhone(phone);
                event.setPwd(pwd);
                EventBus.getDefault().post(event);
                finish();
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initialize; without it the bus would keep a reference to
        // the registered object after the screen is gone.
        EventBus.getDefault().unregister(mContext);
    }

    @OnClick(R.id.btnConfirm)
    void confirm() {
        // Checks run in the order avatar, nickname, sex, school, address, category, and only the
        // first missing item is reported; for the address only the Address text is tested, not the
        // IDs.
        if (addLayout.getVisibility() == View.VISIBLE) {
            showTips("请上传头像");
        } else {
            String nickname = tvNickName.getText().toString();
            if (StringUtil.isEmpty(nickname)) {
                showTips("请输入昵称");
            } else if (StringUtil.isEmpty(sex)) {
                showTips("请选择性别");
            } else if (StringUtil.isEmpty(School)) {
                showTips("请选择学校");
            } else if (StringUtil.isEmpty(Address)) {
                showTips("请选择地区");
            } else if (StringUtil.isEmpty(ArtCategoru)) {
                showTips("请选择艺术分类");
            } else {
                commit(userId, nickname, sex, School, ProvinceID, CityID, DistrictID, Address, ArtCategoru);
            }
        }
    }

    /**
     * Not calling super keeps the back key from closing the screen; the screen closes itself only
     * after a successful commit.
     */
    @Override
    public void onBackPressed() {
        showTips("请完善资料");
    }

    /**
     * Same refusal for the toolbar navigation click.
     */
    @Override
    protected void onNavigationClick() {
        showTips("请完善资料");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MobclickAgent session calls are paired across onResume and onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
