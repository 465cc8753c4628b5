/*
 * Shows a paged feed of posts filtered by a category tag, under a header with the user's nickname,
 * avatar and post count. initialize() fetches the header through GetDynamicCount, selects the "所有"
 * tag and loads page 1. Pull-to-refresh, load-more and tag taps all go through loadData(), which
 * sends UserID, TypeKey and CurrentIndex to GetArtBlogList and fills the datas list. Follow and
 * like taps call server endpoints, then patch the tapped FriendNewsItem in place. EventBus events
 * refresh the header count or sync one item, and the registration made in initialize() is undone
 * in onDestroy().
 */
package com.seldavel.caiyiquan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.Url;
import com.seldavel.caiyiquan.adapter.FriendNewsListAdapter;
import com.seldavel.caiyiquan.chat.DemoHelper;
import com.seldavel.caiyiquan.event.RefreshFriendNewsEvent;
import com.seldavel.caiyiquan.event.UpdateNewsEvent;
import com.seldavel.caiyiquan.helper.ActivitySkipHelper;
import com.seldavel.caiyiquan.helper.ShareHelper;
import com.seldavel.caiyiquan.model.DynamicCount;
import com.seldavel.caiyiquan.model.FriendNewsItem;
import com.seldavel.caiyiquan.model.LoginData;
import com.seldavel.caiyiquan.utils.Player;
import com.jallevel.baselib.activity.BaseListRefreshActivity;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.MultiItemTypeAdapter;
import com.jallevel.baselib.config.Config;
import com.jallevel.baselib.config.GlideCircleTransform;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.hyphenate.chat.EMClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FriendNews2Activity extends BaseListRefreshActivity {
    @Bind(R.id.imgHead)
    ImageView imgHead;
    @Bind(R.id.tvNickname)
    TextView tvNickname;
    @Bind(R.id.tvNewsCount)
    TextView tvNewsCount;

    @Bind(R.id.tvFriend)
    TextView tvFriend;
    @Bind(R.id.lineFriend)
    View lineFriend;

    @Bind(R.id.tvFamous)
    TextView tvFamous;
    @Bind(R.id.lineFamous)
    View lineFamous;

    @Bind(R.id.tvMusic)
    TextView tvMusic;
    @Bind(R.id.lineMusic)
    View lineMusic;

    @Bind(R.id.tvArt)
    TextView tvArt;
    @Bind(R.id.lineArt)
    View lineArt;
    @Bind(R.id.tvBusiness)
    TextView tvBusiness;
    @Bind(R.id.lineBusiness)
    View lineBusiness;
    @Bind(R.id.tvOrg)
    TextView tvOrg;
    @Bind(R.id.lineOrg)
    View lineOrg;
    @Bind(R.id.tvAll)
    TextView tvAll;
    @Bind(R.id.lineAll)
    View lineAll;

    /**
     * This list is passed to the adapter in getAdapter(). loadData() and the event handlers change
     * it in place and then call notifyDataSetChanged().
     */
    List<FriendNewsItem> datas = new ArrayList<>();

    FriendNewsListAdapter adapter;
    /**
     * This is the 1-based page number sent as CurrentIndex. It is reset to 1 on refresh and on a
     * tag change, and loadmore() advances it.
     */
    private Integer CurrentIndex = 1;
    private String UserID;

    /**
     * This is the category sent as TypeKey. initialize() replaces the starting "朋友" with "所有"
     * before the first request, and clickTag() sets it from the tapped layout.
     */
    private String TypeKey = "朋友";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_friend_news2;
    }

    @Override
    protected void initialize() {
        super.initialize();

        // The header request is sent first. The EventBus registration that follows lets
        // OnUpdateEvent and OnRefresh receive events until onDestroy() unregisters the same
        // mContext.
        GetDynamicCount(MyAPP.getInstance().getUserId_2() + "");
        EventBus.getDefault().register(mContext);

        UserID = "" + MyAPP.getInstance().getUserId_2();

        CurrentIndex = 1;
        TypeKey = "所有";
        // The underline and TypeKey are set together before the first load, so the highlighted tag
        // matches the category that is actually requested.
        setCurrentTagStatus(tvAll, lineAll);
        loadData(true, true);

        // adapter is assigned only in getAdapter(), so these listener calls depend on that method
        // having run before this point.
        adapter.setOnFollowListener(new FriendNewsListAdapter.OnFollowListener() {
            @Override
            public void follow(FriendNewsItem item) {
                // An IsFocus of "1" means the author is already followed, so the tap unfollows.
                // Any other value follows.
                if (item.getIsFocus().equals("1")) {
                    removeFrimenFocus(item, "" + MyAPP.getInstance().getUserId_2(), item.getUserID());
                } else {
                    followFriend(item, "" + MyAPP.getInstance().getUserId_2(), item.getUserID());
                }
            }
        });

        adapter.setOnDianZhanListener(new FriendNewsListAdapter.OnDianZhanListener() {
            @Override
            public void dianzhan(FriendNewsItem item) {
                // An ISUpVotes of "1" means the post is already liked, so the tap removes the
                // like. Any other value adds one.
                if (item.getISUpVotes().equals("1")) {
                    cancelDianZhan(item, item.getBlogId(), "" + MyAPP.getInstance().getUserId_2());
                } else {
                    dianzhanFriend(item, item.getBlogId(), "" + MyAPP.getInstance().getUserId_2());
                }
            }
        });

        adapter.setOnZhuanFaListener(new FriendNewsListAdapter.OnZhuanFaListener() {
            @Override
            public void zhuanfa(FriendNewsItem item) {
                ShareHelper.showShare(mContext, "艺术论坛", item.getBlog(), Url.shareBlogUrl(item.getBlogId()),
                        Url.shareBlogUrl(item.getBlogId()), item.getBlogId());
            }
        });

        adapter.setOnReviewListener(new FriendNewsListAdapter.OnReviewListener() {
            @Override
            public void review(FriendNewsItem item) {


            }
        });

        adapter.setOnClickAvatarListener(new FriendNewsListAdapter.OnClickAvatarListener() {
            @Override
            public void clickAvatar(FriendNewsItem item) {
                // An avatar tap first fetches the author's profile, because the detail screen
                // needs the auth type that GetUserInfoMore returns.
                getUserInfo(item.getUserID());
            }
        });
    }

    @Subscribe
    public void OnUpdateEvent(UpdateNewsEvent event) {
        GetDynamicCount("" + MyAPP.getInstance().getUserId_2());
    }

    @OnClick(R.id.backLayout)
    void clickImgBack() {
        finish();
    }

    @OnClick(R.id.tvNewsCount)
    void clickNewMessage() {
        Intent intent = new Intent(mContext, DynamicMessageActivity.class);
        startActivity(intent);
    }


    @Override
    protected MultiItemTypeAdapter getAdapter() {
        adapter = new FriendNewsListAdapter(mContext, datas);
        return adapter;
    }


    @Override
    public void pullToRefresh() {
        CurrentIndex = 1;
        // A pull-to-refresh restarts at page 1 and replaces the list, and it passes false so no
        // progress indicator is shown.
        loadData(true, false);
    }

    @Override
    public void loadmore() {
        // The page number is advanced before the request is sent, and it is rolled back if the
        // request fails.
        CurrentIndex++;
        loadData(false, false);
    }

    @Override
    public void clickItem(View view, int position) {
        Intent intent = new Intent(mContext, FriendNewsDetailActivity.class);
        intent.putExtra("id", datas.get(position).getBlogId());
        // The detail screen receives both the blog id and the whole item, taken from datas at the
        // tapped position.
        intent.putExtra("data", datas.get(position));
        startActivity(intent);
    }

    @OnClick({R.id.allLayout, R.id.bizLayout, R.id.orgLayout, R.id.artLayout, R.id.musicLayout,
            R.id.famousLayout, R.id.friendLayout})
    void clickTag(View view) {
        // Each case moves the underline and sets the matching TypeKey. An id outside these cases
        // keeps the previous TypeKey but still reloads.
        switch (view.getId()) {

            case R.id.friendLayout:
                setCurrentTagStatus(tvFriend, lineFriend);
                TypeKey = "朋友";
                break;
            case R.id.musicLayout:
                setCurrentTagStatus(tvMusic, lineMusic);
                TypeKey = "音乐";
                break;
            case R.id.artLayout:
                setCurrentTagStatus(tvArt, lineArt);
                TypeKey = "美术";
                break;
            case R.id.bizLayout:
                setCurrentTagStatus(tvBusiness, lineBusiness);
                TypeKey = "商家";
                break;
            case R.id.orgLayout:
                setCurrentTagStatus(tvOrg, lineOrg);
                TypeKey = "商品交易";
                break;
            case R.id.allLayout:
                TypeKey = "所有";
                setCurrentTagStatus(tvAll, lineAll);
                break;
            case R.id.famousLayout:
                setCurrentTagStatus(tvFamous, lineFamous);
                TypeKey = "校园";
                break;
        }
        // Any tag tap restarts paging at 1, including a tap on the tag that is already selected.
        CurrentIndex = 1;
        // The adapter's text-state list is emptied before the new category arrives, so entries
        // collected for the old list are dropped.
        adapter.getMTextStateList().clear();
        loadData(true, true);
    }


    /**
     * All seven underlines are hidden first, and then only the given one is shown in white, so
     * exactly one category appears selected.
     */
    private void setCurrentTagStatus(TextView select, View line) {
        lineFriend.setVisibility(View.GONE);
        lineFamous.setVisibility(View.GONE);
        lineMusic.setVisibility(View.GONE);
        lineArt.setVisibility(View.GONE);
        lineBusiness.setVisibility(View.GONE);
        lineOrg.setVisibility(View.GONE);
        lineAll.setVisibility(View.GONE);

        line.setBackgroundColor(getResources().getColor(R.color.white));
        line.setVisibility(View.VISIBLE);
    }


    /**
     * 获取用户昵称、头像和动态数
     */

    private void GetDynamicCount(String userID) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", userID);

        executeBody(true, "GetDynamicCount", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                // Only the first DynamicCount in the response is used for the header.
                List<DynamicCount> dynamicCountList = object.getList(DynamicCount.class);
                DynamicCount dynamicCount = dynamicCountList.get(0);
                tvNickname.setText(dynamicCount.getUserNickName());
                Glide.with((Context) mContext)
                        .load(Api.getPic(dynamicCount.getPhotoID()))
                        .bitmapTransform(new GlideCircleTransform(mContext))
                        .dontAnimate()
                        .placeholder(R.mipmap.icon_head)
                        .into(imgHead);

                // An empty or "0" sum hides the count label. Otherwise a sum of "3" is shown as
                // "3条动态".
                if (dynamicCount.getDynamicSum().equals("") || dynamicCount.getDynamicSum().equals("0")) {
                    tvNewsCount.setVisibility(View.GONE);
                } else {
                    tvNewsCount.setText(dynamicCount.getDynamicSum() + "条动态");
                }

            }

            @Override
            public void onFailure(String message) {
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter's player is stopped if one exists, so playback does not outlive the screen.
        Player player = adapter.getPlayer();
        if (player != null) {
            player.stop();
        }
        EventBus.getDefault().unregister(mContext);
    }

    @Subscribe
    public void OnRefresh(RefreshFriendNewsEvent event) {
        // A null event item is ignored. Otherwise items are matched by blog id, four fields are
        // copied, and the loop stops at the first match. notifyDataSetChanged() runs even when
        // nothing matched.
        if (event.getItem() != null) {
            for (int i = 0; i < datas.size(); i++) {
                FriendNewsItem item = datas.get(i);
                if (item.getBlogId().equals(event.getItem().getBlogId())) {
                    item.setISUpVotes(event.getItem().getISUpVotes());
                    item.setUpVoteCount(event.getItem().getUpVoteCount());
                    item.setIsFocus(event.getItem().getIsFocus());
                    item.setDiscussCount(event.getItem().getDiscussCount());
                    break;
                }
            }
            notifyDataSetChanged();

        }
    }


    /**
     * 按分类加载动态列表
     */
    private void loadData(boolean isRefresh, Boolean isLoadProgress) {

        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", UserID);
        param.put("TypeKey", TypeKey);
        param.put("CurrentIndex", CurrentIndex);

        executeBody(isLoadProgress, "GetArtBlogList", param, new OnResultListener<Result>() {

            @Override
            public void onSuccess(Result object) {
                // The refresh indicator is hidden only on success.
                showRefreshLayout(false);

                List<FriendNewsItem> friendNewsItemList = object.getList(FriendNewsItem.class);

                // A refresh clears before appending, and a load-more only appends. For example, 10
                // loaded items plus a 10-item load-more give 20, while a refresh returning 10
                // items gives 10.
                if (isRefresh) {
                    datas.clear();
                }
                datas.addAll(friendNewsItemList);
                notifyDataSetChanged();

                setupPage(object.getMessage());

                // After a refresh, the list scrolls so that item 0 is at the top.
                if (isRefresh) {
                    smoothMoveToPosition(0);
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isRefresh) {
                    // For example, a load-more that moved CurrentIndex from 3 to 4 and failed
                    // returns it to 3, so the next attempt requests page 4 again.
                    CurrentIndex--;
                }
            }
        });
    }


    /**
     * 关注用户
     */

    private void followFriend(FriendNewsItem item, String UID, String ToUID) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UID", UID);
        param.put("ToUID", ToUID);

        executeBody(true, "AddArtUserFocus", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                // Once the server accepts the follow, the item is marked as followed, the list is
                // redrawn, and the author is added as a chat contact.
                item.setIsFocus("1");
                notifyDataSetChanged();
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

    public void removeFrimenFocus(FriendNewsItem item, String UID, String ToUID) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UID", UID);
        param.put("ToUID", ToUID);

        executeBody(true, "RemoveUserFocus", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                // Unfollowing only clears the flag locally. No chat contact is removed.
                item.setIsFocus("0");
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }


    /**
     * 点赞
     */

    private void dianzhanFriend(FriendNewsItem item, String ArtBlogID, String UserID) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("ArtBlogID", ArtBlogID);
        param.put("UserID", UserID);

        executeBody(true, "AddBlogUpVote", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                String count = item.getUpVoteCount();
                // The count is parsed with Integer.valueOf, so it must hold a decimal integer. A
                // count of "5" becomes "6".
                int c = Integer.valueOf(count);
                c++;
                item.setUpVoteCount(c + "");
                item.setISUpVotes("1");
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * 取消点赞
     */

    private void cancelDianZhan(FriendNewsItem item, String ArtBlogID, String UserID) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("ArtBlogID", ArtBlogID);
        param.put("UserID", UserID);

        executeBody(true, "RemoveBlogUpVote", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {

                String count = item.getUpVoteCount();
                int c = Integer.valueOf(count);
                // The decrement stops at zero, so "0" stays "0" and "3" becomes "2".
                if (c > 0) {
                    c--;
                }
                item.setUpVoteCount(c + "");
                item.setISUpVotes("0");
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }


    public void addContact(final String User_id) {
        // Chat user names are the user id with Config.PREFIX_HX in front. This check refuses to
        // add the signed-in user as their own contact.
        if (EMClient.getInstance().getCurrentUser().equals(Config.PREFIX_HX + User_id)) {
            showTips("不能关注自己");
            return;
        } else if (DemoHelper.getInstance().getContactList().containsKey(Config.PREFIX_HX + User_id)
                && EMClient.getInstance().contactManager().getBlackListUsernames().contains(Config.PREFIX_HX + User_id)) {
            // The user is blocked only when both conditions hold: they are in the contact list and
            // in the chat blacklist.
            showTips("该用户在你的黑名单列表中,可在黑名单中移除并重新关注");
            return;
        }
        // The contact request runs on a new thread. Failures go back through runOnUiThread,
        // because showTips touches the UI. The request is sent with the empty string s as its
        // second argument.
        new Thread(new Runnable() {
            public void run() {
                try {
                    String s = "";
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
     * 用户信息
     */

    private void getUserInfo(final String userId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", userId);

        executeBody(true, "GetUserInfoMore", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                LoginData userInfo = object.getData(LoginData.class);
                // A null profile means no navigation happens.
                if (userInfo != null) {
                    ActivitySkipHelper.toUserDetailActivity(mContext, userId, userInfo.getAuthType());
                }
            }


            @Override
            public void onFailure(String message) {
            }
        });
    }


    /**
     * This is the adapter position the scroll listener aligns to the top once a long scroll ends.
     * It is 0 here, which matches the smoothMoveToPosition(0) call in loadData().
     */
    private int mIndex = 0;

    /**
     * Three cases are handled. With first visible 5 and target 0, it scrolls straight there. With
     * first 2, last 8 and target 4, child 2's top offset is scrolled away so the item lands at the
     * top. A target past the last visible item is scrolled to, and move is set so the listener can
     * finish the alignment. An empty list gives -1 for both visible positions and takes that last
     * branch.
     */
    private void smoothMoveToPosition(int position) {
        //最后一项的索引
        int lastItem = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        //第一项的索引
        int firstItem = ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
        if (position <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = recyclerView.getChildAt(position - firstItem).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            recyclerView.smoothScrollToPosition(position);
            //这里这个变量是用在RecyclerView滚动监听里面的
            move = true;
        }
    }

    /**
     * smoothMoveToPosition sets this flag when the target lay below the visible range. The
     * listener clears it on use, so the correction runs once.
     */
    private boolean move = false;

    /**
     * This listener finishes a scroll started by smoothMoveToPosition. While move is set, it
     * converts mIndex to a child index, skips the adjustment if that child is not laid out, and
     * scrolls by the child's top offset. onScrolled does this at once with scrollBy, and
     * onScrollStateChanged does it smoothly when scrolling goes idle. Whichever runs first clears
     * move.
     */
    class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (move && newState == RecyclerView.SCROLL_STATE_IDLE) {
                move = false;
                //获取要置顶的项在当前屏幕的位置，mIndex是记录的要置顶项在RecyclerView中的位置
                int n = mIndex - ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
                if (0 <= n && n < recyclerView.getChildCount()) {
                    //获取要置顶的项顶部离RecyclerView顶部的距离
                    int top = recyclerView.getChildAt(n).getTop();
                    //最后的移动
                    recyclerView.smoothScrollBy(0, top);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (move) {
                move = false;
                //获取要置顶的项在当前屏幕的位置，mIndex是记录的要置顶项在RecyclerView中的位置
                int n = mIndex - ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
                if (0 <= n && n < recyclerView.getChildCount()) {
                    //获取要置顶的项顶部离RecyclerView顶部的距离
                    int top = recyclerView.getChildAt(n).getTop();
                    //最后的移动
                    recyclerView.scrollBy(0, top);
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics needs onResume and onPause in pairs to track the session for this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
