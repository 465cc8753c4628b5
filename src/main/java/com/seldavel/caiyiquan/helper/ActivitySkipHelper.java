/*
 * Opens other screens from anywhere a Context is at hand: the phone dialer with a number filled
 * in, or DetailActivity for a user whose detail URL depends on a type string. toUserDetailActivity
 * hands off to toUserDetailWithFriend with no Friend. That method picks one of four Url builders
 * by type and feeds each the same id plus the longitude, latitude and getUserId_2 held by MyAPP.
 * When a Friend is passed, it goes into the bundle together with a "more" flag set to true.
 */
package com.seldavel.caiyiquan.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.Url;
import com.seldavel.caiyiquan.activity.DetailActivity;
import com.seldavel.caiyiquan.model.Friend;
import com.jallevel.baselib.config.Constanst;

public class ActivitySkipHelper {

    /**
     * 电话
     * @param context
     * @param tel
     */
    public static void phoneCall(Context context,String tel){
        // Any exception from startActivity, for example when no app handles ACTION_DIAL, is
        // swallowed, so the call then does nothing.
        try {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // press call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri phoneNumber = Uri.parse("tel:"+tel);
            intent.setData(phoneNumber);
            context.startActivity(intent);
        }catch (Exception e){
        }

    }


    public static void toUserDetailActivity(Context mContext,String userId,String type){
        // Passing null for friend means the detail screen gets neither the "friend" nor the "more"
        // extra.
        toUserDetailWithFriend(mContext,userId,type,null);
    }





    /**
     * 进入用户详情界面
     * @param mContext
     * @param userId
     * @param type
     */
    public static void toUserDetailWithFriend(Context mContext, String userId, String type, Friend friend){
        // type must not be null, since equals is called on it. Types "", "0", "1" and "2" use the
        // user detail URL. A type that matches no branch, such as "9", starts nothing.
        if(type.equals("")||type.equals("0")||type.equals("1")||type.equals("2")){
            Bundle bundle = new Bundle();
            bundle.putString(Constanst._ID,userId);
            // Concatenating with "" turns the current user id into a String, so a numeric id of 42
            // becomes "42".
            bundle.putString(Constanst.URL, Url.getUserDetail(userId,
                    MyAPP.getInstance().getLng(),MyAPP.getInstance().getLat(),""+MyAPP.getInstance().getUserId_2()));
            if(friend!=null){
                bundle.putSerializable("friend",friend);
                bundle.putBoolean("more",true);
            }
            Intent intent = new Intent(mContext,DetailActivity. class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }else if(type.equals("3")||type.equals("4")||type.equals("6")){
            Bundle bundle = new Bundle();
            bundle.putString(Constanst._ID,userId);
            if(friend!=null){
                bundle.putSerializable("friend",friend);
                bundle.putBoolean("more",true);
            }
            bundle.putString(Constanst.URL, Url.InstitutionDetails(userId,userId,
                    MyAPP.getInstance().getLng(),MyAPP.getInstance().getLat(),""+MyAPP.getInstance().getUserId_2()));
            Intent intent = new Intent(mContext,DetailActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }else if(type.equals("5")||type.equals("8")){
            Bundle bundle = new Bundle();
            bundle.putString(Constanst._ID,userId);
            if(friend!=null){
                bundle.putSerializable("friend",friend);
                bundle.putBoolean("more",true);
            }
            bundle.putString(Constanst.URL, Url.MAgencyDetail(userId,"",
                    MyAPP.getInstance().getLng(),MyAPP.getInstance().getLat(),""+MyAPP.getInstance().getUserId_2()));
            Intent intent = new Intent(mContext,DetailActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }else if(type.equals("7")){
            Bundle bundle = new Bundle();
            bundle.putString(Constanst._ID,userId);
            if(friend!=null){
                bundle.putSerializable("friend",friend);
                bundle.putBoolean("more",true);
            }
            bundle.putString(Constanst.URL, Url.GovernmentDetail(userId,"",
                    MyAPP.getInstance().getLng(),MyAPP.getInstance().getLat(),""+MyAPP.getInstance().getUserId_2()));
            Intent intent = new Intent(mContext,DetailActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }


    }
}
