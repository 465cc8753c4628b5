/*
 * Collects filters for a user search and opens a results screen with them. The keyword box, the
 * gender and art-category chips and the age seek bar write their filter fields directly. Region,
 * school and major are chosen in fragments swapped into a sliding-up panel, and the EventBus
 * handlers here store each choice, update its label and hide the panel. clickConfirm packs the
 * keyword and every stored filter into a SearchUserParam and starts SearchUserResultActivity with
 * it. Choosing a school depends on order: a region must be chosen first, because the school picker
 * is given the region ids.
 */
package com.seldavel.caiyiquan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.activity.fragment.AcademyFragment;
import com.seldavel.caiyiquan.activity.fragment.ProfessionTagFragment;
import com.seldavel.caiyiquan.activity.fragment.SelectAddressFragment;
import com.seldavel.caiyiquan.event.HideSlideEvent;
import com.seldavel.caiyiquan.event.SelectAcademyEvent;
import com.seldavel.caiyiquan.event.SelectAddressEvent;
import com.seldavel.caiyiquan.event.SelectProfessionTagEvent;
import com.seldavel.caiyiquan.listener.MyPanelSlideListener;
import com.seldavel.caiyiquan.model.AcademyItem;
import com.seldavel.caiyiquan.model.LocationAddress;
import com.seldavel.caiyiquan.model.TabItem;
import com.seldavel.caiyiquan.model.param.SearchUserParam;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.utils.LogUtil;
import com.jallevel.baselib.utils.StringUtil;
import com.jallevel.baselib.widget.slidingUpPanel.SlidingUpPanelLayout;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索User
 */
public class SearchUserActivity extends BaseNoPresenterActivity {

	// 打开滑动栏
	public final static int OPEN_SLIDE_PANEL = 989;
	// 关闭滑动栏
	public final static int CLOSE_SLIDE_PANEL = 999;

	/**
	 * Shared by every fragment swap into slide_fragment_layout and by the panel listener. It is
	 * set in initialize, so no picker can open before that runs.
	 */
	FragmentManager fragmentManager;

	@Bind(R.id.sliding_layout)
	SlidingUpPanelLayout mLayout;
	@Bind(R.id.silde_headerLayout)
	RelativeLayout slideHeaderLayout;
	// 上面
	@Bind(R.id.etToolbarSearch)
	EditText etToolbarSearch;
	@Bind(R.id.tvCancel)
	TextView tvCancel;
	// 下面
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
	 * Region ids start empty and are replaced only by OnSelectAddressEvent. clickAcademy treats an
	 * empty ProvinceID as meaning no region has been chosen.
	 */
	String ProvinceID = "";
	String CityID = "";
	String DistrictID = "";

	String Key = "";
	/**
	 * School and MajorTab hold the display names taken from the picker events, not ids, and they
	 * stay empty until an event arrives.
	 */
	String School = "";
	String MajorTab = "";
	/**
	 * ArtCategory and Gender use an empty string for the All chip; the chip handlers below set the
	 * other values.
	 */
	String ArtCategory = "";
	String Gender = "";
	/**
	 * Age stays null until the seek bar reports a change, so a search made before that sends a
	 * null age.
	 */
	Integer Age = null;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_search_user;
	}

	@Override
	protected void initialize() {
		fragmentManager = getSupportFragmentManager();

		// Registration has to happen before any picker can post a selection. onDestroy unregisters
		// the same mContext object.
		EventBus.getDefault().register(mContext);

		// Makes the header the handle for dragging the panel.
		mLayout.addPanelSlideListener(new MyPanelSlideListener(fragmentManager));
		mLayout.setDragView(slideHeaderLayout);

		// 底下的滑动
		seekbar.setProgress(0);
		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Age is the raw progress value; for example, progress 18 gives Age 18 and the
				// label "18".
				Age = progress + 0;
				tvAge.setText(Age + "");
				LogUtil.e("年龄-" + Age);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});

		etToolbarSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// Only the search action is consumed; any other IME action returns false and gets
				// default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {

					String key = etToolbarSearch.getText().toString();

					// An empty keyword shows a tip and does not search, but handled still becomes
					// true, so the keyboard action is consumed either way.
					if (StringUtil.isEmpty(key)) {
						showTips("请输入搜索关键字");
					} else {
						// 隐藏键盘
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
						// This reuses the confirm-button path, so both routes build the same
						// param.
						clickConfirm();
					}
					handled = true;
				}
				return handled;
			}
		});
	}

	@OnClick(R.id.tvCancel)
	void clickCancel() {
		finish();
	}

	@OnClick(R.id.btnConfirm)
	void clickConfirm() {
		// The keyword is read at click time with no empty check, unlike the keyboard search path.
		String key = etToolbarSearch.getText().toString();
		// 直接搜索
		SearchUserParam param = new SearchUserParam();
		param.setProvinceID(ProvinceID);
		param.setCityID(CityID);
		param.setDistrictID(DistrictID);
		param.setKey(key);
		param.setSchool(School);
		param.setMajorTab(MajorTab);
		param.setArtCategory(ArtCategory);
		param.setGender(Gender);
		param.setAge(Age);
		Intent intent = new Intent(mContext, SearchUserResultActivity.class);
		// Intent.putExtra only accepts certain types, so SearchUserParam has to be one of them,
		// such as Serializable or Parcelable.
		intent.putExtra("param", param);
		startActivity(intent);
	}

	@OnClick(R.id.areaLayout)
	void clickArea() {
		// Each picker replaces whatever fragment is in slide_fragment_layout, so only one picker
		// fills the panel at a time. commitAllowingStateLoss lets the commit proceed even after
		// state is saved.
		FragmentTransaction ft = fragmentManager.beginTransaction();
		SelectAddressFragment fragment = new SelectAddressFragment();
		ft.replace(R.id.slide_fragment_layout, fragment);
		ft.commitAllowingStateLoss();
		mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
	}

	// 选择学校
	@OnClick(R.id.academyLayout)
	void clickAcademy() {

		// The academy picker needs the region ids, so it is blocked until OnSelectAddressEvent has
		// filled ProvinceID.
		if (StringUtil.isEmpty(ProvinceID)) {
			showTips("请先选择地区");
		} else {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			AcademyFragment fragment = new AcademyFragment();
			Bundle bundle = new Bundle();
			bundle.putString("ProvinceID", ProvinceID);
			bundle.putString("CityID", CityID);
			bundle.putString("DistrictID", DistrictID);
			fragment.setArguments(bundle);
			ft.replace(R.id.slide_fragment_layout, fragment);
			ft.commitAllowingStateLoss();
			mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
		}
	}

	@Subscribe
	public void OnSelectAcademyEvent(SelectAcademyEvent event) {
		AcademyItem academyItem = event.getAcademyItem();
		// The school name serves as both the label and the filter value.
		tvAcademy.setText(academyItem.getSchoolName());
		School = academyItem.getSchoolName();
		// The panel is hidden only when the layout is bound.
		if (mLayout != null) {
			mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
		}
	}

	// 选择专业
	@OnClick(R.id.professionLayout)
	void clickProfession() {
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ProfessionTagFragment fragment = new ProfessionTagFragment();
		ft.replace(R.id.slide_fragment_layout, fragment);
		ft.commitAllowingStateLoss();
		mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
	}

	@Subscribe
	public void OnSelectProfessionTagEvent(SelectProfessionTagEvent event) {
		TabItem tabItem = event.getTabItem();
		tvProfessTag.setText(tabItem.getTabName());
		MajorTab = tabItem.getTabName();
		if (mLayout != null) {
			mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
		}
	}

	@Subscribe
	public void OnSelectAddressEvent(SelectAddressEvent event) {
		LocationAddress province = event.getSelectProvince();
		LocationAddress city = event.getSelectCity();
		LocationAddress district = event.getSelectDistrict();
		// The names are joined with no separator, so province A, city B and district C show as
		// "ABC"; the ids are kept separately for the search. Choosing a new region does not clear
		// a school chosen earlier.
		tvAddress.setText(province.getLocationName() + city.getLocationName() + district.getLocationName());
		ProvinceID = province.getLocationID();
		CityID = city.getLocationID();
		DistrictID = district.getLocationID();
		if (mLayout != null) {
			mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
		}

	}

	@OnClick(R.id.tvArtCategoryAll)
	void clickArtCategoryAll() {
		setArtCategoryStatus(tvArtCategoryAll);
		// An empty string stands for all categories; the other two chips store the codes "2" and
		// "1".
		ArtCategory = "";
	}

	@OnClick(R.id.tvArtCategoryMusic)
	void clickArtCategoryMusic() {
		setArtCategoryStatus(tvArtCategoryMusic);
		ArtCategory = "2";
	}

	@OnClick(R.id.tvArtCategoryArt)
	void clickArtCategoryArt() {
		setArtCategoryStatus(tvArtCategoryArt);
		ArtCategory = "1";
	}

	private void setArtCategoryStatus(TextView select) {
		// All three chips are reset to grey before the tapped one is highlighted. Doing it in this
		// order lets the highlight survive even when select is one of the three being reset.
		tvArtCategoryAll.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));
		tvArtCategoryAll.setTextColor(Color.parseColor("#999999"));
		tvArtCategoryMusic.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));
		tvArtCategoryMusic.setTextColor(Color.parseColor("#999999"));
		tvArtCategoryArt.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));
		tvArtCategoryArt.setTextColor(Color.parseColor("#999999"));

		select.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_select));
		select.setTextColor(Color.parseColor("#f39801"));
	}

	@OnClick(R.id.tvSexAll)
	void clickSexAll() {
		setSexStatus(tvSexAll);
		// Gender is stored as the literal text shown, 男 or 女, or empty for all.
		Gender = "";
	}

	@OnClick(R.id.tvSexBoy)
	void clickSexBoy() {
		setSexStatus(tvSexBoy);
		Gender = "男";
	}

	@OnClick(R.id.tvSexGirl)
	void clickSexGirl() {
		setSexStatus(tvSexGirl);
		Gender = "女";
	}

	/**
	 * Works like setArtCategoryStatus, but for the three gender chips.
	 */
	private void setSexStatus(TextView select) {
		tvSexAll.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));
		tvSexAll.setTextColor(Color.parseColor("#999999"));
		tvSexBoy.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));
		tvSexBoy.setTextColor(Color.parseColor("#999999"));
		tvSexGirl.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_bg_grey));
		tvSexGirl.setTextColor(Color.parseColor("#999999"));

		select.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_select));
		select.setTextColor(Color.parseColor("#f39801"));
	}

	@Override
	public void onBackPressed() {
		// Back first closes the panel when it is expanded or anchored. Only when it is not does
		// back fall through to the default behaviour.
		if (mLayout != null && (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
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

		// Unregisters the same mContext object that initialize registered.
		EventBus.getDefault().unregister(mContext);
	}

	@Override
	public void onResume() {
		super.onResume();
		//友盟
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
