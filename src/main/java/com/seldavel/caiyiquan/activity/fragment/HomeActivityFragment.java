/*
 * Shows one activity card, with its picture, name, address and start time, for the CActivity
 * passed as the "data" argument. Tapping the picture sends a visitor to the login tips screen. A
 * logged-in user gets a WebActivity on the official-activity detail page when ActivityType is "0",
 * and on the personal-activity detail page otherwise. Both pages are built from the activity ID
 * and the current user ID.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.Url;
import com.seldavel.caiyiquan.activity.NoLoginTipsActivity;
import com.seldavel.caiyiquan.activity.WebActivity;
import com.seldavel.caiyiquan.model.CActivity;
import com.seldavel.caiyiquan.model.LoginData;
import com.jallevel.baselib.activity.fragment.BaseNoPresenterFragment;
import com.jallevel.baselib.config.Constanst;

public class HomeActivityFragment extends BaseNoPresenterFragment {

    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvTime)
    TextView tvTime;

    @Override
    protected int getLayoutResId() {
        return R.layout.item_activity_pager;
    }

    /**
     * Set from the arguments in initialize and read again by the click listener.
     */
    CActivity activity;

    @Override
    protected void initialize() {
        // The "data" argument must hold a CActivity, or the cast fails.
        activity = (CActivity) getArguments().getSerializable("data");
        // placeholder shows R.mipmap.test1 while the picture loads, and dontAnimate turns off the
        // transition when it arrives.
        Glide.with(mContext).load(Api.getPic(activity.getPhotoUrl())).placeholder(R.mipmap.test1).dontAnimate().into(img);
        tvName.setText(activity.getActivityName());
        tvAddress.setText("地址:"+activity.getActivityAddress());
        tvTime.setText("时间:"+activity.getStartTime());

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkBrowerUser returns true only after it has already opened the tips screen,
                // so only false goes on to open the detail page.
                Boolean checkUser =checkBrowerUser();
                if(checkUser == false){
                    // An ActivityType of "0" picks the official-activity URL; any other value
                    // picks the personal-activity URL.
                    if(activity.getActivityType().equals("0")){
                        Bundle bundle = new Bundle();
                        bundle.putString(Constanst._ID,activity.getActivityID());
                        bundle.putString(Constanst.URL, Url.getOficalActivityDetail(activity.getActivityID(),""+MyAPP.getInstance().getUserId_2()));
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else{
                        Bundle bundle = new Bundle();
                        bundle.putString(Constanst._ID,activity.getActivityID());
                        bundle.putString(Constanst.URL, Url.getPersionActivityDetail(activity.getActivityID(),""+MyAPP.getInstance().getUserId_2()));
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * 游客身份则跳转未登录提示界面
     */
    public Boolean checkBrowerUser(){
        LoginData loginData= MyAPP.getInstance().getLoginData();
        // A UserID of 0 marks a visitor. For example, a session with UserID 0 opens
        // NoLoginTipsActivity and returns true, while any other ID returns false with no
        // navigation.
        if(loginData.getUserID() == 0){
            Intent intent=new Intent(mContext,NoLoginTipsActivity.class);
            startActivity(intent);
            return true;
        }else{
            return false;
        }
    }

}
