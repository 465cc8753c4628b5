/*
 * Wraps JPush calls that bind or unbind this device's push alias and set its tag set. setupTag and
 * setupStoIdTag each call setTags with a single tag, which replaces the tags set before it rather
 * than adding to them. clearTag passes an empty set. Tag results only go to the log, with a code
 * of 0 meaning success.
 */
package com.seldavel.caiyiquan.helper;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.jallevel.baselib.config.Constanst;
import com.jallevel.baselib.utils.LogUtil;

import java.util.HashSet;
import java.util.Set;

public class PushHelper {

    /**
     * 绑定账号
     * @param context
     * @param account
     */
    public static void setAlias(Context context,String account){
        // The 1 is the sequence number JPush hands back with the result of this alias operation;
        // deleteAlias uses the same value.
        JPushInterface.setAlias(context, 1, account);
    }

    /**
     * 解绑定
     * @param context
     */
    public static void deleteAlias(Context context){
        JPushInterface.deleteAlias(context,1);

    }

    public static void setupTag(Context context,String tag){
        final Set<String> sets = new HashSet<>();
        sets.add(tag);

        JPushInterface.setTags(context, sets, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                if(i==0){
                    LogUtil.e("设置标签成功" );
                }else{
                    LogUtil.e("设置标签失败");
                }
            }
        });
    }

    public static void setupStoIdTag(Context context,String stoId){
        final Set<String> sets = new HashSet<>();
        // The store id gets the Constanst.PUSH_TAG_PIX prefix, so the tag reads as that prefix
        // followed by the id.
        sets.add(Constanst.PUSH_TAG_PIX+stoId);

        JPushInterface.setTags(context, sets, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                if(i==0){
                    LogUtil.e("设置标签成功" );
                }else{
                    LogUtil.e("设置标签失败");
                }
            }
        });
    }
    public static void clearTag(Context context){
        // An empty set is passed on purpose, so the device ends up with no tags at all.
        final Set<String> sets = new HashSet<>();

        JPushInterface.setTags(context, sets, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                if(i==0){
                    LogUtil.e("设置标签成功" );
                }else{
                    LogUtil.e("设置标签失败");
                }
            }
        });
    }



}
