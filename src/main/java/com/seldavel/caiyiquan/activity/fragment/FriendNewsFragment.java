/*
 * Shows a paged feed of art blog posts for the current user, filtered by the "type" argument. From
 * the feed the user can follow or unfollow an author, like or unlike a post, share it, open the
 * author's profile or open the post's detail screen. initialize reads the user ID and type, loads
 * page 1 and registers the adapter's listeners, so getAdapter must have run first for adapter to
 * be set. Pull-to-refresh resets CurrentIndex to 1 and replaces the rows, while loadmore advances
 * it and appends. Each follow or like change posts a RefreshFriendNewsEvent instead of editing the
 * row locally.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.activity.FriendNewsDetailActivity;
import com.seldavel.caiyiquan.adapter.FriendNewsListAdapter;
import com.seldavel.caiyiquan.chat.DemoHelper;
import com.seldavel.caiyiquan.event.RefreshFriendNewsEvent;
import com.seldavel.caiyiquan.helper.ActivitySkipHelper;
import com.seldavel.caiyiquan.helper.ShareHelper;
import com.seldavel.caiyiquan.model.FriendNewsItem;
import com.seldavel.caiyiquan.model.LoginData;
import com.jallevel.baselib.activity.fragment.BaseListRefreshFragment;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.MultiItemTypeAdapter;
import com.jallevel.baselib.config.Config;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 艺友圈
 */
public class FriendNewsFragment extends BaseListRefreshFragment {

    @Override
    protected void initialize() {
        super.initialize();
        // The numeric user ID is made a string by concatenating it with an empty string. The
        // follow and like requests below build it the same way.
        UserID=""+ MyAPP.getInstance().getUserId_2();
        bundle = getArguments();
        // This replaces the default "朋友" TypeKey with the argument; a missing "type" key gives
        // null here.
        TypeKey = bundle.getString("type");

        loadData(true);

        adapter.setOnFollowListener(new FriendNewsListAdapter.OnFollowListener() {
            @Override
            public void follow(FriendNewsItem item) {
                // An IsFocus of "1" means the current user already follows this author, so the tap
                // unfollows; any other value follows.
                if(item.getIsFocus().equals("1")){
                    removeFrimenFocus(""+ MyAPP.getInstance().getUserId_2(),item.getUserID());
                }else{
                    followFriend(""+ MyAPP.getInstance().getUserId_2(),item.getUserID());
                }
            }
        });

        adapter.setOnDianZhanListener(new FriendNewsListAdapter.OnDianZhanListener() {
            @Override
            public void dianzhan(FriendNewsItem item) {
                // An ISUpVotes of "1" means the post is already liked, so the tap removes the
                // like; any other value adds one.
                if(item.getISUpVotes().equals("1")){
                    cancelDianZhan(item.getBlogId(),""+ MyAPP.getInstance().getUserId_2());
                }else{
                    dianzhanFriend(item.getBlogId(),""+ MyAPP.getInstance().getUserId_2());
                }

            }
        });

        adapter.setOnZhuanFaListener(new FriendNewsListAdapter.OnZhuanFaListener() {
            @Override
            public void zhuanfa(FriendNewsItem item) {
                ShareHelper.showShare(getActivity(), "朋友动态", item.getBlog(), item.getLink(), item.getLink(), item.getBlogId());

            }
        });

        adapter.setOnReviewListener(new FriendNewsListAdapter.OnReviewListener() {
            @Override
            public void review(FriendNewsItem item) {

            }
        });

        //点击头像
        adapter.setOnClickAvatarListener(new FriendNewsListAdapter.OnClickAvatarListener() {
            @Override
            public void clickAvatar(FriendNewsItem item) {
                // The profile screen opens only after GetUserInfoMore replies, because it needs
                // the author's AuthType from that reply.
                getUserInfo(item.getUserID());
            }
        });

    }


    @Override
    public void clickItem(View view, int position) {
        Intent intent=new Intent(mContext,FriendNewsDetailActivity.class);
        // Both the blog ID and the whole item go to the detail screen. Passing the item as an
        // extra requires FriendNewsItem to be Serializable or Parcelable.
        intent.putExtra("id",datas.get(position).getBlogId());
        intent.putExtra("data",datas.get(position));
        startActivity(intent);
    }

    private  String UserID;
    /**
     * This is the 1-based page number sent to the server. Refresh resets it to 1, and loadmore
     * advances it before each request.
     */
    private Integer CurrentIndex =1;
    /**
     * This is the default feed type, which initialize overwrites with the "type" argument.
     */
    private  String TypeKey = "朋友";
    Bundle bundle;
    List<FriendNewsItem> datas=new ArrayList<>();
    /**
     * Typed reference to the adapter from getAdapter, kept so initialize can register the follow,
     * like, share, review and avatar listeners on it.
     */
    FriendNewsListAdapter adapter;

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        return adapter=new FriendNewsListAdapter(mContext,datas);
    }

    @Override
    public void pullToRefresh() {
        // Resetting to 1 makes the refresh ask for the first page, and isRefresh true makes the
        // reply replace the rows.
        CurrentIndex=1;
        loadData(true);
    }

    @Override
    public void loadmore() {
        // Advancing first means that from page 2 this request asks for page 3, and its rows are
        // appended.
        CurrentIndex++;
        loadData(false);

    }

    /**
     * 加载数据
     */
    private void loadData(final boolean isRefresh){
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("UserID", UserID);
        param.put("TypeKey", TypeKey);
        param.put("CurrentIndex", CurrentIndex);


        // A failed page load steps CurrentIndex back, so the next loadmore asks for that page
        // again.
        executeBody(true, "GetArtBlogList", param,
                new OnResultListener<Result>() {

                    @Override
                    public void onSuccess(Result object) {
                        showRefreshLayout(false);
                        List<FriendNewsItem> friendNewsItemList = object.getList(FriendNewsItem.class);
                        // Only a refresh clears the rows. A loadmore appends after them, so 10
                        // rows plus a page of 10 gives 20.
                        if (isRefresh) {
                            datas.clear();
                        }
                        datas.addAll(friendNewsItemList);
                        notifyDataSetChanged();
                        // Paging is set up from the reply's message text, not from the number of
                        // rows received.
                        setupPage(object.getMessage());

                    }

                    @Override
                    public void onFailure(String message) {
                        // After a failed refresh CurrentIndex is still 1, so only the loadmore
                        // case needs undoing.
                        if (!isRefresh) {
                            CurrentIndex--;
                        }
                    }
                });
    }

    /**
     * 关注好友
     */
    private void followFriend(String UID, final String ToUID){
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("UID", UID);
        param.put("ToUID", ToUID);
        executeBody(true, "AddArtUserFocus", param,
                new OnResultListener<Result>() {

                    @Override
                    public void onSuccess(Result object) {
                        RefreshFriendNewsEvent event = new RefreshFriendNewsEvent();
                        EventBus.getDefault().post(event);
                        // The author is added as a chat contact only after the server has recorded
                        // the follow.
                        addContact(ToUID);

                    }
                    @Override
                    public void onFailure(String message) {

                    }
                });
    }

    /**
     * 取消关注
     */
    public void removeFrimenFocus(String UID, final String ToUID){
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("UID", UID);
        param.put("ToUID", ToUID);
        executeBody(true, "RemoveUserFocus", param, new OnResultListener<Result>() {

            @Override
            public void onSuccess(Result object) {
                RefreshFriendNewsEvent event = new RefreshFriendNewsEvent();
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * 点赞
     */
    private void dianzhanFriend(String ArtBlogID, String UserID) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("ArtBlogID", ArtBlogID);
        param.put("UserID", UserID);
        executeBody(true, "AddBlogUpVote", param, new OnResultListener<Result>() {

            @Override
            public void onSuccess(Result object) {
                RefreshFriendNewsEvent event = new RefreshFriendNewsEvent();
                EventBus.getDefault().post(event);
            }
            @Override
            public void onFailure(String message) {
            }
        });
    }

    private void cancelDianZhan(String ArtBlogID, String UserID){
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("ArtBlogID", ArtBlogID);
        param.put("UserID", UserID);
        executeBody(true, "RemoveBlogUpVote", param, new OnResultListener<Result>() {

            @Override
            public void onSuccess(Result object) {
                RefreshFriendNewsEvent event = new RefreshFriendNewsEvent();
                EventBus.getDefault().post(event);
            }
            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * 关注用户
     */
    public void addContact(final String User_id) {
        // Chat user names are the app user ID prefixed with Config.PREFIX_HX, so this compares the
        // logged-in chat user with the target to stop a self-follow.
        if (EMClient.getInstance().getCurrentUser().equals(Config.PREFIX_HX + User_id)) {
            showTips("不能关注自己");
            return;
        }
        // A user who is both a contact and on the blacklist is not re-added; instead the user is
        // told to remove them from the blacklist first.
        if (DemoHelper.getInstance().getContactList().containsKey(Config.PREFIX_HX + User_id)
                && EMClient.getInstance().contactManager().getBlackListUsernames().contains(Config.PREFIX_HX + User_id)) {
            showTips("该用户在你的黑名单列表中,可在黑名单中移除并重新关注");
            return;
        }

        // The contact request runs on a new thread, and its result comes back through
        // runOnUiThread, which requires mContext to be an Activity.
        new Thread(new Runnable() {
            public void run() {

                try {
                    final String s = "";
                    EMClient.getInstance().contactManager().addContact(Config.PREFIX_HX + User_id, s);
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        public void run() {

                        }
                    });
                } catch (Exception e) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        public void run() {
                            showTips("关注好友失败!");
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * 进入查看个人信息界面
     */
    private void getUserInfo(final String userId){
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("UserID", userId);
        executeBody(true, "GetUserInfoMore", param, new OnResultListener<Result>() {

            @Override
            public void onSuccess(Result object) {
                // If the reply has no LoginData, no navigation happens.
                LoginData loginData = object.getData(LoginData.class);
                if(loginData!=null){
                    ActivitySkipHelper.toUserDetailActivity(mContext,userId,loginData.getAuthType());

                }
            }
            @Override
            public void onFailure(String message) {
            }
        });
    }
}
