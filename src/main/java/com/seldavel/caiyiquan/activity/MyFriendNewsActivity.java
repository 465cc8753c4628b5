/*
 * Shows a paged feed of posts for one user, either the signed-in user or the user passed in the
 * UserID extra. The base list activity drives pull-to-refresh, load-more and item taps into load,
 * which fills the shared datas list that the adapter displays. GetDynamicCount fills the header
 * with the avatar, the nickname and a post-count badge, and it runs again whenever an
 * UpdateNewsEvent arrives. Adapter callbacks confirm and delete a post, or toggle a like, by
 * calling endpoints and then patching the item locally or reloading.
 */
package com.seldavel.caiyiquan.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.adapter.MyFriendNewsListAdapter;
import com.seldavel.caiyiquan.event.UpdateNewsEvent;
import com.seldavel.caiyiquan.model.DynamicCount;
import com.seldavel.caiyiquan.model.FriendNewsItem;
import com.seldavel.caiyiquan.utils.Player;
import com.jallevel.baselib.activity.BaseListRefreshActivity;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.MultiItemTypeAdapter;
import com.jallevel.baselib.config.GlideCircleTransform;
import com.jallevel.baselib.dialog.TipsDialog;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyFriendNewsActivity extends BaseListRefreshActivity {

    /**
     * Assigned only in getAdapter, and initialize dereferences it right after super.initialize(),
     * so it must exist by the time that call returns.
     */
    MyFriendNewsListAdapter adapter;

    @OnClick(R.id.backLayout)
    void clickImgBack() {
        finish();
    }

    @OnClick(R.id.tvNewsCount)
    void clickNewMessage() {
        Intent intent = new Intent(mContext, DynamicMessageActivity.class);
        startActivity(intent);
    }

    @Bind(R.id.tvNickname)
    TextView tvNickname;

    @Bind(R.id.imgHead)
    ImageView imgHead;

    @Bind(R.id.tvNewsCount)
    TextView tvNewsCount;

    /**
     * The adapter is built over this same list, so clearing or adding to it followed by
     * notifyDataSetChanged is how rows change.
     */
    List<FriendNewsItem> datas = new ArrayList<>();

    private String UserID = "";//用户id

    private Integer CurrentIndex = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_friend_news;
    }

    @Override
    protected void initialize() {
        // Code below dereferences adapter, so the base setup that obtains it from getAdapter must
        // finish first.
        super.initialize();

        tvNickname.setText("个人动态");

        // An explicit UserID extra means another user's feed: the count badge and the delete
        // buttons are hidden. Without the extra, the feed belongs to the signed-in user.
        if (getIntent().hasExtra("UserID")) {
            UserID = getIntent().getStringExtra("UserID");
            tvNewsCount.setVisibility(View.GONE);
            adapter.setHideDeleteButton(true);
        } else {
            UserID = MyAPP.getInstance().getUserId_2() + "";
        }

        // The first request refreshes page 1 and shows the progress indicator, unlike
        // pull-to-refresh, which loads without it.
        load(true, true);

        adapter.setOnFollowListener(new MyFriendNewsListAdapter.OnFollowListener() {
            @Override
            public void follow(final FriendNewsItem item) {
                // The confirmation's OK button closes the dialog and then deletes the post under
                // this screen's UserID.
                final TipsDialog dialog = new TipsDialog(mContext);
                dialog.setMessage("确定要删除吗?");
                dialog.setOkListener("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        RemoveArtBlog(UserID, item.getBlogId());
                    }
                });
            }
        });

        adapter.setOnDianZhanListener(new MyFriendNewsListAdapter.OnDianZhanListener() {
            @Override
            public void dianzhan(FriendNewsItem item) {
                // An ISUpVotes value of "1" means the current user already liked the post, so a
                // tap removes the like; any other value adds one.
                if (item.getISUpVotes().equals("1")) {
                    cancelDianZhan(item, item.getBlogId(), MyAPP.getInstance().getUserId_2() + "");
                } else {
                    dianzhanFriend(item, item.getBlogId(), MyAPP.getInstance().getUserId_2() + "");
                }
            }
        });

        adapter.setOnZhuanFaListener(new MyFriendNewsListAdapter.OnZhuanFaListener() {
            @Override
            public void zhuanfa(FriendNewsItem item) {
            }
        });

        adapter.setOnReviewListener(new MyFriendNewsListAdapter.OnReviewListener() {
            @Override
            public void review(FriendNewsItem item) {

            }
        });

        GetDynamicCount(UserID);

        EventBus.getDefault().register(mContext);
    }

    /**
     * Reloads the header data whenever another screen posts an UpdateNewsEvent.
     */
    @Subscribe
    public void OnUpdateEvent(UpdateNewsEvent event) {
        GetDynamicCount(UserID);
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        adapter = new MyFriendNewsListAdapter(mContext, datas);
        return adapter;
    }

    @Override
    public void pullToRefresh() {
        // A refresh starts again from page 1 and replaces the list in load's success callback.
        CurrentIndex = 1;
        load(true, false);
    }

    @Override
    public void loadmore() {
        // The page number is raised before the request, and load's failure branch lowers it again.
        CurrentIndex++;
        load(false, false);
    }

    @Override
    public void clickItem(View view, int position) {
        Intent intent = new Intent(mContext, FriendNewsDetailActivity.class);
        // Passes both the post id and the item itself to the detail screen.
        intent.putExtra("id", datas.get(position).getBlogId());
        intent.putExtra("data", datas.get(position));
        startActivity(intent);
    }


    private void load(final boolean isRefresh, Boolean isLoadProgress) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", UserID);
        param.put("CurrentIndex", CurrentIndex);

        executeBody(isLoadProgress, "MyDynamicList", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                List<FriendNewsItem> entities = object.getList(FriendNewsItem.class);
                // A refresh replaces the rows and a load-more appends them. For example, page 2
                // adds its entities after those of page 1.
                if (isRefresh)
                    datas.clear();
                datas.addAll(entities);

                notifyDataSetChanged();

                // The message goes to the base class's page setup, which receives the raw server
                // text.
                setupPage(object.getMessage());

            }

            @Override
            public void onFailure(String message) {
                // Only load-more raised CurrentIndex, so only that case is rolled back.
                if (!isRefresh)
                    CurrentIndex--;
            }
        });
    }


    private void GetDynamicCount(String userID) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", userID);

        executeBody(true, "GetDynamicCount", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                List<DynamicCount> entities = object.getList(DynamicCount.class);
                // Only the first entry of the response is used for the header.
                DynamicCount entity = entities.get(0);

                tvNickname.setText("个人动态");
                adapter.setNickname(entity.getUserNickName());
                notifyDataSetChanged();

                Glide.with((Context) mContext).load(Api.getPic(entity.getPhotoID()))
                        .bitmapTransform(
                                new GlideCircleTransform(mContext)
                        ).dontAnimate().placeholder(R.mipmap.icon_head).into(imgHead);

                // The badge is hidden when the sum is empty or "0". Otherwise it reads, for
                // example, "5条动态" for "5", and it is made visible only when viewing the signed-in
                // user's own feed.
                if (entity.getDynamicSum().equals("") || entity.getDynamicSum().equals("0")) {
                    tvNewsCount.setVisibility(View.GONE);
                } else {
                    tvNewsCount.setText(entity.getDynamicSum() + "条动态");
                    if (!getIntent().hasExtra("UserID"))
                        tvNewsCount.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }



    //动态点赞
    private void dianzhanFriend(final FriendNewsItem item, String ArtBlogID, String UserID) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("ArtBlogID", ArtBlogID);
        param.put("UserID", UserID);

        executeBody(true, "AddBlogUpVote", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {

                String count = item.getUpVoteCount();

                // The count is kept as text: "3" is parsed, becomes 4 and is stored back as "4".
                // Non-numeric text makes Integer.valueOf throw.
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

    //取消动态点赞
    private void cancelDianZhan(final FriendNewsItem item, String ArtBlogID, String UserID) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("ArtBlogID", ArtBlogID);
        param.put("UserID", UserID);

        executeBody(true, "RemoveBlogUpVote", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {

                String count = item.getUpVoteCount();

                int c = Integer.valueOf(count);

                // The count never goes below zero, even if the stored value was already 0.
                if (c > 0)
                    c--;

                item.setUpVoteCount(c + "");

                item.setISUpVotes("0");

                notifyDataSetChanged();

            }

            @Override
            public void onFailure(String message) {
            }
        });
    }


    //删除动态
    private void RemoveArtBlog(String UserID, String BlogId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", UserID);
        param.put("BlogId", BlogId);

        executeBody(true, "RemoveArtBlog", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                // Reloads page 1 so the deleted post leaves the list.
                pullToRefresh();
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any audio playback the adapter started before the screen goes away.
        Player player = adapter.getPlayer();
        if (player != null)
            player.stop();
        // Matches the register call at the end of initialize.
        EventBus.getDefault().unregister(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
