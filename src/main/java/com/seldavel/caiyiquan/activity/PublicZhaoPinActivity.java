/*
 * Runs a publish form in two modes chosen by the intent's type extra: the user fills in name,
 * description, address, salary, education, tag and job type, picks up to nine images, and taps
 * publish. Each picker opens a fragment in a sliding-up panel; its choice arrives as an EventBus
 * event that fills a view and hides the panel. Picked images live in the static
 * ImageTemp.imageItems list, which the grid adapter shares. Publishing validates the fields,
 * compresses the images on a worker thread, and uploads each file. Only when the collected upload
 * ids match the image count are they joined and the form posted.
 */
package com.seldavel.caiyiquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.activity.fragment.EducationLevelFragment;
import com.seldavel.caiyiquan.activity.fragment.ProfessionTagFragment;
import com.seldavel.caiyiquan.activity.fragment.SalaryFragment;
import com.seldavel.caiyiquan.activity.fragment.SelectAddressFragment;
import com.seldavel.caiyiquan.adapter.PublishAddPicAdapter;
import com.seldavel.caiyiquan.event.HideSlideEvent;
import com.seldavel.caiyiquan.event.SelectAddressEvent;
import com.seldavel.caiyiquan.event.SelectEducationLevelEvent;
import com.seldavel.caiyiquan.event.SelectProfessionTagEvent;
import com.seldavel.caiyiquan.event.SelectSalaryEvent;
import com.seldavel.caiyiquan.event.ZhaoPinDescEvent;
import com.seldavel.caiyiquan.helper.ConfigHelper;
import com.seldavel.caiyiquan.listener.MyPanelSlideListener;
import com.seldavel.caiyiquan.model.LocationAddress;
import com.seldavel.caiyiquan.model.TabItem;
import com.seldavel.caiyiquan.model.UploadResult;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.config.Config;
import com.jallevel.baselib.model.ImageItem;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.HttpUploadUtil;
import com.jallevel.baselib.net.OnProgressListener;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.AppUtil;
import com.jallevel.baselib.utils.BitMapUtil;
import com.jallevel.baselib.utils.LogUtil;
import com.jallevel.baselib.utils.SPUtils;
import com.jallevel.baselib.utils.StringUtil;
import com.jallevel.baselib.widget.mutiPicturePicker.ImageTemp;
import com.jallevel.baselib.widget.slidingUpPanel.SlidingUpPanelLayout;
import com.umeng.analytics.MobclickAgent;
import com.yuyh.library.imgsel.ImgSelActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 发布招聘和应聘
 */
public class PublicZhaoPinActivity extends BaseNoPresenterActivity {
    /**
     * These are the two mode values read from the type extra. Any other value skips both setup
     * blocks in initialize and takes the else branch of clickPublish, posting through
     * AddYingPinInfo.
     */
    public static int TYPE_ZHAOPIN = 1;
    public static int TYPE_YINGPIN = 2;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvDesc)
    TextView tvDesc;
    @Bind(R.id.tvTipsPic)
    TextView tvTipsPic;
    @Bind(R.id.sliding_layout)
    SlidingUpPanelLayout mLayout;
    @Bind(R.id.silde_headerLayout)
    RelativeLayout slideHeaderLayout;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvSalary)
    TextView tvSalary;
    @Bind(R.id.tvLevel)
    TextView tvLevel;
    @Bind(R.id.selectLayout)
    LinearLayout selectLayout;
    @Bind(R.id.imgLayout)
    RelativeLayout imgLayout;
    @Bind(R.id.imgPreview)
    ImageView imgPreview;
    @Bind(R.id.tvEduTitle)
    TextView tvEduTitle;

    FragmentManager fragmentManager;
    int type = TYPE_ZHAOPIN;
    /**
     * Replaced in initialize by the logged-in user id, which is sent as the userID of every image
     * upload.
     */
    Integer UserID = 191;//发布人
    /**
     * Sent as the picture type with every upload.
     */
    private String pictureType = "Moving";//图片所属类型
    private String Address = "";

    /**
     * Matched in onActivityResult to recognise the image picker's result.
     */
    private static int REQUEST_CODE = 12;
    private static int REQUEST_CLIP = 13;
    @Bind(R.id.addPicLayout)
    RelativeLayout addPicLayout;
    @Bind(R.id.addpic_grid)
    GridView addPicGrid;
    PublishAddPicAdapter addPicAdapter;

    @Bind(R.id.compressProgressBar)
    RelativeLayout compressProgressBar;
    /**
     * Holds upload ids in the order their success callbacks arrive. Its size is compared with
     * ImageTemp.imageItems to decide when every upload has finished.
     */
    List<String> urlString = new ArrayList<>();//上传返回的图片ID

    @Bind(R.id.tvJobTab)
    TextView tvJobTab;
    @Bind(R.id.imgQuanZhi)
    ImageView imgQuanZhi;
    @Bind(R.id.imgJianZhi)
    ImageView imgJianZhi;

    private String AuthType = "";//权限类型
    private String PublishUserId = "";//发布用户ID
    private String Job = "";//职位名称
    private String JobDescription = "";//简介
    /**
     * Set only by OnSelectAddressEvent, together with CityID and DistrictID. An empty ProvinceID
     * is how clickPublish detects that no address was picked.
     */
    private String ProvinceID = "";//省份编码
    private String CityID = "";//城市编码
    private String DistrictID = "";//区县编码
    private String Salary = "";//薪资
    private String Education = "";//学历要求
    /**
     * clickQuanZhi and clickJianZhi switch this between the two job-type strings.
     */
    private String JobType = "全职";//全职/兼职

    /**
     * Comma-joined upload ids, written by getPhotosID just before publishZhaoPin reads it.
     */
    private String CompanyPhotos = "";//图片数组:如：图片ID1，图片ID2，图片ID3...
    /**
     * Overwritten in initialize from MyAPP before any request can read it.
     */
    private String Lat = "0.88";//纬度
    private String Lng = "0.44";//经度
    private String JobTab = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_public_zhao_yin_pin;
    }

    @Override
    protected void initialize() {

        // The user and location are read before the form is usable, so the upload and publish
        // requests carry them.
        UserID = MyAPP.getInstance().getUserId_2();
        Lat = MyAPP.getInstance().getLat();
        Lng = MyAPP.getInstance().getLng();


        // Defaults to TYPE_ZHAOPIN when the extra is absent. A value other than 1 or 2 leaves the
        // title and hints unset, because neither block below runs.
        type = getIntent().getIntExtra("type", TYPE_ZHAOPIN);

        if (type == TYPE_ZHAOPIN) {
            setToolbarTitle("发布招聘", true);
            tvName.setHint("请输入您要招聘的职位名称");
            tvDesc.setHint("请输入您要招聘的职位的详细描述");
            tvTipsPic.setText("上传公司图片");
            // Restores this mode's saved description draft. A successful post in publishZhaoPin
            // clears both draft keys.
            String d = SPUtils.getPrefString(mContext, "zhiweidesc", "");
            tvDesc.setText(d);

        }

        if (type == TYPE_YINGPIN) {
            setToolbarTitle("发布应聘", true);
            tvEduTitle.setText("我的学历");
            tvName.setHint("请输入您要应聘的职位名称");
            tvDesc.setHint("请输入您自己的职能描述");
            tvTipsPic.setText("上传作品图片");
            String d = SPUtils.getPrefString(mContext, "zhinengdesc", "");
            tvDesc.setText(d);
        }

        fragmentManager = getSupportFragmentManager();

        // Registers mContext as the subscriber for the Subscribe handlers below. onDestroy
        // unregisters the same object, so both calls must keep the same argument.
        EventBus.getDefault().register(mContext);

        // The slide listener receives the fragment manager, and slideHeaderLayout is set as the
        // only handle that drags the panel.
        mLayout.addPanelSlideListener(new MyPanelSlideListener(fragmentManager));
        mLayout.setDragView(slideHeaderLayout);


        AuthType = MyAPP.getInstance().getLoginData().getAuthType();
        PublishUserId = "" + MyAPP.getInstance().getUserId_2();


        // The adapter is handed the shared static list. onDestroy clears that list so a later
        // launch does not start with this session's images.
        addPicAdapter = new PublishAddPicAdapter();
        addPicAdapter.initBitmapList(ImageTemp.imageItems);
        addPicGrid.setAdapter(addPicAdapter);
        addPicGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on the last cell acts. With nine images already chosen it shows a
                // limit toast; otherwise it opens the picker, so with 4 images addPhoto allows 5
                // more.
                if (position == parent.getCount() - 1) {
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
            public void remove(int pos) {
                // Removing from the shared list itself keeps the grid, the validation in
                // clickPublish and the upload count in uploadImg working from the same size.
                ImageTemp.imageItems.remove(pos);
                addPicAdapter.notifyDataSetChanged();
            }
        });

    }


    //选择省市区
    @OnClick(R.id.addressLayout)
    void clickAddress() {
        // Each picker swaps its fragment into the same slide_fragment_layout container and expands
        // the panel. commitAllowingStateLoss lets the commit go through even after state is saved,
        // at the cost of the change being lost if that state is restored.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        SelectAddressFragment academyFragment = new SelectAddressFragment();
        transaction.replace(R.id.slide_fragment_layout, academyFragment);
        transaction.commitAllowingStateLoss();
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    //选择薪资
    @OnClick(R.id.salaryLayout)
    void clickSalary() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        SalaryFragment salaryFragment = new SalaryFragment();
        transaction.replace(R.id.slide_fragment_layout, salaryFragment);
        transaction.commitAllowingStateLoss();
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    //选择学历
    @OnClick(R.id.educationLevelLayout)
    void clickEducationLevel() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        EducationLevelFragment educationFragment = new EducationLevelFragment();
        transaction.replace(R.id.slide_fragment_layout, educationFragment);
        transaction.commitAllowingStateLoss();
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    //选择职业标签
    @Subscribe
    public void OnSelectProfessionTagEvent(SelectProfessionTagEvent event) {
        // The tag name shown here is what clickPublish later reads back from tvJobTab as JobTab.
        TabItem tabItem = event.getTabItem();
        tvJobTab.setText(tabItem.getTabName());
        if (mLayout != null) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }

    //选择职业标签--view
    @OnClick(R.id.jobTabLayout)
    void clickJobTab() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        ProfessionTagFragment professionTagFragment = new ProfessionTagFragment();
        transaction.replace(R.id.slide_fragment_layout, professionTagFragment);
        transaction.commitAllowingStateLoss();
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    //全职
    @OnClick(R.id.imgQuanZhi)
    void clickQuanZhi() {
        // Swaps the two indicator images and the JobType string together, so the display and the
        // posted value agree.
        imgQuanZhi.setImageResource(R.mipmap.f_ico_choose_pre);
        imgJianZhi.setImageResource(R.mipmap.f_ico_choose);
        JobType = "全职";
    }

    //兼职
    @OnClick(R.id.imgJianZhi)
    void clickJianZhi() {
        imgQuanZhi.setImageResource(R.mipmap.f_ico_choose);
        imgJianZhi.setImageResource(R.mipmap.f_ico_choose_pre);
        JobType = "兼职";
    }


    @Subscribe
    public void OnSelectAddressEvent(SelectAddressEvent event) {
        // All three levels are dereferenced, so the event must carry a province, city and
        // district. The concatenated names are only displayed; the three ids are kept for
        // publishing.
        LocationAddress province = event.getSelectProvince();
        LocationAddress city = event.getSelectCity();
        LocationAddress district = event.getSelectDistrict();
        tvAddress.setText(province.getLocationName() + city.getLocationName() + district.getLocationName());
        ProvinceID = province.getLocationID();
        CityID = city.getLocationID();
        DistrictID = district.getLocationID();
        if (mLayout != null) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }

    @Subscribe
    public void OnSelectSalaryEvent(SelectSalaryEvent event) {
        String salary = event.getSalary();
        tvSalary.setText(salary);
        if (mLayout != null) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }

    @Subscribe
    public void OnSelectEducationEvent(SelectEducationLevelEvent event) {
        // The text read through getSalary is shown in tvLevel and later posted as Education by
        // clickPublish.
        String level = event.getSalary();
        tvLevel.setText(level);
        if (mLayout != null) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an expanded or anchored panel. Only a panel in any other state, or a
        // null mLayout, lets the activity handle back normally.
        if (mLayout != null &&
                (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
                        || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe
    public void OnHideSlideEvent(HideSlideEvent event) {
        if (mLayout != null) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mContext);

        // ImageTemp.imageItems is static, so without this clear the next opening of the screen
        // would see the previous picks in validation and in the upload count.
        if (ImageTemp.imageItems != null) {
            ImageTemp.imageItems.clear();
        }

    }

    @OnClick(R.id.zhaopinDescLayout)
    void clickDescLayout() {
        // The description editor gets the mode matching this screen's type. This activity does not
        // wait for a result; tvDesc changes only through OnZhaoPinDescEvent.
        Intent intent = new Intent(mContext, ZhaoPinDescActivity.class);
        if (type == TYPE_ZHAOPIN) {
            intent.putExtra("type", ZhaoPinDescActivity.TYPE_ZHI_WEI);
        } else {
            intent.putExtra("type", ZhaoPinDescActivity.TYPE_ZHI_NENG);
        }
        startActivity(intent);
    }


    @Subscribe
    public void OnZhaoPinDescEvent(ZhaoPinDescEvent event) {
        tvDesc.setText(event.getMsg());
    }


    //发布
    @OnClick(R.id.tvPublish)
    void clickPublish() {

        // Each attempt collects its own image ids.
        urlString.clear();
        // Every value is re-read from the views at tap time, so edits made after a failed attempt
        // are picked up.
        AuthType = MyAPP.getInstance().getLoginData().getAuthType();

        Job = tvName.getText().toString();
        JobDescription = tvDesc.getText().toString();
        // Each ASCII double quote becomes the typographic opening quote, so say "hi" turns into
        // say “hi“.
        JobDescription = JobDescription.replace("\"", "“");
        Salary = tvSalary.getText().toString();
        Education = tvLevel.getText().toString();
        JobTab = tvJobTab.getText().toString();

        if (type == TYPE_ZHAOPIN) {//招聘

            // Checks run in form order and stop at the first empty field, each with its own tip.
            // Only ProvinceID is checked for the address because the address event sets all three
            // ids at once.
            if (StringUtil.isEmpty(Job)) {
                showTips("请输入您要招聘的职位名称");
                return;
            }

            if (StringUtil.isEmpty(JobDescription)) {
                showTips("请输入您要招聘的职位的详细描述");
                return;
            }

            if (StringUtil.isEmpty(ProvinceID)) {
                showTips("请选择省市区");
                return;
            }

            if (StringUtil.isEmpty(Salary)) {
                showTips("请选择薪资范围");
                return;
            }

            if (StringUtil.isEmpty(Education)) {
                showTips("请选择学历要求");
                return;
            }

            if (StringUtil.isEmpty(JobTab)) {
                showTips("请选择职业标签");
                return;
            }

            if (StringUtil.isEmpty(JobType)) {
                showTips("请选择分类");
                return;
            }

            // With at least one image, this same shared list later sets the number of uploads that
            // must succeed before posting.
            if (ImageTemp.imageItems.size() == 0) {
                showTips("请选择公司图片");
                return;
            }

            final List<ImageItem> imageItemList = ImageTemp.imageItems;

            // The progress bar stays visible until the worker hands control back to the UI thread.
            compressProgressBar.setVisibility(View.VISIBLE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<String> compressPathList = new ArrayList<String>();
                    for (int i = 0; i < imageItemList.size(); i++) {
                        String imagePath = imageItemList.get(i).filePath;
                        // Each image is loaded and saved as a new jpg in the picture cache
                        // directory, named from the current time. Its path is collected in list
                        // order.
                        Bitmap bitmap = BitMapUtil.getimage(imagePath);
                        String filename = "p" + System.currentTimeMillis() + ".jpg";
                        String CompressPath = BitMapUtil.saveBitmap(AppUtil.getPicCachePath(mContext, Config.tempCacheDir) + "/" + filename, bitmap);
                        compressPathList.add(CompressPath);
                    }
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            compressProgressBar.setVisibility(View.GONE);
                            if (compressPathList != null) {

                                for (int i = 0; i < compressPathList.size(); i++) {
                                    File file = new File(compressPathList.get(i));
                                    // One upload per compressed file is started here. Posting the
                                    // form is triggered from the upload success callback, not from
                                    // this loop.
                                    uploadImg(Api.uploadImg(), UserID + "", pictureType, file);

                                }
                            }
                        }
                    });

                }
            }).start();

        } else {//应聘


            // Mirrors the first branch with the second mode's tips; the compress and upload steps
            // below are identical.
            if (StringUtil.isEmpty(Job)) {
                showTips("请输入您要应聘的职位名称");
                return;
            }

            if (StringUtil.isEmpty(JobDescription)) {
                showTips("请输入您自己的职能描述");
                return;
            }

            if (StringUtil.isEmpty(ProvinceID)) {
                showTips("请选择省市区");
                return;
            }

            if (StringUtil.isEmpty(Salary)) {
                showTips("请选择薪资范围");
                return;
            }

            if (StringUtil.isEmpty(Education)) {
                showTips("请选择学历要求");
                return;
            }

            if (StringUtil.isEmpty(JobTab)) {
                showTips("请选择职业标签");
                return;
            }

            if (StringUtil.isEmpty(JobType)) {
                showTips("请选择分类");
                return;
            }

            if (ImageTemp.imageItems.size() == 0) {
                showTips("请选择作品图片");
                return;
            }

            final List<ImageItem> imageItemList = ImageTemp.imageItems;

            compressProgressBar.setVisibility(View.VISIBLE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<String> compressPathList = new ArrayList<String>();
                    for (int i = 0; i < imageItemList.size(); i++) {
                        String imagePath = imageItemList.get(i).filePath;
                        Bitmap bitmap = BitMapUtil.getimage(imagePath);
                        String filename = "p" + System.currentTimeMillis() + ".jpg";
                        String CompressPath = BitMapUtil.saveBitmap(AppUtil.getPicCachePath(mContext, Config.tempCacheDir) + "/" + filename, bitmap);
                        compressPathList.add(CompressPath);
                    }
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            compressProgressBar.setVisibility(View.GONE);
                            if (compressPathList != null) {

                                for (int i = 0; i < compressPathList.size(); i++) {
                                    File file = new File(compressPathList.get(i));
                                    uploadImg(Api.uploadImg(), UserID + "", pictureType, file);

                                }
                            }
                        }
                    });

                }
            }).start();
        }


    }


    private void publishZhaoPin(String api) {

        HashMap<String, Object> param = new HashMap<>();

        // Newlines become <br/> in the field itself. clickPublish re-reads tvDesc before each
        // attempt, so a retry does not convert the text twice.
        JobDescription = JobDescription.replace("\n", "<br/>");

        // Every field is sent as collected. CompanyPhotos must already have been set by
        // getPhotosID.
        param.put("AuthType", AuthType);
        param.put("PublishUserId", PublishUserId);
        param.put("Job", Job);
        param.put("JobTab", JobTab);
        param.put("JobDescription", JobDescription);
        param.put("ProvinceID", ProvinceID);
        param.put("CityID", CityID);
        param.put("DistrictID", DistrictID);
        param.put("Salary", Salary);
        param.put("Education", Education);
        param.put("JobType", JobType);
        param.put("CompanyPhotos", CompanyPhotos);
        param.put("Lat", Lat);
        param.put("Lng", Lng);

        // On success both drafts are cleared and the screen closes.
        executeBody(true, api, param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                showTips("发布成功");

                // Both draft keys are cleared whichever mode published.
                SPUtils.setPrefString(mContext, "zhinengdesc", "");
                SPUtils.setPrefString(mContext, "zhiweidesc", "");

                finish();
            }

            // executeBody dismisses the progress dialog shown by uploadImg and shows the message.
            @Override
            public void onFailure(String message) {

            }
        });


    }


    //添加图片
    private void addPhoto() {

        // The picker limit is the room left under nine, floored at zero: 7 images allow 2 more,
        // and 9 or more allow 0.
        int maxNum = 9;
        if (ImageTemp.imageItems != null) {
            maxNum = 9 - ImageTemp.imageItems.size();
            if (maxNum <= 0) maxNum = 0;
        }
        ImgSelActivity.startActivity(PublicZhaoPinActivity.this, ConfigHelper.imgSelBuilder.multiSelect(true).maxNum(maxNum).build(), REQUEST_CODE);
    }

    @OnClick(R.id.selectLayout)
    void clickSelectPic() {
        addPhoto();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's own request code with RESULT_OK is handled; a cancelled pick changes
        // nothing.
        if (RESULT_OK == resultCode && requestCode == REQUEST_CODE) {
            if (RESULT_OK == resultCode && data != null) {
                List<String> pathList = data.getStringArrayListExtra("result");
                if (null != pathList && pathList.size() > 0) {
                    // Each returned path is appended to the shared list as a new ImageItem. Paths
                    // are not checked for duplicates, so picking the same file twice adds it
                    // twice.
                    for (int i = 0; i < pathList.size(); i++) {
                        String u = pathList.get(i);
                        LogUtil.e("选择图片返回的url地址:-" + u + "\n");
                        ImageItem item = new ImageItem();
                        item.filePath = u;
                        ImageTemp.imageItems.add(item);
                        addPicAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An OK result with no paths only shows an error tip and leaves the list
                    // unchanged.
                    showTips("获取图片出错!");
                }
                // The grid shows when the shared list holds any image; otherwise the empty
                // add-picture layout shows.
                if (ImageTemp.imageItems != null && ImageTemp.imageItems.size() > 0) {
                    addPicGrid.setVisibility(View.VISIBLE);
                    addPicLayout.setVisibility(View.GONE);
                } else {
                    addPicGrid.setVisibility(View.GONE);
                    addPicLayout.setVisibility(View.VISIBLE);
                }
            }

        }
    }


    private void uploadImg(String url, String userID, String ttype, File file) {
        // A progress dialog is shown for every upload, and the failure callback below dismisses
        // it.
        showProgressDialog();
        HttpUploadUtil.executeUpload(url, userID, ttype, file, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                // The response data is parsed as an UploadResult, and only its id is kept.
                UploadResult uploadResult = (UploadResult) object.getData(UploadResult.class);
                urlString.add(uploadResult.getId());

                // Posting starts once the collected ids equal the image count, so three images
                // post after the third success. getPhotosID must run first because publishZhaoPin
                // reads CompanyPhotos.
                if (urlString.size() == ImageTemp.imageItems.size()) {
                    getPhotosID(urlString);

                    //上传完图片执行添加招聘信息
                    if (type == TYPE_ZHAOPIN) {
                        publishZhaoPin("AddZhaoPinInfo");
                    } else {
                        publishZhaoPin("AddYingPinInfo");
                    }
                }

            }

            @Override
            public void onFailure(String message) {
                dismissProgressDialog();
                showTips(message);
                // One failed upload resets the collected IDs; uploads still in flight may append
                // again, and the next tap on publish clears them before its own uploads.
                urlString.clear();

            }
        }, new OnProgressListener() {
            @Override
            public void onProgress(int newProgress) {
                LogUtil.e("上传进度---" + newProgress);
            }
        });
    }

    private String getPhotosID(List<String> urlString) {
        StringBuffer stringBuffer = new StringBuffer();
        // Joins with commas and no trailing separator: a, b and c give a,b,c, and an empty list
        // gives an empty string.
        for (int i = 0; i < urlString.size(); i++) {
            stringBuffer.append(urlString.get(i));
            if (i != urlString.size() - 1) {
                stringBuffer.append(",");
            }
        }

        // The result is both stored in CompanyPhotos and returned; uploadImg relies only on the
        // stored value.
        CompanyPhotos = stringBuffer.toString();

        return CompanyPhotos;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session timing is paired between onResume and onPause through MobclickAgent.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
