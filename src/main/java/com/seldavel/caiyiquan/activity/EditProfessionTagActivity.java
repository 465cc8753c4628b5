/*
 * Lets the user choose profession tags from category "4" and saves them as MajorTab. initialize
 * reads the comma-separated "tags" extra and requests the tab list. It also wires gridView2 so a
 * tap flips the item's selection and passes tagss to adapter1 through initSelectData. getTablist
 * marks items named in tags as selected, stores them in tagss and feeds both adapters.
 * clickConfirm joins adapter1's items with commas, and commit sends UpdateUInfo, posts
 * UpdateInfoEvent and finishes.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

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
import com.jallevel.baselib.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditProfessionTagActivity extends BaseNoPresenterActivity {
    @Bind(R.id.gridview1)
    GridView gridView1;
    @Bind(R.id.gridview2)
    GridView gridView2;

    private static final String CATEGORY_ID = "4";
    TagGridAdapter adapter1;
    TagGridAdapter adapter2;
    /**
     * Holds the intent's "tags" extra. It is read only in getTablist, to preselect matching items.
     */
    private String tags = "";
    /**
     * The one list object passed to adapter2.initData and, after every load and every tap, to
     * adapter1.initSelectData.
     */
    List<TabItem> tagss = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_profession_tag;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("职业标签", true);
        tags = getIntent().getStringExtra("tags");
        getTablist(CATEGORY_ID);
        adapter1 = new TagGridAdapter();
        adapter2 = new TagGridAdapter();
        gridView1.setAdapter(adapter1);
        gridView2.setAdapter(adapter2);
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TabItem item = (TabItem) adapter2.getItem(position);
                if (item.getIsSelect()) {
                    item.setIsSelect(false);
                } else {
                    item.setIsSelect(true);
                }
                adapter2.notifyDataSetChanged();
                // tagss is passed unchanged; the toggle above acted on the item that
                // adapter2.getItem returned.
                adapter1.initSelectData(tagss);
                adapter1.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.btnConfirm)
    void clickConfirm() {
        List<TabItem> list = adapter1.getTabItemList();
        if (list != null && list.size() != 0) {
            StringBuffer sb = new StringBuffer();
            // Comma-joins names with none trailing. Tabs A and B give "A,B".
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i).getTabName());
                if (i != list.size() - 1) {
                    sb.append(",");
                }
            }
            // Unlike the personal-tag screen, the value is stored under MajorTab.
            commit(MyAPP.getInstance().getUserId_2(), "MajorTab", sb.toString());
        } else {
            // A null or empty adapter1 list sends nothing and shows a tip.
            showTips("请选择职业标签");
        }

    }

    /**
     * Posts UpdateInfoEvent before finish so any EventBus subscriber learns of the update. On
     * failure the screen stays open.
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

    private void getTablist(String CategoryID) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("CategoryID", CategoryID);
        executeBody(true, "SelectTabsList", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                List<TabItem> list = object.getList(TabItem.class);
                // Preselection example: tags "A,B" splits into A and B, and every list item named
                // A or B gets isSelect true. A name that matches no item is skipped; a name
                // repeated in tags just sets the same flag again.
                if (!StringUtil.isEmpty(tags)) {
                    String[] strings = tags.split(",");
                    if (strings != null && strings.length > 0) {
                        for (int i = 0; i < strings.length; i++) {
                            for (int j = 0; j < list.size(); j++) {
                                TabItem item = list.get(j);
                                if (item.getTabName().equals(strings[i])) {
                                    item.setIsSelect(true);
                                }
                            }
                        }
                    }
                }
                // Refilled in place, so tagss stays the same object that the click handler later
                // passes to adapter1.
                tagss.clear();
                tagss.addAll(list);
                adapter2.initData(tagss);
                adapter2.notifyDataSetChanged();
                // adapter1 receives the list after preselection, so tags from the extra reach it
                // without any tap.
                adapter1.initSelectData(tagss);
                adapter1.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Pairs with MobclickAgent.onPause for Umeng analytics session timing.
     */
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
