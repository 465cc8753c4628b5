/*
 * Filter panel for searching users. Region, school, profession tag, art category, gender and age
 * are gathered into fields. On confirm they are copied into a SearchUserParam and posted inside a
 * SearchUserEvent on the default EventBus. Chip clicks restyle their row and set a code in
 * ArtCategory or Gender, and the seek bar writes Age and echoes it in tvAge. Region, school and
 * profession tag change only through the public setters, while the area, academy and profession
 * rows each push a picker fragment onto slide_fragment_layout. The academy row needs a province
 * first, or it only shows a tip.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatSeekBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.event.SearchUserEvent;
import com.seldavel.caiyiquan.model.param.SearchUserParam;
import com.jallevel.baselib.activity.fragment.BaseNoPresenterFragment;
import com.jallevel.baselib.utils.LogUtil;
import com.jallevel.baselib.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 筛选  页
 */
public class SearchUserFragment extends BaseNoPresenterFragment
{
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

    /**
     * String filters start empty rather than null, so a confirm before any choice sends empty
     * strings.
     */
    private String ProvinceID = "";

    private String CityID = "";

    private String DistrictID = "";

    private String School = "";

    private String MajorTab = "";

    private String ArtCategory = "";

    private String Gender = "";

    /**
     * Age alone starts null and stays null until the seek bar moves or setAge is called. An
     * untouched slider therefore sends a null age.
     */
    private Integer Age = null;

    public SearchUserFragment()
    {

    }

    public String getProvinceID()
    {
        return ProvinceID;
    }

    public void setProvinceID(String provinceID)
    {
        ProvinceID = provinceID;
    }

    public String getCityID()
    {
        return CityID;
    }

    public void setCityID(String cityID)
    {
        CityID = cityID;
    }

    public String getDistrictID()
    {
        return DistrictID;
    }

    public void setDistrictID(String districtID)
    {
        DistrictID = districtID;
    }

    public String getSchool()
    {
        return School;
    }

    public void setSchool(String school)
    {
        School = school;
    }

    public String getMajorTab()
    {
        return MajorTab;
    }

    public void setMajorTab(String majorTab)
    {
        MajorTab = majorTab;
    }

    public String getArtCategory()
    {
        return ArtCategory;
    }

    public void setArtCategory(String artCategory)
    {
        ArtCategory = artCategory;
    }

    public String getGender()
    {
        return Gender;
    }

    public void setGender(String gender)
    {
        Gender = gender;
    }

    public Integer getAge()
    {
        return Age;
    }

    public void setAge(Integer age)
    {
        Age = age;
    }

    /**
     * These getters expose the labels so code outside can show the picked values. This class never
     * writes to them.
     */
    public TextView getTvAddress()
    {
        return tvAddress;
    }

    public TextView getTvAcademy()
    {
        return tvAcademy;
    }

    public TextView getTvProfessTag()
    {
        return tvProfessTag;
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_search_user;
    }

    @Override
    protected void initialize()
    {
        // Progress is set before the listener is attached, so this call never reaches
        // onProgressChanged and Age stays null.
        seekbar.setProgress(0);   //默认进度
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // Age maps one to one from progress: at progress 25, Age is 25 and tvAge shows
                // "25". fromUser is not checked, so programmatic progress changes update Age just
                // as drags do.
                Age = 0 + progress;
                tvAge.setText("" + String.valueOf(Age));
                LogUtil.e("年龄-" + String.valueOf(Age));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });
    }

    /**
     * Builds a fresh param from the current fields at click time. The event carries that param, so
     * later edits here don't alter what was already posted.
     */
    @OnClick(R.id.btnConfirm)
    void clickConfrim()
    {
        SearchUserEvent event = new SearchUserEvent();
        SearchUserParam searchUserParam = new SearchUserParam();
        searchUserParam.setProvinceID(ProvinceID);
        searchUserParam.setCityID(CityID);
        searchUserParam.setDistrictID(DistrictID);
        searchUserParam.setSchool(School);
        searchUserParam.setMajorTab(MajorTab);
        searchUserParam.setArtCategory(ArtCategory);
        searchUserParam.setGender(Gender);
        searchUserParam.setAge(Age);
        event.setSearchUserParam(searchUserParam);
        EventBus.getDefault().post(event);

    }

    /**
     * Adds a SelectAddressFragment above this one, named by class on the back stack so Back pops
     * it. commitAllowingStateLoss commits even after state is saved, but the change may be lost on
     * restore.
     */
    @OnClick(R.id.areaLayout)
    void clickArea()
    {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

        SelectAddressFragment academyFragment = new SelectAddressFragment();

        fragmentTransaction.add(R.id.slide_fragment_layout, academyFragment);
        fragmentTransaction.addToBackStack(academyFragment.getClass().getName());
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Guards on ProvinceID only. With a province but an empty CityID or DistrictID, the picker
     * still opens and receives those empty strings. With no province it shows a tip and opens
     * nothing.
     */
    @OnClick(R.id.academyLayout)
    void clickAcademy()
    {
        if (StringUtil.isEmpty(ProvinceID))
        {
            showTips("请选择地区");
        } else
        {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

            AcademyFragment academyFragment = new AcademyFragment();

            // The picker receives the region under the keys ProvinceID, CityID and DistrictID, so
            // a reader must use these exact keys.
            Bundle bundle = new Bundle();
            bundle.putString("ProvinceID", ProvinceID);
            bundle.putString("CityID", CityID);
            bundle.putString("DistrictID", DistrictID);

            academyFragment.setArguments(bundle);

            fragmentTransaction.add(R.id.slide_fragment_layout, academyFragment);
            fragmentTransaction.addToBackStack(academyFragment.getClass().getName());
            fragmentTransaction.commitAllowingStateLoss();
        }

    }

    @OnClick(R.id.professionLayout)
    void clickProfession()
    {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

        ProfessionTagFragment professionTagFragment = new ProfessionTagFragment();

        fragmentTransaction.add(R.id.slide_fragment_layout, professionTagFragment);
        fragmentTransaction.addToBackStack(professionTagFragment.getClass().getName());
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Each art-category handler restyles the row first, then stores its code: All stores empty,
     * Music "2", Art "1".
     */
    @OnClick(R.id.tvArtCategoryAll)
    void clickArtCategoryAll()
    {
        setArtCategoryStatus(tvArtCategoryAll);
        ArtCategory = "";
    }

    @OnClick(R.id.tvArtCategoryMusic)
    void clickArtCategoryMusic()
    {
        setArtCategoryStatus(tvArtCategoryMusic);
        ArtCategory = "2";
    }

    @OnClick(R.id.tvArtCategoryArt)
    void clickArtCategoryArt()
    {
        setArtCategoryStatus(tvArtCategoryArt);
        ArtCategory = "1";
    }

    /**
     * Greys all three chips before highlighting select, so exactly one chip looks chosen.
     */
    private void setArtCategoryStatus(TextView select)
    {
        tvArtCategoryAll.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));
        tvArtCategoryAll.setTextColor(Color.parseColor("#999999"));
        tvArtCategoryMusic.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));
        tvArtCategoryMusic.setTextColor(Color.parseColor("#999999"));
        tvArtCategoryArt.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));
        tvArtCategoryArt.setTextColor(Color.parseColor("#999999"));

        select.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_select));
        select.setTextColor(Color.parseColor("#f39801"));
    }

    /**
     * The gender handlers follow the same pattern: All clears Gender, and the other two store the
     * Chinese character written in each.
     */
    @OnClick(R.id.tvSexAll)
    void clickSexAll()
    {
        setSexStatus(tvSexAll);
        Gender = "";
    }

    @OnClick(R.id.tvSexBoy)
    void clickSexBoy()
    {
        setSexStatus(tvSexBoy);
        Gender = "男";
    }

    @OnClick(R.id.tvSexGirl)
    void clickSexGirl()
    {
        setSexStatus(tvSexGirl);
        Gender = "女";
    }

    /**
     * Uses the same reset-then-highlight order as setArtCategoryStatus, over the three sex chips.
     */
    private void setSexStatus(TextView select)
    {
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
