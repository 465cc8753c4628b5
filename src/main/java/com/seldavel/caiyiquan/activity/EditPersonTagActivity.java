/*
 * Lets the user pick personal tags from a music grid and an art grid, then saves them. initialize
 * sets up three TagGridAdapter grids and calls getTablist for category "3". For each returned tab
 * whose name matches one of two literals, getTablist shows the music or art layout and loads
 * category "1" or "2" into musicAdapter or artAdapter. A tap in either grid flips that item's
 * selection and passes both adapters' lists to adapter1 through initSelectData. clickConfirm joins
 * adapter1's items into a comma list, and commit sends it as UserTabs, posts UpdateInfoEvent and
 * finishes.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.adapter.TagGridAdapter;
import com.seldavel.caiyiquan.event.UpdateInfoEvent;
import com.seldavel.caiyiquan.model.TabItem;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditPersonTagActivity extends BaseNoPresenterActivity {
    @Bind(R.id.gridview1)
    GridView gridView1;
    @Bind(R.id.gridviewMusic)
    GridView gridviewMusic;
    @Bind(R.id.gridviewArt)
    GridView gridviewArt;
    @Bind(R.id.musicLayout)
    LinearLayout musicLayout;
    @Bind(R.id.artLayout)
    LinearLayout artLayout;
    /**
     * adapter1 backs gridView1 and is the only source clickConfirm reads. musicAdapter and
     * artAdapter back the two grids whose items the user toggles.
     */
    TagGridAdapter adapter1;
    TagGridAdapter musicAdapter;
    TagGridAdapter artAdapter;
    /**
     * Scratch list shared by both item-click handlers. Each tap clears it and refills it with
     * music items first, then art items.
     */
    List<TabItem> allList = new ArrayList<>();
    /**
     * Category ids sent as CategoryID to SelectTabsList. getTablist's onSuccess branches on which
     * one it was called with.
     */
    private static final String PRESON_TAG_ID = "3";
    private static final String MUSIC_ID = "1";
    private static final String ART_ID = "2";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_person_tag;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("个人标签", true);
        getTablist(PRESON_TAG_ID);
        adapter1 = new TagGridAdapter();
        musicAdapter = new TagGridAdapter();
        gridView1.setAdapter(adapter1);
        gridviewMusic.setAdapter(musicAdapter);
        artAdapter = new TagGridAdapter();
        gridviewArt.setAdapter(artAdapter);
        gridviewMusic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TabItem item = (TabItem) musicAdapter.getItem(position);
                if (item.getIsSelect()) {
                    item.setIsSelect(false);
                } else {
                    item.setIsSelect(true);
                }
                musicAdapter.notifyDataSetChanged();
                // Rebuilding from both adapters, not just the tapped one, keeps the other grid's
                // items in adapter1's input. For example, after selecting a music item and then
                // tapping an art item, adapter1 still receives the music item.
                allList.clear();
                allList.addAll(musicAdapter.getTabItemList());
                allList.addAll(artAdapter.getTabItemList());
                adapter1.initSelectData(allList);
                adapter1.notifyDataSetChanged();
            }
        });
        gridviewArt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TabItem item = (TabItem) artAdapter.getItem(position);
                if (item.getIsSelect()) {
                    item.setIsSelect(false);
                } else {
                    item.setIsSelect(true);
                }
                artAdapter.notifyDataSetChanged();
                allList.clear();
                allList.addAll(musicAdapter.getTabItemList());
                allList.addAll(artAdapter.getTabItemList());
                adapter1.initSelectData(allList);
                adapter1.notifyDataSetChanged();
            }
        });
    }

    /**
     * CategoryID is final because the anonymous listener reads it to choose its branch. The
     * request always carries this single CategoryID parameter.
     */
    private void getTablist(final String CategoryID) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("CategoryID", CategoryID);
        executeBody(true, "SelectTabsList", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                List<TabItem> list = object.getList(TabItem.class);
                // Only the response for PRESON_TAG_ID starts further requests. With both names
                // present, two more requests go out. A name listed twice would request and load
                // its category twice.
                if (CategoryID.equals(PRESON_TAG_ID)) {
                    for (TabItem item : list) {
                        if (item.getTabName().equals("音乐")) {
                            //音乐
                            musicLayout.setVisibility(View.VISIBLE);
                            getTablist(MUSIC_ID);
                        }
                        if (item.getTabName().equals("美术")) {
                            artLayout.setVisibility(View.VISIBLE);
                            getTablist(ART_ID);
                        }
                    }
                } else if (CategoryID.equals(MUSIC_ID)) {
                    // This branch marks no item as selected before handing the list to
                    // musicAdapter, so the grid starts with whatever isSelect values the server
                    // items carry.
                    musicAdapter.initData(list);
                    musicAdapter.notifyDataSetChanged();
                } else if (CategoryID.equals(ART_ID)) {
                    artAdapter.initData(list);
                    artAdapter.notifyDataSetChanged();
                }
            }

            // On failure nothing changes: the layouts stay as set and no tip is shown.
            @Override
            public void onFailure(String message) {

            }
        });
    }

    @OnClick(R.id.btnConfirm)
    void clickConfirm() {
        // The saved value comes only from adapter1, so tags reach it only through the
        // initSelectData calls in the item-click handlers.
        List<TabItem> list = adapter1.getTabItemList();
        if (list != null && list.size() != 0) {
            StringBuffer sb = new StringBuffer();
            // Puts commas between names with none trailing. Tabs A, B and C give "A,B,C"; a single
            // tab A gives "A".
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i).getTabName());
                if (i != list.size() - 1) {
                    sb.append(",");
                }
            }
            commit(MyAPP.getInstance().getUserId_2(), "UserTabs", sb.toString());
        } else {
            // A null or empty list from adapter1 sends no request and shows a tip instead.
            showTips("请选择个人标签");
        }
    }

    /**
     * Sends UpdateUInfo with UserID plus one key/value pair. UpdateInfoEvent is posted before
     * finish, so any EventBus subscriber hears of the change as this screen closes.
     */
    private void commit(Integer userID, String key, String value) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", userID);
        param.put(key, value);
        executeBody(true, "UpdateUInfo", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                EventBus.getDefault().post(new UpdateInfoEvent());
                finish();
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
