/*
 * This screen lets a user compose and publish an activity. The user picks a cover image, which is
 * selected, cropped and uploaded at once. They also add up to nine gallery images, set the start,
 * end and enrollment deadline in that order, choose a region in a sliding panel and tag friends.
 * EventBus events bring back the chosen region, the friend list and requests to hide the panel, so
 * the register call in initialize pairs with the unregister in onDestroy. Publishing validates the
 * form, compresses the gallery images on a background thread and uploads each one; once the number
 * of returned gallery ids matches the gallery size, it sends the activity record, notifies each
 * tagged friend and closes.
 */
package com.seldavel.caiyiquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.activity.fragment.SelectAddressFragment;
import com.seldavel.caiyiquan.adapter.PublishAddPicAdapter;
import com.seldavel.caiyiquan.event.HideSlideEvent;
import com.seldavel.caiyiquan.event.SelectAddressEvent;
import com.seldavel.caiyiquan.helper.ConfigHelper;
import com.seldavel.caiyiquan.listener.MyPanelSlideListener;
import com.seldavel.caiyiquan.model.AiTeFriend;
import com.seldavel.caiyiquan.model.LocationAddress;
import com.seldavel.caiyiquan.model.UploadResult;
import com.seldavel.caiyiquan.utils.BitmapTemp;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.config.Config;
import com.jallevel.baselib.config.CornersTransform;
import com.jallevel.baselib.config.GlideCircleTransform;
import com.jallevel.baselib.model.ImageItem;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.HttpUploadUtil;
import com.jallevel.baselib.net.OnProgressListener;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.AppUtil;
import com.jallevel.baselib.utils.BitMapUtil;
import com.jallevel.baselib.utils.DateUtil;
import com.jallevel.baselib.utils.LogUtil;
import com.jallevel.baselib.utils.SPUtils;
import com.jallevel.baselib.utils.StringUtil;
import com.jallevel.baselib.widget.mutiPicturePicker.ImageTemp;
import com.jallevel.baselib.widget.slidingUpPanel.SlidingUpPanelLayout;
import com.umeng.analytics.MobclickAgent;
import com.yuyh.library.imgsel.ImgSelActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 发动态界面
 */
public class PublishActivityActivity extends BaseNoPresenterActivity {

    @Bind(R.id.sliding_layout)
    SlidingUpPanelLayout mLayout;
    @Bind(R.id.silde_headerLayout)
    RelativeLayout slideHeaderLayout;
    @Bind(R.id.selectLayout)
    RelativeLayout selectLayout;
    @Bind(R.id.imgLayout)
    RelativeLayout imgLayout;
    @Bind(R.id.imgPreview)
    ImageView imgPreview;
    @Bind(R.id.addpic_grid)
    GridView gridview;
    @Bind(R.id.tvStartTime)
    TextView tvStartTime;
    @Bind(R.id.tvEndTime)
    TextView tvEndTime;
    @Bind(R.id.tvJiezhiTime)
    TextView tvJiezhiTime;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.jdidj)
    TextView jdidj;
    @Bind(R.id.compressProgressBar)
    RelativeLayout compressProgressBar;

    /**
     * Kept from initialize because both the panel slide listener and clickAddress work with
     * fragments in the sliding panel.
     */
    FragmentManager fragmentManager;
    public  final static int OPEN_SLIDE_PANEL = 989;
    public  final static int CLOSE_SLIDE_PANEL = 999;

    @Bind(R.id.tvMore)
    TextView tvMore;
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.img3)
    ImageView img3;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pubulic_dongtai;
    }

    /*
        是否允许下拉刷新
       */
    @Override
    protected void pullToRefresh() {
        super.pullToRefresh();
        // Hiding the refresh layout right after the base call turns pull-to-refresh off for this
        // form.
        showRefreshLayout(false);
    }

    @Bind(R.id.etActivityName)
    EditText etActivityName;
    @Bind(R.id.etThinking)
    EditText etThinking;
    @Bind(R.id.etDetailAddress)
    EditText etDetailAddress;
    /**
     * Uses the bound views throughout, so the views must already be bound when this runs.
     */
    @Override
    protected void initialize() {
        setToolbarTitle("发动态",true);

        jdidj.setText("@好友");
        fragmentManager = getSupportFragmentManager();

        // From here the screen receives AiTeFriend, SelectAddressEvent and HideSlideEvent posts
        // until onDestroy unregisters the same object.
        EventBus.getDefault().register(mContext);

        // The listener is handed the fragment manager, and only slideHeaderLayout is set as the
        // panel's drag view.
        mLayout.addPanelSlideListener(new MyPanelSlideListener(fragmentManager));
        mLayout.setDragView(slideHeaderLayout);

        addPicAdapter = new PublishAddPicAdapter();
        // ImageTemp.imageItems is static; onDestroy clears it, so a new visit starts with no images.
        addPicAdapter.initBitmapList(ImageTemp.imageItems);
        gridview.setAdapter(addPicAdapter);
        // The adapter's index is applied directly to ImageTemp.imageItems, so adapter positions
        // must line up with that list. The shared list changes first and the grid is then redrawn.
        addPicAdapter.setOnRemoveImgListener(new PublishAddPicAdapter.OnRemoveImgListener() {
            @Override
            public void remove(int index) {
                ImageTemp.imageItems.remove(index);
                addPicAdapter.notifyDataSetChanged();
            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the last cell reacts to taps. It opens the picker unless nine or more
                // images are already held, and taps on other cells do nothing here.
                if (i == adapterView.getCount() - 1) {
                    //如果是最后一个，则弹出选择
                    if (ImageTemp.imageItems.size()>=9){
                        Toast.makeText(mContext, "最多选择9张图片", Toast.LENGTH_SHORT).show();
                    }else{
                        addPhoto();
                    }
                }

            }
        });
        // The form starts with the cover picker visible and the preview hidden. A successful cover
        // upload swaps the two.
        showSelectLayout(true);
    }

    @OnClick(R.id.friendLayout)
    void clickFriend(){
        // The chosen friends come back as an AiTeFriend event rather than an activity result, so a
        // plain startActivity is enough.
        Intent intent = new Intent(mContext,AiTeSelectFriendActivity.class);
        startActivity(intent);
    }

    /**
     * Ids of tagged friends. Each AiTeFriend event replaces the whole list, and publish's success
     * handler reads it to send one notice per id.
     */
    List<String> friendList = new ArrayList<>();
    /**
     * 选择了哪些好友
     *
     * @param event
     */
    @Subscribe
    public void OnSelectAiTeFriendEvent(AiTeFriend event) {
        friendList = event.getIdList();
        // Each id looks up a stored preference string, which is split on '&', and part 1 is loaded
        // as a round avatar. Ids 0 to 2 fill img1 to img3, and a fourth id sets tvMore to "...";
        // later ids change nothing on screen. A string without '&' throws at strings[1], and the
        // catch moves on to the next id.
        for (int i=0;i<friendList.size();i++){
            LogUtil.e("选择到的好友是3---"+friendList.get(i));
            LogUtil.e("好友头像--"+ SPUtils.getPrefString(mContext, friendList.get(i),""));
            try{
                String[] strings =  SPUtils.getPrefString(mContext, friendList.get(i),"").split("&");
                if (i==0){
                    img1.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(strings[1]).bitmapTransform(new GlideCircleTransform(mContext)).placeholder(R.mipmap.icon_head).into(img1);
                }
                if (i==1){
                    img2.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(strings[1]).bitmapTransform(new GlideCircleTransform(mContext)).placeholder(R.mipmap.icon_head).into(img2);
                }
                if (i==2){
                    img3.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(strings[1]).bitmapTransform(new GlideCircleTransform(mContext)).placeholder(R.mipmap.icon_head).into(img3);
                }
                if (i==3){
                    tvMore.setText("...");
                }
            }catch (Exception e){

            }

        }
    }
    /**
     * Sends one notice record for a single tagged user. Both callbacks are empty, so the caller
     * never waits on or reacts to the outcome of a notice.
     */
    private void aiteFriend(String UserID,String Remark){
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID",UserID);
        param.put("Category","0");
        param.put("Type","0");
        param.put("Remark",Remark);
        param.put("Operator",MyAPP.getInstance().getUserId_2());
        executeBody(true,"AddUserDynamic2", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {

            }

            @Override
            public void onFailure(String message) {

            }
        });
    }
    @OnClick(R.id.addressLayout)
    void clickAddress() {
        // Each call puts a new SelectAddressFragment into the panel container, then expands the
        // panel. commitAllowingStateLoss lets the commit proceed even after state has been saved.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        SelectAddressFragment academyFragment = new SelectAddressFragment();
        transaction.replace(R.id.slide_fragment_layout, academyFragment);
        transaction.commitAllowingStateLoss();
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    @Override
    public void onBackPressed() {
        // Back first hides an expanded or anchored panel. In any other panel state it leaves the
        // screen as usual.
        if (mLayout != null && (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe
    public void OnHideSlideEvent(HideSlideEvent event) {
        // Any poster of HideSlideEvent can close the panel this way. The null check covers events
        // that arrive when the layout is not bound.
        if (mLayout != null) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }

    @Subscribe
    public void OnSelectAddressEvent(SelectAddressEvent event) {
        // All three levels must be present in the event. Their ids go into ProvinceID, CityID and
        // DistrictID, and the names are joined with no separator, so names A, B and C show as
        // "ABC".
        LocationAddress province = event.getSelectProvince();
        LocationAddress city = event.getSelectCity();
        LocationAddress district = event.getSelectDistrict();
        ProvinceID = province.getLocationID();
        CityID= city.getLocationID();
        DistrictID = district.getLocationID();
        tvAddress.setText(province.getLocationName()+city.getLocationName()+district.getLocationName());
        if (mLayout != null) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initialize, so no event reaches this screen after it is
        // destroyed.
        EventBus.getDefault().unregister(mContext);
        ImageTemp.imageItems.clear();
    }

    /**
     * The three chosen dates. Each picker reopens at its own last value, and the end and deadline
     * pickers check a new choice against the earlier dates held here.
     */
    Date startDate = null;
    Date endDate = null;
    Date jiezhiDate = null;

    @OnClick(R.id.tvStartTime)
    void clickStartTime(){
        // A start can be picked at any time. The label shows the date formatted with
        // YYYY_MM_DD_HH_MM, and clickPublish reads that label text rather than the Date.
        TimePickerView timePickerView = new TimePickerView(mContext, TimePickerView.Type.ALL);
        if (startDate!=null){
            timePickerView.setTime(startDate);
        }
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                startDate = date;
                String time = DateUtil.DateToStr(date,DateUtil.YYYY_MM_DD_HH_MM);
                tvStartTime.setText(time);
            }
        });
        timePickerView.show();
    }

    @OnClick(R.id.tvEndTime)
    void clickEndTime(){
        // An end needs a start first, because the check inside the picker compares against
        // startDate.
        if (startDate==null){
            showTips("请先选择开始时间");
        }else{
            TimePickerView timePickerView = new TimePickerView(mContext, TimePickerView.Type.ALL);
            if (endDate!=null){
                timePickerView.setTime(endDate);
            }
            timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // compareTo > 0 means strictly later, so an end equal to or earlier than the
                    // start is refused with a tip and nothing changes.
                    if (date.compareTo(startDate)>0){
                        if (jiezhiDate!=null){
                            endDate = date;
                            String time = DateUtil.DateToStr(date,DateUtil.YYYY_MM_DD_HH_MM);
                            tvEndTime.setText(time);
                            // Keeps the deadline no later than the end. For example, with start
                            // 10:00, deadline 18:00 and a new end of 16:00, both the end and the
                            // deadline become 16:00.
                            if (jiezhiDate.compareTo(date)>0){
                                jiezhiDate = date;
                                String timee = DateUtil.DateToStr(date,DateUtil.YYYY_MM_DD_HH_MM);
                                tvJiezhiTime.setText(timee);
                            }
                        }else{
                            endDate = date;
                            String time = DateUtil.DateToStr(date,DateUtil.YYYY_MM_DD_HH_MM);
                            tvEndTime.setText(time);
                        }
                    }else{
                        showTips("活动结束时间需要大于开始时间");
                    }
                }
            });
            timePickerView.show();
        }

    }

    @OnClick(R.id.tvJiezhiTime)
    void clickJiezhiTime(){
        // A deadline needs an end first, because every new choice is compared with endDate.
        if (endDate==null) {
            showTips("请先选择结束时间");
        }else{
            TimePickerView timePickerView = new TimePickerView(mContext, TimePickerView.Type.ALL);
            if (jiezhiDate!=null){
                timePickerView.setTime(jiezhiDate);
            }
            timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    if (endDate!=null){
                        // Only a later date is refused, so a deadline exactly equal to endDate is
                        // accepted.
                        if (date.compareTo(endDate)>0){
                            showTips("报名截止时间不能大于活动结束时间");
                        }else{
                            jiezhiDate = date;
                            String time = DateUtil.DateToStr(date,DateUtil.YYYY_MM_DD_HH_MM);
                            tvJiezhiTime.setText(time);
                        }
                    }else{
                        jiezhiDate = date;
                        String time = DateUtil.DateToStr(date,DateUtil.YYYY_MM_DD_HH_MM);
                        tvJiezhiTime.setText(time);
                    }

                }
            });
            timePickerView.show();
        }

    }

    /**
     * Built in initialize over ImageTemp.imageItems and notified after every add to or remove from
     * that list.
     */
    PublishAddPicAdapter addPicAdapter;

    /**
     * 添加Photo
     */
    private void addPhoto() {
        // The picker limit is whatever remains of nine. With 6 images held, max is 3; with nine or
        // more held, the clamp keeps max at 0 rather than a negative number.
        int max = 9;
        if (ImageTemp.imageItems != null) {
            max = 9 - ImageTemp.imageItems.size();

            if (max <= 0) {
                max = 0;
            }
        }
        // The picked paths come back in onActivityResult under REQUEST_CODE1 and are appended to
        // the shared list.
        ImgSelActivity.startActivity(this, ConfigHelper.imgSelBuilder.multiSelect(true).maxNum(max).build(), REQUEST_CODE1);
    }

    /**
     * A snapshot of the form taken in clickPublish. uploadImg reads these fields later, when the
     * last gallery id arrives, so they hold the values from the tap that started the uploads.
     */
    String name;
    String remark;
    String startTime;
    String endTime;
    String jiezhiTime;
    /**
     * An empty photoID means no cover has been uploaded yet, and clickPublish checks this first.
     * photosID is overwritten by getPhotosID before publish reads it.
     */
    String photoID = "";
    String photosID = "1";

    String activityType = "1";

    /**
     * Sent to publish as an empty string.
     */
    String HostUnit = "";
    String detailAddress;

    @OnClick(R.id.tvPublish)
    void clickPublish() {
        // The checks run in a fixed order and stop at the first failure, showing one tip. The
        // order is cover, name, description, gallery, start, end, deadline, region and detail
        // address.
        name = etActivityName.getText().toString();
        remark = etThinking.getText().toString();
        startTime = tvStartTime.getText().toString();
        endTime = tvEndTime.getText().toString();
        jiezhiTime = tvJiezhiTime.getText().toString();
        String address = tvAddress.getText().toString();
        String detail = etDetailAddress.getText().toString();
        if (StringUtil.isEmpty(photoID)) {
            showTips("请添加活动封面图");
        } else if (StringUtil.isEmpty(name)) {
            showTips("请输入活动名称");
        } else if (StringUtil.isEmpty(remark)) {
            showTips("请输入活动描述");
        } else if (ImageTemp.imageItems.size() == 0) {
            showTips("请选择活动图片");
        } else if (StringUtil.isEmpty(startTime)) {
            showTips("请设置开始时间");
        } else if (StringUtil.isEmpty(endTime)) {
            showTips("请设置结束时间");
        } else if (StringUtil.isEmpty(jiezhiTime)) {
            showTips("请设置截至时间");
        } else if (StringUtil.isEmpty(address)) {
            showTips("请选择省市区");
        } else if (StringUtil.isEmpty(detail)) {
            showTips("请输入详细地址");
        } else {
            // The region names and the detail text are joined with no separator to form the
            // address that is sent.
            detailAddress = address + detail;
            // Each attempt collects its own gallery ids.
            urlString.clear();
            // imageItemList refers to the shared list itself, so the thread sees the list as it
            // stands while it runs.
            final List<ImageItem> imageItemList = ImageTemp.imageItems;
            compressProgressBar.setVisibility(View.VISIBLE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Compression runs off the UI thread. Each output file is named from the
                    // current millisecond and saved in the app's temporary picture cache.
                    final List<String> compressPathList = new ArrayList<String>();
                    for (int i = 0; i < imageItemList.size(); i++) {
                        String path = imageItemList.get(i).filePath;
                        Bitmap compressBitmap = BitMapUtil.getimage(path);
                        String name = "p" + System.currentTimeMillis() + ".jpg";
                        String compressPath = BitMapUtil.saveBitmap(AppUtil.getPicCachePath(mContext, Config.tempCacheDir) + "/" + name, compressBitmap);
                        compressPathList.add(compressPath);
                    }
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            compressProgressBar.setVisibility(View.GONE);
                            if (compressPathList != null) {
                                for (int i = 0; i < compressPathList.size(); i++) {
                                    File file = new File(compressPathList.get(i));
                                    uploadImg(Api.uploadImg(), MyAPP.getInstance().getUserId_2() + "", pictureType, file, false);
                                }
                            }

                        }
                    });
                }
            }).start();
        }
    }

    @OnClick(R.id.imgDel)
    void clickDelImg() {
        // Shows the cover picker again in place of the preview, so a different cover can be
        // chosen.
        showSelectLayout(true);
    }

    @OnClick(R.id.selectLayout)
    void clickSelectPic() {
        // First step of the cover flow: the single picked path returns under REQUEST_CODE and goes
        // to ClipActivity. The crop result returns under REQUEST_CLIP and is uploaded as the
        // cover.
        ImgSelActivity.startActivity(this, ConfigHelper.imgSelBuilder.needCrop(false).build(), REQUEST_CODE);
    }

    /**
     * Exactly one of the cover picker and the preview is visible after each call.
     */
    private void showSelectLayout(boolean isShow) {
        if (isShow) {
            selectLayout.setVisibility(View.VISIBLE);
            imgLayout.setVisibility(View.GONE);
        } else {
            imgLayout.setVisibility(View.VISIBLE);
            selectLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Distinct codes let onActivityResult tell apart the cover pick (12), the crop (13) and the
     * gallery pick (14).
     */
    private static int REQUEST_CODE = 12;
    private static int REQUEST_CLIP = 13;
    private static int REQUEST_CODE1 = 14;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled pick or crop changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CLIP) {
                // The cropped bitmap is read from the static BitmapTemp.temp rather than from the
                // returned Intent.
                Bitmap bitmap = BitmapTemp.temp;
                if (bitmap != null) {
                    // Saved to one fixed path in the external cache, so each new cover replaces
                    // the previous file before being uploaded with isFigure true.
                    String path = mContext.getExternalCacheDir() + "/activity.jpg";
                    LogUtil.e("头像图片路劲--" + path);
                    Boolean flag = BitMapUtil.saveBitmap(bitmap, path, 90);
                    if (flag) {
                        File file = new File(path);
                        uploadImg(Api.uploadImg(), MyAPP.getInstance().getUserId_2() + "", pictureType, file, true);
                    } else {
                        showTips("图片保存失败,请重新选择");
                    }
                } else {
                    showTips("选择首图出现错误,请重新选择");
                }
            }

            if (requestCode == REQUEST_CODE1) {
                // Each returned path becomes an ImageItem appended to the shared list that backs
                // the grid.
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

            if (requestCode == REQUEST_CODE && data != null) {
                List<String> pathList = data.getStringArrayListExtra("result");
                if (pathList != null && pathList.size() > 0) {
                    // Only the first returned path is used for the cover.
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


    /**
     * The fields are sent as given. PhotoID is the cover id, PhotoSID is the comma list built by
     * getPhotosID, and EnrollTime is the deadline label text.
     */
    private void publish(String ActivityName,String ActivityAddress,String ActivityType,String HostUnit,String PhotoID,String PhotoSID ,String EnrollTime ,String StartTime ,String EndTime ,String Remark) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", "" + MyAPP.getInstance().getUserId_2());
        param.put("ActivityName", ActivityName);
        param.put("ActivityAddress", ActivityAddress);
        param.put("ActivityType", ActivityType);
        param.put("HostUnit", HostUnit);
        param.put("PhotoID", PhotoID);
        param.put("PhotoSID", PhotoSID);
        param.put("EnrollTime", EnrollTime);
        param.put("StartTime", StartTime);
        param.put("EndTime", EndTime);
        param.put("Remark", Remark);
        executeBody(true, "AddArtActivity", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                showTips("发布成功");
                if (friendList!=null){
                    for (int i=0;i<friendList.size();i++){
                        // Any "hx_" or "HX_" prefix is stripped before the notice is sent, so
                        // "hx_42" becomes "42". finish runs right after the notices start and does
                        // not wait for them.
                        String userId = friendList.get(i).replace("hx_","").replace("HX_","");
                        LogUtil.e("hahhhahahh-"+userId);
                        aiteFriend(userId,"@了你一下");
                    }
                }
                finish();
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Upload type used for both the cover and the gallery images. The three ids below are filled
     * from SelectAddressEvent.
     */
    private String pictureType = "Moving";
    private String ProvinceID = "";
    private String CityID = "";
    private String DistrictID = "";

    /**
     * isFigure true marks the cover upload: it stores the returned id in photoID and shows the
     * preview. false marks a gallery upload, whose id is appended to urlString.
     */
    private void uploadImg(String url, String userID, String type, File file, final Boolean isFigure) {
        showProgressDialog();
        HttpUploadUtil.executeUpload(url, userID, type, file, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                // The progress dialog shown at the start of this upload is dismissed in both
                // callbacks.
                dismissProgressDialog();
                UploadResult result = object.getData(UploadResult.class);
                final String url = result.getPictureURL();
                if (isFigure) {
                    showSelectLayout(false);
                    photoID = result.getId();
                    Glide.with(mContext).load(Api.getPic(url)).bitmapTransform(new CornersTransform(mContext)).placeholder(R.mipmap.test1).dontAnimate().into(imgPreview);
                } else {
                    urlString.add(result.getId());
                    // Publish fires only when the count of uploaded gallery ids equals the current
                    // gallery size. One failed upload leaves the counts unequal, so this attempt
                    // does not publish; the next tap on publish starts with an empty urlString.
                    if (urlString.size() == ImageTemp.imageItems.size()) {
                        // getPhotosID also writes photosID, which publish reads on the next line,
                        // so it has to run first.
                        getPhotosID(urlString);
                        publish(name,detailAddress,activityType,HostUnit,photoID,photosID,jiezhiTime,startTime,endTime,remark);
                    }

                }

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

    /**
     * Ids returned by gallery uploads, appended in the order the uploads finish, which need not
     * match the order of the images.
     */
    List<String> urlString = new ArrayList<>();

    /**
     * Joins the ids with commas and no trailing comma: [a, b, c] gives "a,b,c", a single id gives
     * just that id, and an empty list gives "". The result is stored in photosID and also
     * returned.
     */
    private String getPhotosID(List<String> urlString) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < urlString.size(); i++) {
            stringBuffer.append(urlString.get(i));
            if (i!=(urlString.size()-1)){
                stringBuffer.append(",");
            }
        }
        photosID = stringBuffer.toString();
        return photosID;
    }

    @Override
    public void onResume(){
        super.onResume();
        // The analytics session calls are paired: onResume here and onPause below.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
