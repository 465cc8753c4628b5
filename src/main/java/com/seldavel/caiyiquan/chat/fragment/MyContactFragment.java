/*
 * Loads the user's friend list from the server, sorts it by first letter and opens a single chat
 * on tap. loadFriends runs on initialize, on pull to refresh and on every UPDATE_FIEND_ACTION
 * broadcast. For each friend it computes a sort letter and caches the nickname and avatar for the
 * chat screens, then sorts datas with PinyinComparator. The row adapter shows a letter header only
 * on the first friend of each letter, which relies on that sort. The receiver is registered in
 * initialize and unregistered in onDestroy.
 */
package com.seldavel.caiyiquan.chat.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.chat.DemoHelper;
import com.seldavel.caiyiquan.chat.activity.ChatActivity;
import com.seldavel.caiyiquan.chat.widget.PinyinComparator;
import com.seldavel.caiyiquan.model.Friend;
import com.jallevel.baselib.activity.fragment.BaseListRefreshFragment;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.CommonAdapter;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.MultiItemTypeAdapter;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.base.ViewHolder;
import com.jallevel.baselib.config.Config;
import com.jallevel.baselib.config.GlideCircleTransform;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.SPUtils;
import com.jallevel.baselib.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 好友列表，按首字母排序；点击进入单聊
 */
public class MyContactFragment extends BaseListRefreshFragment {
    //好友备注或好友列表有变化的广播
    public static final String UPDATE_FIEND_ACTION = "update_friend_action";

    /**
     * Filled only by loadFriends' success callback; the rows and the letter header check both read
     * it.
     */
    List<Friend> datas = new ArrayList<>();

    /**
     * Any broadcast of the update action reloads the whole list from the server.
     */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pullToRefresh();
        }
    };

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        return commonAdapter = new CommonAdapter<Friend>(mContext, R.layout.item_contact, datas) {
            @Override
            protected void convert(ViewHolder holder, Friend friend, int position) {
                // 每个字母的第一个好友上显示字母
                String letter = friend.getSortLetters();
                // Compares with the previous row's letter; for example, sorted letters A, A, B
                // show headers at positions 0 and 2. Equal letters must sit together for this to
                // hold.
                boolean first = position == 0 || !letter.equals(datas.get(position - 1).getSortLetters());
                holder.getView(R.id.tvLetter).setVisibility(first ? View.VISIBLE : View.GONE);
                holder.setText(R.id.tvLetter, letter);
                holder.setText(R.id.tvName, friend.getUserNickName());
                ImageView imgHead = holder.getView(R.id.imgHead);
                // Loads the avatar URL cropped to a circle, showing the default head icon while it
                // loads, with no crossfade.
                Glide.with(mContext)
                        .load(Api.getPic(friend.getPhotoID()))
                        .bitmapTransform(new GlideCircleTransform(mContext))
                        .placeholder(R.mipmap.icon_head)
                        .dontAnimate()
                        .into(imgHead);
            }
        };
    }

    @Override
    protected void initialize() {
        super.initialize();
        // Registered here and unregistered in onDestroy, so update broadcasts reach the list for
        // as long as the fragment lives.
        mContext.registerReceiver(updateReceiver, new IntentFilter(UPDATE_FIEND_ACTION));
        loadFriends();
    }

    @Override
    public void pullToRefresh() {
        loadFriends();
    }

    /**
     * The whole list comes in one request.
     */
    @Override
    public void loadmore() {
    }

    @Override
    public void clickItem(View view, int position) {
        Friend friend = datas.get(position);
        Intent intent = new Intent(mContext, ChatActivity.class);
        // The chat ID is the friend's user ID with Config.PREFIX_HX in front, which is the same
        // key loadFriends caches under.
        intent.putExtra("userId", Config.PREFIX_HX + friend.getUserID());
        intent.putExtra("friend", friend);
        intent.putExtra("more", true);
        startActivity(intent);
    }

    private void loadFriends() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", "" + MyAPP.getInstance().getUserId_2());
        executeBody(false, Api.GetMyFriendList, param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                List<Friend> friends = object.getList(Friend.class);
                // datas is cleared only when the reply arrives, so the old list stays visible
                // while loading; a null list leaves it empty.
                datas.clear();
                if (friends != null) {
                    for (Friend friend : friends) {
                        friend.setSortLetters(sortLetter(friend.getSuoxie()));
                        // 聊天页面和成员列表用的昵称、头像
                        String hxId = Config.PREFIX_HX + friend.getUserID();
                        String avatar = Api.getPic(friend.getPhotoID());
                        DemoHelper.getInstance().saveEaseUser(hxId, friend.getUserNickName(), avatar);
                        // Stored as "nickname&avatar", which is the format GroupFragment.load
                        // splits to get member avatars.
                        SPUtils.setPrefString(mContext, hxId, friend.getUserNickName() + "&" + avatar);
                        datas.add(friend);
                    }
                }
                // Sorting after the whole list is filled is what makes the per-letter headers in
                // convert correct.
                Collections.sort(datas, new PinyinComparator());
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * 缩写的首字母(大写)，不是字母的为"#"
     */
    private static String sortLetter(String suoxie) {
        // For example, "zs" gives "Z", while "3d" gives "3", which the next line turns into "#";
        // an empty abbreviation gives "#" at once.
        String letter = StringUtil.isEmpty(suoxie) ? "#" : suoxie.substring(0, 1).toUpperCase();
        // Only ASCII A to Z pass, so letters from other scripts also fall into "#".
        return letter.matches("[A-Z]") ? letter : "#";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext.unregisterReceiver(updateReceiver);
    }
}
