/*
 * Hosts two child pages, a home page and a friend-news page, placed in their own containers and
 * switched with hide and show rather than replaced. initialize registers a receiver for
 * UPDATE_ADDRESS_ACTION and builds the pages through the activity's fragment manager, and
 * onDestroy unregisters that receiver. The receiver updates the city label and the remembered
 * page, and clickFab reads that page to bring the home page back before scrolling it up. Search
 * opens only for a logged-in user, while guests are sent to a tips screen.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.activity.LocationActivity;
import com.seldavel.caiyiquan.activity.NoLoginTipsActivity;
import com.seldavel.caiyiquan.activity.SearchActivity;
import com.seldavel.caiyiquan.model.LoginData;
import com.seldavel.caiyiquan.widget.citylist.entity.City;
import com.jallevel.baselib.activity.fragment.BaseNoPresenterFragment;

/**
 * Fragment的父容器
 */
public class HomeParentFragment extends BaseNoPresenterFragment {
    ////////////////////////////////////////////////////////////////////
    // 属性
    ////////////////////////////////////////////////////////////////////
    @Bind(R.id.tvCity)
    TextView tvCity;
    ////////////////////////////////////////////////////////////////////
    // 内部Fragment变量
    ////////////////////////////////////////////////////////////////////
    HomeTopFragment homeTopFragment;
    FriendNewsParentFragment friendNewsParentFragment;


    ////////////////////////////////////////////////////////////////////
    // 变量
    ////////////////////////////////////////////////////////////////////
    MyBroadcast myBroadcast=new MyBroadcast();

    ////////////////////////////////////////////////////////////////////
    // 常量
    ////////////////////////////////////////////////////////////////////

    public static int PAGE_HOME=1;
    public static int PAGE_FRIEND_NEWS=2;


    /**
     * Action the receiver listens for; senders attach a "city" extra, a "page" extra, or both.
     */
    public static String UPDATE_ADDRESS_ACTION="update_loction_address";


    FragmentManager fragmentManager;

    ////////////////////////////////////////////////////////////////////
    // 公开方法
    ////////////////////////////////////////////////////////////////////
    public HomeTopFragment getHomeTopFragment(){
        return homeTopFragment;
    }

    public FriendNewsParentFragment getFriendNewsParentFragment(){
        return friendNewsParentFragment;
    }


    /**
     * Within this class only the receiver can set this to anything but PAGE_HOME;
     * initProductFragment and clickFab reset it.
     */
    private int currentPage=PAGE_HOME;
    ////////////////////////////////////////////////////////////////////
    // 抽象方法实现
    ////////////////////////////////////////////////////////////////////

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_parent;
    }

    @Override
    protected void initialize() {
        //初始化注册广播
        IntentFilter intentFilter = new IntentFilter(UPDATE_ADDRESS_ACTION);
        // Registered on the activity, so it must be unregistered from that same activity in
        // onDestroy.
        getActivity().registerReceiver(myBroadcast, intentFilter);



        fragmentManager=getActivity().getSupportFragmentManager();
        initProductFragment();
    }

    ////////////////////////////////////////////////////////////////////
    // 事件侦听
    ////////////////////////////////////////////////////////////////////
    @OnClick(R.id.cityLayout)
    void clickCity(){
        Intent intent=new Intent(mContext,LocationActivity.class);
        startActivity(intent);
    }



    /**
     * Returns true for a guest, meaning a user ID of 0, after already opening NoLoginTipsActivity;
     * callers go on only when it returns false.
     */
    public Boolean checkBrowerUser(){
        Boolean result=false;
        LoginData loginData=MyAPP.getInstance().getLoginData();
        if(loginData.getUserID()==0){
            Intent intent=new Intent(mContext, NoLoginTipsActivity.class);
            startActivity(intent);
            result=true;
        }

        return result;
    }

    @OnClick(R.id.searchLayout)
    void clickSearch(){

        if(!checkBrowerUser()){
            Intent intent=new Intent(mContext,SearchActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(myBroadcast);
    }

    /**
     * Does nothing if the label is not bound yet, so a city set before binding is not shown.
     */
    public void setCity(City city){
        if(tvCity!=null){
            tvCity.setText(city.getLocationName());
        }
    }

    /**
     * Adds both pages once and toggles them with hide/show, so each keeps its state; pages already
     * held by the manager are reused rather than added again.
     */
    private void initProductFragment() {
        //开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if(homeTopFragment==null){
            homeTopFragment=(HomeTopFragment)fragmentManager.findFragmentById(R.id.home_top_fragment);
        }
        if(homeTopFragment==null){
            homeTopFragment=new HomeTopFragment();
        }


        if(friendNewsParentFragment==null){
            friendNewsParentFragment=(FriendNewsParentFragment)fragmentManager.findFragmentById(R.id.friend_news_fragment);
        }
        if(friendNewsParentFragment==null){
            friendNewsParentFragment=new FriendNewsParentFragment();
        }

        // Each call resets to the home page, matching the hide and show below.
        currentPage=PAGE_HOME;

        if(!homeTopFragment.isAdded()){
            transaction.add(R.id.home_top_fragment,homeTopFragment);
        }
        if(!friendNewsParentFragment.isAdded()){
            transaction.add(R.id.friend_news_fragment,friendNewsParentFragment);
        }
        transaction.hide(friendNewsParentFragment);
        transaction.show(homeTopFragment);

        // commitAllowingStateLoss lets the transaction run after the activity has saved its state,
        // but then the change can be lost when that state is restored.
        transaction.commitAllowingStateLoss();

    }



    @OnClick(R.id.floating_btn_main)
    void clickFab(){

        // Example: after a broadcast with page=2, the first tap slides friend news out and home
        // in, resets currentPage to 1 and scrolls up; later taps only scroll.
        if(currentPage==PAGE_FRIEND_NEWS){
            FragmentManager fmg = getFragmentManager();
            FragmentTransaction fmTransaction = fmg.beginTransaction();
            // The animations apply only to operations added after this call, so it must come
            // before hide and show.
            fmTransaction.setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_down);
            fmTransaction.hide(friendNewsParentFragment);
            fmTransaction.show(homeTopFragment);
            fmTransaction.commit();
            currentPage=PAGE_HOME;
            if(homeTopFragment != null) {
                homeTopFragment.scrollUp();
            }

        } else {
            if(homeTopFragment != null) {
                homeTopFragment.scrollUp();
            }
        }
    }
    ////////////////////////////////////////////////////////////////////
    // 广播内部类
    ////////////////////////////////////////////////////////////////////
    class MyBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The extras are handled separately, so a single broadcast can update the label, the
            // page, or both.
            if(intent.hasExtra("city")){
                String cityName=intent.getStringExtra("city");
                if(tvCity!=null){
                    tvCity.setText(cityName);
                }

            }

            if(intent.hasExtra("page")){
                int page=intent.getIntExtra("page",PAGE_HOME);
                // Only the field changes and no transaction runs, so the visible page stays as it
                // is until clickFab acts on the value.
                currentPage=page;

            }


        }
    }
}
