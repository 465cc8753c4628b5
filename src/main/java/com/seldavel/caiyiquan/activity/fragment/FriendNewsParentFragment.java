/*
 * Shows a paged list of art blog posts filtered by a category tag, and lets logged-in users follow
 * authors, like, share, open posts and view profiles. loadData holds the shared paging state
 * (CurrentIndex, TypeKey, UserID) and fills the datas list the adapter draws from, replacing it on
 * refresh and appending on load-more. Tag clicks reset the page and reload; like and follow
 * callbacks patch the tapped item in place and redraw, and a RefreshFriendNewsEvent syncs one item
 * the same way. Most user actions first pass checkBrowerUser, which diverts guests to a login-tips
 * screen.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.MainActivity;
import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.Url;
import com.seldavel.caiyiquan.activity.FriendNews2Activity;
import com.seldavel.caiyiquan.activity.FriendNewsDetailActivity;
import com.seldavel.caiyiquan.activity.NoLoginTipsActivity;
import com.seldavel.caiyiquan.adapter.FriendNewsListAdapter;
import com.seldavel.caiyiquan.chat.DemoHelper;
import com.seldavel.caiyiquan.event.RefreshFriendNewsEvent;
import com.seldavel.caiyiquan.helper.ActivitySkipHelper;
import com.seldavel.caiyiquan.helper.ShareHelper;
import com.seldavel.caiyiquan.model.FriendNewsItem;
import com.seldavel.caiyiquan.model.LoginData;
import com.seldavel.caiyiquan.utils.Player;
import com.seldavel.caiyiquan.widget.UserDefineScrollView;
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
import org.greenrobot.eventbus.Subscribe;

/**
 * The recycler view, layout manager, refresh spinner and executeBody request helper come from the
 * base class; this class supplies the layout, the adapter and the paging and tag logic.
 */
public class FriendNewsParentFragment extends BaseListRefreshFragment {

    @Bind(R.id.defineScrollView)
    UserDefineScrollView defineScrollView;

    /**
     * Assigned in getAdapter; initialize and onDestroy both assume it is already set.
     */
    FriendNewsListAdapter adapter;

    /**
     * The adapter receives this same list in getAdapter, so changes here show after
     * notifyDataSetChanged.
     */
    List<FriendNewsItem> datas = new ArrayList<>();

    @Bind(R.id.lineAll)
    View lineAll;
    @Bind(R.id.lineArt)
    View lineArt;
    @Bind(R.id.lineBusiness)
    View lineBusiness;
    @Bind(R.id.lineFamous)
    View lineFamous;
    @Bind(R.id.lineFriend)
    View lineFriend;
    @Bind(R.id.lineMusic)
    View lineMusic;
    @Bind(R.id.lineOrg)
    View lineOrg;
    @Bind(R.id.tvAll)
    TextView tvAll;
    @Bind(R.id.tvArt)
    TextView tvArt;
    @Bind(R.id.tvBusiness)
    TextView tvBusiness;
    @Bind(R.id.tvFamous)
    TextView tvFamous;
    @Bind(R.id.tvFriend)
    TextView tvFriend;
    @Bind(R.id.tvMusic)
    TextView tvMusic;
    @Bind(R.id.tvOrg)
    TextView tvOrg;

    /**
     * Captured once in initialize and sent with every list request; a later change of logged-in
     * user does not reach it until initialize runs again.
     */
    private String UserID;// 参数，用户ID
    /**
     * Reset to 1 by pullToRefresh and clickTag, raised by loadmore.
     */
    private Integer CurrentIndex = 1;// 参数，当前页吗，默认为1
    /**
     * Sent to the server as the category; clickTag sets it to one of seven labels, and the
     * starting value matches the all tag selected in initialize.
     */
    private String TypeKey = "所有";//  标识
    /**
     * Used by the scroll view's pull-down handler to swap fragments; the cast assumes the host
     * activity is a MainActivity.
     */
    MainActivity mainActivity;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_friend_news;
    }

    @Override
    protected void initialize() {
        super.initialize();

        // Paired with the unregister in onDestroy; without it OnRefresh never receives events.
        EventBus.getDefault().register(this);

        mainActivity = (MainActivity) getActivity();

        UserID = "" + MyAPP.getInstance().getUserId_2();
        // Marks the all tag as selected so the highlight matches TypeKey's starting value.
        setCurrentTagStatus(tvAll, lineAll);

        // Loads page 1 in refresh mode with a progress indicator, so the list is replaced and
        // scrolled to the top when results arrive.
        loadData(true,true);

        // IsFocus of 1 means the author is already followed, so a tap unfollows; any other value
        // follows.
        adapter.setOnFollowListener(new FriendNewsListAdapter.OnFollowListener() {
            @Override
            public void follow(FriendNewsItem item) {
                if (!checkBrowerUser()) {
                    if (item.getIsFocus().equals("1")) {
                        removeFrimenFocus(item, "" + MyAPP.getInstance().getUserId_2(), item.getUserID());
                    } else {
                        followFriend(item, "" + MyAPP.getInstance().getUserId_2(), item.getUserID());
                    }
                }
            }
        });

        adapter.setOnDianZhanListener(new FriendNewsListAdapter.OnDianZhanListener() {
            @Override
            public void dianzhan(FriendNewsItem item) {
                if (!checkBrowerUser()) {
                    // ISUpVotes of 1 toggles the like off, otherwise on; both calls change the
                    // item only after the server reports success.
                    if (item.getISUpVotes().equals("1"))
                        cancelDianZhan(item, item.getBlogId(), "" + MyAPP.getInstance().getUserId_2());
                    else
                        dianzhanFriend(item, item.getBlogId(), "" + MyAPP.getInstance().getUserId_2());
                }
            }
        });
        adapter.setOnZhuanFaListener(new FriendNewsListAdapter.OnZhuanFaListener() {
            @Override
            public void zhuanfa(FriendNewsItem item) {
                if (!checkBrowerUser()) {
                    ShareHelper.showShare(mContext, "艺术论坛", item.getBlog(), Url.shareBlogUrl(item.getBlogId()), Url.shareBlogUrl(item.getBlogId()), item.getBlogId());
                }
            }
        });
        adapter.setOnReviewListener(new FriendNewsListAdapter.OnReviewListener() {
            @Override
            public void review(FriendNewsItem item) {
                if (!checkBrowerUser()) {
                }
            }
        });
        adapter.setOnClickAvatarListener(new FriendNewsListAdapter.OnClickAvatarListener() {
            @Override
            public void clickAvatar(FriendNewsItem item) {
                if (!checkBrowerUser()) {
                    // The author's profile screen needs an auth type, so user info is fetched
                    // before navigating.
                    getUserInfo(item.getUserID());
                }
            }
        });

        // Pulling down in this scroll view leaves the list: the friend-news fragment is hidden,
        // the home top fragment shown with a slide-down animation, and a broadcast tells receivers
        // the home page is now current.
        defineScrollView.setmListViewListener(new UserDefineScrollView.IXListViewListener() {
            @Override
            public void onRefresh() {
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                //切页面时的动画
                transaction.setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_down);
                transaction.hide(mainActivity.getFriendNewsFragment());
                transaction.show(mainActivity.getHomeTopFragment());

                transaction.commit();
                Intent intent = new Intent();
                intent.setAction(HomeParentFragment.UPDATE_ADDRESS_ACTION);
                intent.putExtra("page", HomeParentFragment.PAGE_HOME);
                mContext.sendBroadcast(intent);
            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onPullToLoadMore() {

            }
        });

        recyclerView.addOnScrollListener(new RecyclerViewListener());
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        // Assigning inside the return keeps a field reference to the adapter handed to the base
        // class; both share datas.
        return adapter = new FriendNewsListAdapter(mContext, datas);
    }

    /**
     * 此处判断是否登陆，若未登陆则跳转到未登陆页面
     *
     * @return
     */
    public Boolean checkBrowerUser() {

        // A user id of 0 marks a guest. Returning true means blocked and the login-tips screen has
        // already been opened, so callers only need to skip their action.
        LoginData loginData = MyAPP.getInstance().getLoginData();
        if (loginData.getUserID() == 0) {
            Intent intent = new Intent(mContext, NoLoginTipsActivity.class);
            startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void pullToRefresh() {
        // Guests only get the spinner dismissed; no request is made.
        if (checkBrowerUser()) {
            // 游客用户处理
            showRefreshLayout(false);// 下拉刷新Ta
        } else {
            // 刷新
            this.CurrentIndex = 1;

            // Passes false for the progress flag; the spinner is closed in loadData's success
            // path.
            loadData(true,false);
        }
    }

    @Override
    public void loadmore() {
        // The page is incremented before the request. A failed request rolls it back, so the next
        // loadmore retries the same page.
        CurrentIndex++;
       loadData(false,false);
    }

    @Override
    public void clickItem(View view, int position) {
        if (checkBrowerUser()) {
            return;
        } else {
            // 点击Item
            Intent intent = new Intent(mContext, FriendNewsDetailActivity.class);
            // Passes both the id and the item itself; position indexes datas directly, so it must
            // line up with the adapter's positions.
            intent.putExtra("id", datas.get(position).getBlogId());//  数据传值
            intent.putExtra("data",datas.get(position));
            startActivity(intent);
        }
    }

    //  点击Tag
    @OnClick({R.id.musicLayout,R.id.artLayout,R.id.friendLayout, R.id.famousLayout
            , R.id.bizLayout, R.id.orgLayout,R.id.allLayout})
    void clickTag(View view) {
        // Each case highlights the matching underline and sets the category label; an unknown id
        // keeps the previous tag but still reloads.
        switch (view.getId()) {
            case R.id.musicLayout:
                setCurrentTagStatus(tvMusic, lineMusic);
                TypeKey = "音乐";
                break;
            case R.id.artLayout:
                setCurrentTagStatus(tvArt, lineArt);
                TypeKey = "美术";
                break;
            case R.id.friendLayout:
                setCurrentTagStatus(tvFriend, lineFriend);
                TypeKey = "朋友";
                break;
            case R.id.famousLayout:
                setCurrentTagStatus(tvFamous, lineFamous);
                TypeKey = "校园";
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
            default:
                break;
        }
        // A new tag always starts from page 1 and clears the adapter's text-state list so it does
        // not carry over to rows of the new list.
        CurrentIndex = 1;
        adapter.getMTextStateList().clear();
        loadData(true,true);
    }

    /**
     * tag，线 设置
     * @param select
     * @param line
     */
    private void setCurrentTagStatus(TextView select, View line){
        // All seven underlines are hidden first so exactly one remains visible afterward, drawn in
        // white.
        lineFriend.setVisibility(View.GONE);
        lineFamous.setVisibility(View.GONE);
        lineMusic.setVisibility(View.GONE);
        lineArt.setVisibility(View.GONE);
        lineBusiness.setVisibility(View.GONE);
        lineOrg.setVisibility(View.GONE);
        lineAll.setVisibility(View.GONE);

        line.setVisibility(View.VISIBLE);
        line.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any player the adapter holds so playback does not outlive the fragment.
        Player player = adapter.getPlayer();
        if (player != null) {
            player.stop();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void OnRefresh(RefreshFriendNewsEvent event) {
        // Matches by blog id and copies only the like state, like count, follow state and discuss
        // count; the redraw happens even when no row matched.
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

    private void loadData(boolean isRefresh,Boolean isLoadProgress) {
        // Parameters for GetArtBlogList: user id, category label and page number.
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", UserID);
        param.put("TypeKey", TypeKey);
        param.put("CurrentIndex", CurrentIndex);
        executeBody(isLoadProgress, "GetArtBlogList", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                showRefreshLayout(false);
                List<FriendNewsItem> friendNewsItemList = object.getList(FriendNewsItem.class);
                // Refresh replaces the list, load-more appends. Example: with 20 rows loaded, a
                // load-more returning 10 gives 30, while a refresh returning 10 leaves 10.
                if (isRefresh) {
                    datas.clear();
                }
                datas.addAll(friendNewsItemList);
                notifyDataSetChanged();
                setupPage(object.getMessage());


                if (isRefresh) {

                    // After a refresh or tag change the list scrolls back to the first row.
                    smoothMoveToPosition(0);

                }

            }

            @Override
            public void onFailure(String message) {
                // A refresh already sits on page 1, so only load-more needs its page rolled back.
                if (!isRefresh) {
                    CurrentIndex--;
                }
            }
        });
    }

    /**
     * 朋友圈关注
     *
     * @param item
     * @param UID
     * @param ToUID
     */
    private void followFriend(FriendNewsItem item, String UID, String ToUID) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UID", UID);
        param.put("ToUID", ToUID);
        // On success the item is marked followed and the author is also added as a chat contact.
        executeBody(true, "AddArtUserFocus", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {

                item.setIsFocus("1");
                notifyDataSetChanged();
                // Passes the plain user id; addContact itself prefixes Config.PREFIX_HX to form
                // the chat name.
                addContact(ToUID);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    //        RemoveUserFocus
    //        UID    string    必选    关注用户ID
    //        ToUID    string    必选    被关注用户ID
    public void removeFrimenFocus(FriendNewsItem item, String UID, String ToUID) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UID", UID);
        param.put("ToUID", ToUID);
        executeBody(true, "RemoveUserFocus", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                // Unfollow only resets the flag; no chat contact is removed.
                item.setIsFocus("0");
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * 个人博客点赞
     *
     * @param item
     * @param ArtBlogID
     * @param UserID
     */
    private void dianzhanFriend(FriendNewsItem item, String ArtBlogID, String UserID) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("ArtBlogID", ArtBlogID);
        param.put("UserID", UserID);
        executeBody(true, "AddBlogUpVote", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {

                // The count is kept as a string: parsed, raised by one and written back, e.g. 7
                // becomes 8. A non-numeric count makes Integer.valueOf throw.
                String count = item.getUpVoteCount();
                int c = Integer.valueOf(count);
                c++;
                item.setUpVoteCount("" + c);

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
     * @param item
     * @param ArtBlogID
     * @param UserID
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
               // Floors at zero, so 3 becomes 2 but 0 stays 0.
               if (c>0)
                c--;
                item.setUpVoteCount("" + c);

                item.setISUpVotes("0");
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    public void addContact(final String User_id) {
        // Compares against the current chat login name, so following one's own post is stopped
        // here.
        if (EMClient.getInstance().getCurrentUser().equals(Config.PREFIX_HX + User_id)) {
            showTips("不能关注自己");
            return;
        }
        // An existing contact is rejected only when also blacklisted; a contact not on the
        // blacklist still goes on to the add request.
        if (DemoHelper.getInstance().getContactList().containsKey(Config.PREFIX_HX + User_id)) {
            //提示已在好友列表中(在黑名单列表里)，不用继续添加
            if (EMClient.getInstance().contactManager().getBlackListUsernames().contains(Config.PREFIX_HX + User_id)) {
                showTips("该用户在你的黑名单列表中,可在黑名单中移除并重新关注");
                return;
            }
        }
        // The contact request runs on a worker thread, and messages are posted back with
        // runOnUiThread because showTips touches the UI; mContext must be an Activity for those
        // casts.
        new Thread(new Runnable() {
            public void run() {

                try {
                    String s = "";
                    EMClient.getInstance().contactManager().addContact(Config.PREFIX_HX + User_id, s);
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        public void run() {
                        }
                    });
                } catch (final Exception e) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        public void run() {
                            showTips("关注好友失败!");
                        }
                    });
                }
            }
        }).start();
    }

    private void getUserInfo(final String userId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", userId);
        executeBody(true, "GetUserInfoMore", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {

                // A null profile means no navigation happens, with no message shown.
                LoginData userInfo = (LoginData) object.getData(LoginData.class);
                if (userInfo != null)
                    ActivitySkipHelper.toUserDetailActivity(mContext, userId, userInfo.getAuthType());
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    @OnClick(R.id.discussMoreLayout)
    void clickDiscussMore() {
        // Guests are redirected by checkBrowerUser; logged-in users open FriendNews2Activity.
        if (!checkBrowerUser()) {
            Intent intent = new Intent(mContext, FriendNews2Activity.class);
            startActivity(intent);
        }
    }

    /**
     * Target row for the second alignment step in RecyclerViewListener.
     */
    private int mIndex = 0;
    /**
     * Set when smoothMoveToPosition had to scroll toward an off-screen row; the scroll listener
     * clears it after one correction.
     */
    private boolean move = false;

    private void smoothMoveToPosition(int n)
    {

        // Assumes the base class's layout manager is a LinearLayoutManager.
        int firstItem = ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
        int lastItem = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();

        // Three cases, e.g. with rows 3 to 8 visible: n = 0 lies above, so a plain smooth scroll;
        // n = 5 is on screen, so scroll by the top of child 2 to bring it to the top edge; n = 10
        // lies below, so scroll there first and finish in the listener.
        if (n <= firstItem)
        {
            recyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem)
        {
            // Child indexes count from the first visible row, hence n - firstItem.
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else
        {
            // 先调用此方法，使之滚动到目标位置
            recyclerView.smoothScrollToPosition(n);
            move = true;
        }
    }


    /**
     * Finishes the alignment started by smoothMoveToPosition once the target row is laid out.
     */
    class RecyclerViewListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // 再次对目标项进行判断
            if (move && newState == 0) {

                // State 0 is the idle state, so this runs when a smooth scroll has stopped;
                // clearing move first keeps the correction to a single pass.
                move = false;
                int n = mIndex - ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
                // Skips the final move if the target row is not among the laid-out children.
                if (n >= 0 && n < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(n).getTop();
                    // 最后的移动
                    recyclerView.smoothScrollBy(0, top);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Same correction while scrolling, but with an immediate scrollBy; whichever callback
            // sees move first clears it, so only one of them acts.
            if (move) {
                move = false;
                int n = mIndex - ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
                if (n >= 0 && n < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(n).getTop();
                    // 最后的移动
                    recyclerView.scrollBy(0, top);
                }
            }
        }
    }


}
