/*
 * Drives a filter form for a work search. Tab-like text views pick a type ("招聘" or "应聘"), a job
 * kind, an art category and a gender, and a seek bar sets a starting age. Picker fragments opened
 * into slide_fragment_layout cover area, academy and profession. Each tab handler both restyles
 * its group and stores a string in a private field, while location, school and job change only
 * through the public setters or reset. clickConfrim copies every field into a SearchWorkParam,
 * wraps it in a SearchWorkEvent and posts it on the default EventBus, so whatever subscribes to
 * that event handles the search.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.event.SearchWorkEvent;
import com.seldavel.caiyiquan.model.param.SearchWorkParam;
import com.jallevel.baselib.activity.fragment.BaseNoPresenterFragment;
import com.jallevel.baselib.utils.LogUtil;
import com.jallevel.baselib.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

public class SearchWorkFragment extends BaseNoPresenterFragment{

    /**
     * Filter state sent on confirm. An empty string means no restriction, matching what the "all"
     * tabs store, and type starts at "招聘" before any argument is read.
     */
    private String type = "招聘",JobType = "", Job = "";
    /**
     * Nothing in this class writes EndAge, so it stays 60. StartAge is null until the seek bar
     * reports a change or setStartAge is called.
     */
    private Integer EndAge = 60,StartAge = null;
    private String ProvinceID = "", CityID = "", DistrictID = "", School = "";
    private String ArtCategory = "",Gender = "";


    public String getJobType() {
        return JobType;
    }

    public void setJobType(String jobType) {
        JobType = jobType;
    }

    public String getJob() {
        return Job;
    }

    public void setJob(String job) {
        Job = job;
    }

    public Integer getEndAge() {
        return EndAge;
    }

    public Integer getStartAge() {
        return StartAge;
    }

    public void setStartAge(Integer startAge) {
        StartAge = startAge;
    }

    public String getProvinceID() {
        return ProvinceID;
    }

    public void setProvinceID(String provinceID) {
        ProvinceID = provinceID;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    public String getDistrictID() {
        return DistrictID;
    }

    public void setDistrictID(String districtID) {
        DistrictID = districtID;
    }

    public String getSchool() {
        return School;
    }

    public void setSchool(String school) {
        School = school;
    }

    public String getArtCategory() {
        return ArtCategory;
    }

    public void setArtCategory(String artCategory) {
        ArtCategory = artCategory;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    /**
     * The bound views are package-visible so that the generated binder can assign them. They are
     * null before binding and after unbind.
     */
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvAcademy)
    TextView tvAcademy;
    @Bind(R.id.tvProfessTag)
    TextView tvProfessTag;


    @Bind(R.id.tvArtCategoryAll)
    TextView tvArtCategoryAll;
    @Bind(R.id.tvArtCategoryMusic)
    TextView tvArtCategoryMusic;
    @Bind(R.id.tvArtCategoryArt)
    TextView tvArtCategoryArt;


    @Bind(R.id.tvSexAll)
    TextView tvSexAll;
    @Bind(R.id.tvSexBoy)
    TextView tvSexBoy;
    @Bind(R.id.tvSexGirl)
    TextView tvSexGirl;

    @Bind(R.id.seekBar)
    AppCompatSeekBar seekbar;
    @Bind(R.id.tvAge)
    TextView tvAge;

    @Bind(R.id.tvZhaoPin)
    TextView tvZhaoPin;
    @Bind(R.id.tvYinPin)
    TextView tvYinPin;

    @Bind(R.id.academyLayout)
    RelativeLayout academyLayout;

    @Bind(R.id.artCategoryLayout)
    RelativeLayout artCategoryLayout;

    @Bind(R.id.sexLayout)
    RelativeLayout sexLayout;

    @Bind(R.id.ageLayout)
    RelativeLayout ageLayout;

    /**
     * Copied from the "flag" argument in initialize and forwarded unchanged in the search
     * parameters. It stays false when that argument is absent.
     */
    Boolean flag = false;

    @Bind(R.id.tvJobAll)
    TextView tvJobAll;

    @Bind(R.id.tvJobJianZhi)
    TextView tvJobJianZhi;

    @Bind(R.id.tvJobQuanZhi)
    TextView tvJobQuanZhi;


    /**
     * These getters hand out the bound label views so other code can set their text. They return
     * null while the view is unbound.
     */
    public TextView getTvAddress() {
        return tvAddress;
    }

    public TextView getTvAcademy() {
        return tvAcademy;
    }

    public TextView getTvProfessTag() {
        return tvProfessTag;
    }

    /**
     * The binder searches this layout, so it must contain every id bound there.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_work;
    }

    @Override
    protected void initialize() {
        Bundle bundle = getArguments();
        // The "type" argument picks the starting tab. "招聘" selects that tab and hides the academy,
        // art category, sex and age rows; any other value selects "应聘" and shows them. Without the
        // argument, type keeps its initial value and neither tab is restyled here.
        if(bundle != null && bundle.containsKey("type")){
            if(bundle.getString("type").equals("招聘")) {
                clickZhaoPin();
                showZhaoPinLayout();
            }
            else {
                clickYinPin();
                showYinLayout();
            }
        }
        if(bundle != null && bundle.containsKey("flag")) {
            flag = bundle.getBoolean("flag");
        }
        // The listener is attached only after this call, so resetting to 0 here does not set
        // StartAge. It stays null until the bar moves.
        seekbar.setProgress(0);
        seekbar.setOnSeekBarChangeListener(new AppCompatSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress to age with an offset of 5: progress 0 gives 5, and progress 20
                // gives 25. fromUser is not checked, so a later programmatic setProgress that
                // changes the value also updates StartAge and the label.
                StartAge = progress + 5;
                tvAge.setText(""+String.valueOf(StartAge));
                LogUtil.e("年龄-"+String.valueOf(StartAge));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    //确认
    @OnClick(R.id.btnConfirm)
    void clickConfrim(){

        // Builds a new parameter object on each tap from the current fields. Hidden rows still
        // contribute their last values, because switching to "招聘" hides them without clearing
        // them.
        SearchWorkEvent event = new  SearchWorkEvent();
        final SearchWorkParam param = new SearchWorkParam();
        param.setType(type);
        param.setProvinceID(ProvinceID);
        param.setCityID(CityID);
        param.setDistrictID(DistrictID);
        param.setJobType(JobType);
        param.setSchool(School);
        param.setJob(Job);
        param.setArtCategory(ArtCategory);
        param.setGender(Gender);
        param.setStartAge(StartAge);
        param.setEndAge(EndAge);
        param.setFlag(flag);
        event.setSearchWorkParam(param);

        // Posting is this fragment's only output; nothing here waits for a result.
        EventBus.getDefault().post(event);
    }

    //重置
    @OnClick(R.id.btnReset)
    void clickResetButton(){
        // Each "all" handler both restyles its group and clears its value, so reset reuses them
        // instead of assigning the strings directly. The type tab and the row visibility are left
        // as they are.
        clickJonAll();
        ProvinceID = "";
        CityID = "";
        DistrictID = "";
        tvAddress.setText("");
        tvAcademy.setText("");
        School = "";
        tvProfessTag.setText("");
        Job = "";
        JobType = "";
        clickArtCategoryAll();
        clickSexAll();
        StartAge = null;
        // If the bar was not already at 0, this fires the seek listener installed in initialize,
        // which then sets StartAge and the age label from progress 0.
        seekbar.setProgress(0);
    }

    @OnClick(R.id.areaLayout)
    void clickArea(){
        // Adds rather than replaces, so this fragment stays underneath the picker, and the
        // back-stack entry lets Back remove it. commitAllowingStateLoss avoids the exception a
        // plain commit throws after the activity has saved its state; the cost is that the
        // transaction can be lost if that state is restored.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        SelectAddressFragment fragment = new SelectAddressFragment();
        fragmentTransaction.add(R.id.slide_fragment_layout, fragment);
        fragmentTransaction.addToBackStack(fragment.getClass().getName());
        fragmentTransaction.commitAllowingStateLoss();
    }

    @OnClick(R.id.academyLayout)
    void clickAcademy(){
        // The academy picker needs a province, so it opens only once ProvinceID is non-empty.
        // Otherwise a tip is shown and nothing else happens.
        if(StringUtil.isEmpty(ProvinceID))
            showTips("请选择地区");
        else {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            AcademyFragment fragment = new AcademyFragment();
            Bundle bundle = new Bundle();
            // City and district are passed as stored and may be empty strings.
            bundle.putString("ProvinceID",ProvinceID);
            bundle.putString("CityID",CityID);
            bundle.putString("DistrictID",DistrictID);
            fragment.setArguments(bundle);
            fragmentTransaction.add(R.id.slide_fragment_layout, fragment);
            fragmentTransaction.addToBackStack(fragment.getClass().getName());
            fragmentTransaction.commitAllowingStateLoss();
        }

    }

    @OnClick(R.id.professionLayout)
    void clickProfession(){
        // Opened the same way as the area picker, but with no arguments.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        ProfessionTagFragment fragment = new ProfessionTagFragment();
        fragmentTransaction.add(R.id.slide_fragment_layout, fragment);
        fragmentTransaction.addToBackStack(fragment.getClass().getName());
        fragmentTransaction.commitAllowingStateLoss();
    }

    @OnClick(R.id.tvArtCategoryAll)
    void clickArtCategoryAll(){
        // Art category tabs: "all" stores an empty string, and the other two store the literal
        // text that is sent to the search.
        setArtCategoryStatus(tvArtCategoryAll);
        ArtCategory = "";
    }

    @OnClick(R.id.tvArtCategoryMusic)
    void clickArtCategoryMusic(){
        setArtCategoryStatus(tvArtCategoryMusic);
        ArtCategory = "音乐";
    }

    @OnClick(R.id.tvArtCategoryArt)
    void clickArtCategoryArt(){
        setArtCategoryStatus(tvArtCategoryArt);
        ArtCategory = "美术";
    }

    private void setArtCategoryStatus(TextView select){
        // Greys all three tabs first and only then highlights select, so exactly one of them ends
        // up looking chosen when select is one of the three. The job type, job and sex helpers
        // follow the same order.
        tvArtCategoryAll.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));
        tvArtCategoryAll.setTextColor(Color.parseColor("#999999"));
        tvArtCategoryMusic.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));
        tvArtCategoryMusic.setTextColor(Color.parseColor("#999999"));
        tvArtCategoryArt.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));
        tvArtCategoryArt.setTextColor(Color.parseColor("#999999"));

        select.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_select));
        select.setTextColor(Color.parseColor("#f39801"));
    }

    private void showZhaoPinLayout(){
        // Only changes visibility; values already picked in these rows are kept.
        academyLayout.setVisibility(View.GONE);
        artCategoryLayout.setVisibility(View.GONE);
        sexLayout.setVisibility(View.GONE);
        ageLayout.setVisibility(View.GONE);
    }

    private void showYinLayout(){
        academyLayout.setVisibility(View.VISIBLE);
        artCategoryLayout.setVisibility(View.VISIBLE);
        sexLayout.setVisibility(View.VISIBLE);
        ageLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tvZhaoPin)
    void clickZhaoPin(){
        // Sets type together with the styling and the row visibility, so the stored type matches
        // the highlighted tab after either handler runs.
        setJobTypeStatus(tvZhaoPin);
        type = "招聘";
        showZhaoPinLayout();
    }

    @OnClick(R.id.tvYinPin)
    void clickYinPin(){
        setJobTypeStatus(tvYinPin);
        type = "应聘";
        showYinLayout();
    }

    private void setJobTypeStatus(TextView select){
        tvZhaoPin.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));
        tvZhaoPin.setTextColor(Color.parseColor("#999999"));

        tvYinPin.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));
        tvYinPin.setTextColor(Color.parseColor("#999999"));

        select.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_select));
        select.setTextColor(Color.parseColor("#f39801"));
    }

    @OnClick(R.id.tvJobAll)
    void clickJonAll(){
        // clickJonAll is the name the binder calls. An empty JobType means any job kind, and reset
        // relies on this handler to clear it.
        setJobStatus(tvJobAll);
        JobType  = "";
    }

    @OnClick(R.id.tvJobJianZhi)
    void clickJobJianZhi(){
        setJobStatus(tvJobJianZhi);
        JobType  = "兼职";
    }

    @OnClick(R.id.tvJobQuanZhi)
    void clickJobQuanZhi(){
        setJobStatus(tvJobQuanZhi);
        JobType  = "全职";
    }

    private void setJobStatus(TextView select){
        tvJobAll.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));
        tvJobAll.setTextColor(Color.parseColor("#999999"));
        tvJobJianZhi.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));
        tvJobJianZhi.setTextColor(Color.parseColor("#999999"));
        tvJobQuanZhi.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));
        tvJobQuanZhi.setTextColor(Color.parseColor("#999999"));

        select.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_select));
        select.setTextColor(Color.parseColor("#f39801"));
    }

    @OnClick(R.id.tvSexAll)
    void clickSexAll(){
        // Gender follows the same rule as the other groups: "all" stores an empty string, and each
        // other tab stores its literal value.
        setSexStatus(tvSexAll);
        Gender = "";
    }

    @OnClick(R.id.tvSexBoy)
    void clickSexBoy(){
        setSexStatus(tvSexBoy);
        Gender = "男";
    }

    @OnClick(R.id.tvSexGirl)
    void clickSexGirl(){
        setSexStatus(tvSexGirl);
        Gender = "女";
    }



    private void setSexStatus(TextView select){
        // Same grey-then-highlight order as the other tab helpers, applied here to the three
        // gender tabs.
        tvSexAll.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));
        tvSexAll.setTextColor(Color.parseColor("#999999"));
        tvSexBoy.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));
        tvSexBoy.setTextColor(Color.parseColor("#999999"));
        tvSexGirl.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));
        tvSexGirl.setTextColor(Color.parseColor("#999999"));

        select.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_select));
        select.setTextColor(Color.parseColor("#f39801"));
    }
}
