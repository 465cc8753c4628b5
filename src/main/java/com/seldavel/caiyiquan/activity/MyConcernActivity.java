/*
 * Shows the current user's followed accounts in a swipeable list, loaded page by page from the
 * GetMyFocusList endpoint. initialize sets up the adapter, the swipe menu and the click and scroll
 * listeners, then requests page 1. Scrolling to the bottom while idle fetches the next page, but
 * only when the last response reported more items. Swiping a row offers an unfollow action, which
 * calls RemoveUserFocus and then reloads from page 1. The paging state in CurrentIndex and
 * isLoadMore is shared by the scroll listener, loadList and removeConcern.
 */
package com.seldavel.caiyiquan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import butterknife.Bind;

import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.Url;
import com.seldavel.caiyiquan.adapter.MyConcernAdapter;
import com.seldavel.caiyiquan.event.RefreshUserInfoEvent;
import com.seldavel.caiyiquan.model.MyFocusItem;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.config.Constanst;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.DrawTools;
import com.jallevel.baselib.widget.swipemenulistview.SwipeMenu;
import com.jallevel.baselib.widget.swipemenulistview.SwipeMenuCreator;
import com.jallevel.baselib.widget.swipemenulistview.SwipeMenuItem;
import com.jallevel.baselib.widget.swipemenulistview.SwipeMenuListView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyConcernActivity extends BaseNoPresenterActivity {

    @Bind(R.id.listview)
    SwipeMenuListView swipeMenuListView;

    MyConcernAdapter adapter;

    int lastItem;

    /**
     * Replaced in initialize by the app's current user id before any request is sent.
     */
    String userId = "191";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_concern;
    }

    @Override
    protected void initialize() {

        setToolbarTitle("我的关注",true);

        // Appending "" turns the id into a string, because the request parameters and the detail
        // URL take it as text.
        userId = MyAPP.getInstance().getUserId_2() + "";

        adapter = new MyConcernAdapter();
        swipeMenuListView.setAdapter(adapter);

        setSwipeMenuListView(swipeMenuListView);

        swipeMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen of the followed user, passing that user's id and a
                // detail URL built from the id, the app's stored longitude and latitude, and the
                // viewer's id.
                MyFocusItem item = (MyFocusItem) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString(Constanst._ID,item.getToUID() + "");
                bundle.putString(Constanst.URL,
                        Url.getUserDetail(item.getToUID() + "",MyAPP.getInstance().getLng(),MyAPP.getInstance().getLat(),MyAPP.getInstance().getUserId_2() + ""));
                Intent intent = new Intent(mContext, DetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        swipeMenuListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires only once scrolling has stopped and the last adapter row is on screen, so
                // a page is requested at most once per stop at the bottom.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                        view.getLastVisiblePosition() == view.getCount() - 1) {

                    // The page number is raised before the request, and loadList's failure branch
                    // lowers it again, so a failed page can be fetched again on the next scroll.
                    if (isLoadMore) {
                        CurrentIndex++;
                        loadList(userId, false);
                    }

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount - 1;
            }
        });

        // The first load is a refresh of page 1 with the refresh indicator shown, and loadList
        // hides it again on success or failure.
        CurrentIndex = 1;
        showRefreshLayout(true);
        loadList(userId,true);

    }

    /**
     * Gives each row one red swipe button, 80 dp wide, titled 取消关注, and maps a tap on it to
     * removeConcern for that row's item.
     */
    protected void setSwipeMenuListView(SwipeMenuListView listView) {
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(
                        MyConcernActivity.this);
                openItem.setBackground(new ColorDrawable(getResources().getColor(R.color.holo_red_dark)));
                openItem.setWidth(DrawTools.dp2px(MyConcernActivity.this, 80));
                openItem.setTitle("取消关注");
                openItem.setTitleColor(Color.WHITE);
                openItem.setTitleSize(13);
                menu.addMenuItem(openItem);
            }
        };


        listView.setMenuCreator(creator);
        // step 2. listener item click event
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The creator adds only one menu item, so index 0 is the only case that can occur.
                switch (index) {
                    case 0:
                        MyFocusItem item = (MyFocusItem) adapter.getItem(position);

                        showRefreshLayout(true);
                        // Shows the refresh indicator before the call, but removeConcern's success
                        // path hides it only through the reload it starts, and its failure
                        // callback does nothing.
                        removeConcern(item.getUID(),item.getToUID());

                        break;
                }
            }
        });

        // step 3. listener item status change
        listView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
            }

            @Override
            public void onSwipeEnd(int position) {
            }
        });

    }

    /**
     * When isRefresh is true the adapter gets the page as a replacement list, and when false as an
     * addition. A failed load-more call rolls CurrentIndex back by one.
     */
    private void loadList(String userID, Boolean isRefresh) {

        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", userID);
        param.put("CurrentIndex", CurrentIndex);


        executeBody(false, "GetMyFocusList", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                showRefreshLayout(false);

                //判断是否可以加载更多
                try {
                    // The message is expected to read "loaded|total" or "loaded&total". For
                    // example, "20|35" becomes ["20", "35"], and since 20 < 35, isLoadMore becomes
                    // true. A null message, a missing part or non-numeric text throws, and that
                    // turns paging off.
                    String info[] = object.getMessage().replace("|", "&").split("&");
                    int c = Integer.valueOf(info[0].trim());
                    int total = Integer.valueOf(info[1].trim());
                    if (c >= total) {
                        isLoadMore = false;
                    } else {
                        isLoadMore = true;
                    }
                } catch (Exception ex) {
                    isLoadMore = false;
                }


                // A null list leaves the adapter untouched, but the RefreshUserInfoEvent below is
                // still posted.
                List<MyFocusItem> items = object.getList(MyFocusItem.class);
                if (items != null) {
                    adapter.initData(items, isRefresh);
                    adapter.notifyDataSetChanged();
                }

                // Tells other EventBus subscribers that the user's info may have changed, on every
                // successful load, including the first one.
                EventBus.getDefault().post(new RefreshUserInfoEvent());

            }

            @Override
            public void onFailure(String message) {
                showRefreshLayout(false);
                // Only a load-more call raised the page number, so only that case is undone.
                if (!isRefresh) {
                    CurrentIndex--;
                }
            }
        });
    }


    /**
     * Set only from the server's loaded/total message, and it gates the scroll listener's
     * next-page request.
     */
    Boolean isLoadMore = false;
    /**
     * The 1-based page number sent as CurrentIndex, reset to 1 for each refresh.
     */
    private Integer CurrentIndex = 1;

    //取消关注
    private void removeConcern(Integer UID,Integer ToUID){
        HashMap<String, Object> param = new HashMap<>();
        param.put("UID", UID);
        param.put("ToUID", ToUID);

        executeBody(false, "RemoveUserFocus", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                // After an unfollow the list is rebuilt from page 1, so the removed row disappears
                // and the paging counts are read again.
                CurrentIndex = 1;
                loadList(userId,true);
            }

            @Override
            public void onFailure(String message) {
            }
        });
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
