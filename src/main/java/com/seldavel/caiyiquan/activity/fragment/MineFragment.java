/*
 * Shows the signed-in user's profile summary and sends taps on its rows to the related screens.
 * initialize reads the cached login data from MyAPP to fill in the name, avatar, counters, gender,
 * age and the two auth-dependent views, then registers with EventBus. UpdateCount repeats that
 * rendering whenever an UpdateMineCountEvent arrives, and onDestroy unregisters. onActivityResult
 * drives two flows: a settings result leads to logout, and a picked image is clipped, saved and
 * uploaded as the new avatar.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.MainActivity;
import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.Url;
import com.seldavel.caiyiquan.activity.ClipActivity;
import com.seldavel.caiyiquan.activity.EditInfoActivity;
import com.seldavel.caiyiquan.activity.EditOrgInfoActivity;
import com.seldavel.caiyiquan.activity.IDAuthActivity;
import com.seldavel.caiyiquan.activity.LoginActivity;
import com.seldavel.caiyiquan.activity.MyConcernActivity;
import com.seldavel.caiyiquan.activity.MyFriendNewsActivity;
import com.seldavel.caiyiquan.activity.SettingActivity;
import com.seldavel.caiyiquan.activity.WebActivity;
import com.seldavel.caiyiquan.chat.DemoHelper;
import com.seldavel.caiyiquan.event.UpdateMineCountEvent;
import com.seldavel.caiyiquan.helper.ActivitySkipHelper;
import com.seldavel.caiyiquan.model.LoginData;
import com.seldavel.caiyiquan.model.UploadResult;
import com.seldavel.caiyiquan.model.UserDetailCount;
import com.seldavel.caiyiquan.utils.BitmapTemp;
import com.jallevel.baselib.activity.fragment.BaseNoPresenterFragment;
import com.jallevel.baselib.config.Constanst;
import com.jallevel.baselib.config.GlideCircleTransform;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.HttpUploadUtil;
import com.jallevel.baselib.net.OnProgressListener;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.BitMapUtil;
import com.jallevel.baselib.utils.FastJsonUtils;
import com.jallevel.baselib.utils.LogUtil;
import com.jallevel.baselib.utils.SPUtils;
import com.jallevel.baselib.utils.StringUtil;
import com.hyphenate.EMCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseNoPresenterFragment {

    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.headImg)
    ImageView headImg;
    @Bind(R.id.imgAuth)
    ImageView imgAuth;
    @Bind(R.id.layoutConnection)
    RelativeLayout layoutConnection;
    @Bind(R.id.sexLayout)
    RelativeLayout sexLayout;
    @Bind(R.id.imgSex)
    ImageView imgSex;
    @Bind(R.id.tvAge)
    TextView tvAge;
    @Bind(R.id.tvFollowNum)
    TextView tvFollowNum;
    @Bind(R.id.tvFansNum)
    TextView tvFansNum;
    @Bind(R.id.tvDongTai)
    TextView tvDongtai;


    /**
     * Starts at 123 and is overwritten in initialize; the fans, activity and connection URLs read
     * it as text, so they depend on initialize having run.
     */
    private Integer userId = 123;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initialize() {
        userId = MyAPP.getInstance().getUserId_2();

        // The name is filled whenever login data exists, but everything else needs a nonzero user
        // id too, so a record with id 0 leaves the layout defaults apart from the name.
        if (MyAPP.getInstance().getLoginData() != null) {
            tvName.setText(MyAPP.getInstance().getLoginData().getUserNickName());
        }
        LoginData loginData = MyAPP.getInstance().getLoginData();
        if(loginData!=null && loginData.getUserID()!=0){

            // Api.getPic turns the stored photo id into a URL. The circle transform crops the
            // image round, icon_head shows while it loads, and dontAnimate shows the result
            // without a fade.
            Glide
                    .with(mContext)
                    .load(Api.getPic(MyAPP.getInstance().getLoginData().getPhotoID()))
                    .bitmapTransform(new GlideCircleTransform(mContext))
                    .placeholder(R.mipmap.icon_head)
                    .dontAnimate()
                    .into(headImg);

            tvFollowNum.setText(loginData.getAttentionSum());
            tvFansNum.setText(loginData.getFansSum());
            tvDongtai.setText(loginData.getMovingSum());

            // contains checks each digit anywhere in the string, so the connection row shows
            // whenever one of 1 to 6 appears. For example "3" shows it, while "7" or "0" hides it.
            if(loginData.getAuthType().contains("1") || loginData.getAuthType().contains("2") || loginData.getAuthType().contains("3") || loginData.getAuthType().contains("4") || loginData.getAuthType().contains("5") || loginData.getAuthType().contains("6")){
                layoutConnection.setVisibility(View.VISIBLE);
            } else {
                layoutConnection.setVisibility(View.GONE);
            }

            // The badge is hidden only for an empty type or exactly "-1"; any other value,
            // including "0", shows it.
            if (StringUtil.isEmpty(loginData.getAuthType()) || loginData.getAuthType().equals("-1")) {
                imgAuth.setVisibility(View.GONE);
            } else {
                imgAuth.setVisibility(View.VISIBLE);
            }


            // Only an exact match with this gender string selects the male background and symbol;
            // any other value, including an empty one, gets the female style.
            if(loginData.getGender().equals("男")){
                sexLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.mine_sex_male_bg));
                imgSex.setImageResource(R.mipmap.symbol_male);
            }else{
                sexLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.mine_sex_female_bg));
                imgSex.setImageResource(R.mipmap.symbol_female);
            }

            tvAge.setText(loginData.getAge());

        }

        // This is paired with unregister in onDestroy; UpdateCount receives events only between
        // the two calls.
        EventBus.getDefault().register(this);


    }

    //点击头像
    @OnClick(R.id.headImg)
    void clickHead(){
        // A tap on the avatar behaves exactly like a tap on the info row.
        clickInfo();
    }
    //点击设置
    @OnClick(R.id.tvSetting)
    void clickSetting(){
        Intent intent = new Intent(mContext,SettingActivity.class);
        // Opened with RE_SETTING so that an OK result comes back through onActivityResult and
        // triggers logout.
        startActivityForResult(intent,RE_SETTING);
    }
    @OnClick(R.id.idAuthLayout)
    void clickIdAuthLayout(){
        Intent intent = new Intent(mContext,IDAuthActivity.class);
        startActivity(intent);
    }
    //点击基础认证信息，按认证类型打开对应的资料编辑页
    @OnClick(R.id.info_layout)
    void clickInfo(){

        // The auth type chooses the editor. "", "0", "1" and "2" open EditInfoActivity, and "3"
        // and "4" both open EditOrgInfoActivity with type 3. "5" to "8" pass their own number as
        // type, and any other value opens nothing.
        LoginData data = MyAPP.getInstance().getLoginData();
        String authType = data.getAuthType();

        if(authType.equals("") || authType.equals("0") || authType.equals("1") || authType.equals("2")){
            Intent intent = new Intent(mContext,EditInfoActivity.class);
            startActivity(intent);
        }else if(authType.equals("3") || authType.equals("4")){
            Intent intent = new Intent(mContext,EditOrgInfoActivity.class);
            intent.putExtra("type",3);
            startActivity(intent);
        }else if(authType.equals("5")){
            Intent intent = new Intent(mContext,EditOrgInfoActivity.class);
            intent.putExtra("type",5);
            startActivity(intent);
        }else if(authType.equals("6")){
            Intent intent = new Intent(mContext,EditOrgInfoActivity.class);
            intent.putExtra("type",6);
            startActivity(intent);
        }else if(authType.equals("7")){
            Intent intent = new Intent(mContext,EditOrgInfoActivity.class);
            intent.putExtra("type",7);
            startActivity(intent);
        }else if(authType.equals("8")){
            Intent intent = new Intent(mContext,EditOrgInfoActivity.class);
            intent.putExtra("type",8);
            startActivity(intent);
        }
    }
    //点击联系客服的按钮
    @OnClick(R.id.customerServiceLayout)
    void clickCustomerService(){
        getCustomerService();
    }

    private void getCustomerService() {
        HashMap<String, Object> param = new HashMap<>();
        // Sends "PlatformPhone" with no parameters and takes the result's message as the number to
        // dial; a failure does nothing.
        executeBody(true, "PlatformPhone", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result t) {
                String tel = t.getMessage();
                ActivitySkipHelper.phoneCall(mContext,tel);
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    //点击关注
    @OnClick(R.id.layoutConcerm)
    void clickConcern(){

        Intent intent = new Intent(mContext,MyConcernActivity.class);
        startActivity(intent);
    }
    //点击粉丝
    @OnClick(R.id.layoutFans)
    void clickFans(){
        // The fans list is a web page. Its URL carries userId as text plus MyAPP's current
        // longitude and latitude, and it is handed to WebActivity under Constanst.URL.
        String url = Url.getFansList(userId+"",MyAPP.getInstance().getLng(),MyAPP.getInstance().getLat());
        Bundle bundle = new Bundle();
        bundle.putString(Constanst.URL, url);
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    //点击动态
    @OnClick(R.id.layoutNews)
    void clickNews(){
        Intent intent = new Intent(mContext, MyFriendNewsActivity.class);
        startActivity(intent);
    }
    //点击活动
    @OnClick(R.id.layoutActivity)
    void clickActivity(){
        // Same pattern as clickFans, but with empty strings in place of the two location
        // arguments.
        String url = Url.getMyActivity(userId + "", "", "");
        Bundle bundle = new Bundle();
        bundle.putString(Constanst.URL, url);
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    //点击人脉
    @OnClick(R.id.layoutConnection)
    void clickConnection(){
        String url = Url.getMyConnect(userId + "", "", "");
        Bundle bundle = new Bundle();
        bundle.putString(Constanst.URL, url);
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Request codes read by onActivityResult. REQUEST_CODE_HEAD expects a picker result whose data
     * holds a "result" path list, and REQUEST_CLIP expects the clip screen's result.
     */
    public static int RE_SETTING = 12;
    private static int REQUEST_CODE_HEAD = 13;
    private static int REQUEST_CLIP = 14;

    void logout(){

        // The dialog cannot be closed by touching outside it, so the user waits until the logout
        // callback closes it.
        final ProgressDialog pd = new ProgressDialog(getActivity());
        String st = getResources().getString(R.string.Are_logged_out);
        pd.setMessage(st);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        DemoHelper.getInstance().logout(false,new EMCallBack() {

            @Override
            public void onSuccess() {
                // Both callbacks post their work with runOnUiThread, so the dialog, the preference
                // write and the navigation run on the main thread whichever thread the callback
                // arrives on.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pd.dismiss();
                        // Writing an empty string to "login_data" clears the saved session; then
                        // MainActivity is finished and LoginActivity is started.
                        SPUtils.setPrefString(mContext, "login_data", "");

                        ((MainActivity) getActivity()).finish();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pd.dismiss();
                        // On error the dialog closes and a toast appears, but the saved session is
                        // left untouched.
                        Toast.makeText(getActivity(), "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Sends UserID to "GetUserDetailCount" and writes the follow, friend and dynamic counts into
     * the three counter views; a null result or a failure leaves them as they were.
     */
    private void getCount(Integer userID) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", userID);
        executeBody(true, "GetUserDetailCount", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result t) {
                UserDetailCount userDetailCount = (UserDetailCount) t.getData(UserDetailCount.class);
                if(userDetailCount!=null){

                    tvFollowNum.setText(userDetailCount.getFollowCount());
                    tvFansNum.setText(userDetailCount.getFriendCount());
                    tvDongtai.setText(userDetailCount.getDynamicCount());
                }
            }
            @Override
            public void onFailure(String message) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK is ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RE_SETTING) {
                logout();
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CLIP) {

                // The clip screen returns its bitmap through the static BitmapTemp.temp rather
                // than the intent; null there means no clipped image and shows a retry tip.
                Bitmap bitmap = BitmapTemp.temp;
                if (bitmap != null) {
                    //上传头像
                    String path = mContext.getExternalCacheDir() + "/headimg.jpg";
                    LogUtil.e("头像图片路劲--"+path);
                    Boolean flag = BitMapUtil.saveBitmap(bitmap, path,90);
                    if(flag){
                        LogUtil.e("保存图片成功");
                        File file = new File(path);
                        // The upload uses the user id read fresh from MyAPP, not the userId field,
                        // and uses type "Avatar".
                        uploadHeadImg(Api.uploadImg(),""+MyAPP.getInstance().getUserId_2(),"Avatar",file);
                    }

                } else {
                    showTips("选择首图出现错误,请重新选择");
                }

            }
            // First step of the avatar flow. The first path in "result" goes to ClipActivity as
            // "url", and its OK result returns here as REQUEST_CLIP. An empty or missing list
            // shows an error tip, and null data is skipped.
            if (requestCode == REQUEST_CODE_HEAD) {


                if (data != null) {
                    List<String> pathList = data.getStringArrayListExtra("result");
                    if (pathList != null && pathList.size() > 0) {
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
    }

    private void uploadHeadImg(String url,String userID,String type,File file){
        // The progress dialog stays up until either callback closes it; progress updates are only
        // logged.
        showProgressDialog();
        HttpUploadUtil.executeUpload(url, userID, type, file, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result t) {
                dismissProgressDialog();
                UploadResult result = (UploadResult) t.getData(UploadResult.class);
                String url = result.getPictureURL();
                // The returned picture URL replaces the photo id in the in-memory login data. The
                // whole record is then written back to "login_data" as JSON so the saved copy
                // matches memory, and the head image is reloaded from the new id.
                MyAPP.getInstance().getLoginData().setPhotoID(url);
                SPUtils.setPrefString(
                        mContext,
                        "login_data",
                        FastJsonUtils.toJson(MyAPP.getInstance()
                                .getLoginData()));
                Glide
                        .with(mContext)
                        .load(Api.getPic(MyAPP.getInstance().getLoginData().getPhotoID()))
                        .bitmapTransform(new GlideCircleTransform(mContext))
                        .placeholder(R.mipmap.icon_head)
                        .dontAnimate()
                        .into(headImg);
            }

            @Override
            public void onFailure(String message) {
                dismissProgressDialog();
                showTips(message);
            }
        }, new OnProgressListener() {
            @Override
            public void onProgress(int newProgress) {
                LogUtil.e("上传进度---"+newProgress);
            }
        });

    }

    //更新个人中心数据
    @Subscribe
    public void UpdateCount(UpdateMineCountEvent event){

        // Repeats the rendering from initialize without its null and user-id checks, so login data
        // must already be present when this event is posted.
        LoginData loginData = MyAPP.getInstance().getLoginData();
        Glide
                .with(mContext)
                .load(Api.getPic(MyAPP.getInstance().getLoginData().getPhotoID()))
                .bitmapTransform(new GlideCircleTransform(mContext))
                .placeholder(R.mipmap.icon_head)
                .dontAnimate()
                .into(headImg);

        tvFollowNum.setText(loginData.getAttentionSum());
        tvFansNum.setText(loginData.getFansSum());
        tvDongtai.setText(loginData.getMovingSum());

        tvName.setText(loginData.getUserNickName());
        if(loginData.getAuthType().contains("1") || loginData.getAuthType().contains("2") || loginData.getAuthType().contains("3") || loginData.getAuthType().contains("4") || loginData.getAuthType().contains("5") || loginData.getAuthType().contains("6")){
            layoutConnection.setVisibility(View.VISIBLE);
        } else {
            layoutConnection.setVisibility(View.GONE);
        }

        if (StringUtil.isEmpty(loginData.getAuthType()) || loginData.getAuthType().equals("-1")) {
            imgAuth.setVisibility(View.GONE);
        } else {
            imgAuth.setVisibility(View.VISIBLE);
        }


        if(loginData.getGender().equals("男")){
            sexLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.mine_sex_male_bg));
            imgSex.setImageResource(R.mipmap.symbol_male);
        }else{
            sexLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.mine_sex_female_bg));
            imgSex.setImageResource(R.mipmap.symbol_female);
        }

        tvAge.setText(loginData.getAge());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initialize; without it EventBus would keep delivering events to
        // this destroyed fragment and hold a reference to it.
        EventBus.getDefault().unregister(this);
    }

}
