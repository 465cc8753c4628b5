/*
 * Shows profession tags from the GetJobTabList request in a grid, where each tap flips a tag's
 * selection and posts it on the default EventBus. The confirm and close buttons both post a
 * HideSlideEvent and then the string "pop"; the selection events are the only record this class
 * gives of what was chosen.
 */
package com.seldavel.caiyiquan.activity.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.adapter.TagGridAdapter;
import com.seldavel.caiyiquan.event.HideSlideEvent;
import com.seldavel.caiyiquan.event.SelectProfessionTagEvent;
import com.seldavel.caiyiquan.model.TabItem;
import com.jallevel.baselib.activity.fragment.BaseNoPresenterFragment;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProfessionTagFragment extends BaseNoPresenterFragment {
    @Bind(R.id.gridview1)
    GridView gridview1;
    TagGridAdapter adapter1;

    List<TabItem> tags = new ArrayList<>();


    @Override
    protected int getLayoutResId() {
        return R.layout.slide_fragment_profession_tag;
    }

    @Override
    protected void initialize() {
        // The adapter is set before the request starts, so gridview1 already has it when onSuccess
        // fills in the data.
        adapter1 = new TagGridAdapter();
        gridview1.setAdapter(adapter1);

        getTabsList();
        gridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection state lives on the TabItem itself, so toggling it and refreshing the
                // adapter redraws that cell; the event carries this same, already toggled object.
                TabItem tabItem = (TabItem) adapter1.getItem(position);
                if (tabItem.getIsSelect()) {
                    tabItem.setIsSelect(false);
                } else {
                    tabItem.setIsSelect(true);
                }
                adapter1.notifyDataSetChanged();
                SelectProfessionTagEvent event = new SelectProfessionTagEvent();
                event.setTabItem(tabItem);
                EventBus.getDefault().post(event);
            }
        });
    }

    private void getTabsList() {
        HashMap<String, Object> param = new HashMap<>();
        executeBody(true, "GetJobTabList", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                // The list is cleared before adding, so a repeated load replaces the tags rather
                // than duplicating them.
                List<TabItem> tabItemList = object.getList(TabItem.class);
                tags.clear();
                tags.addAll(tabItemList);
                adapter1.initData(tags);
                adapter1.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    @OnClick(R.id.btnConfirm)
    void clickConfirm() {
        HideSlideEvent event = new HideSlideEvent();
        EventBus.getDefault().post(event);
        // The plain string is a second event, delivered to subscribers that take a String.
        EventBus.getDefault().post("pop");
    }

    @OnClick(R.id.imgClose)
    void clickImgClose() {
        HideSlideEvent event = new HideSlideEvent();
        EventBus.getDefault().post(event);
        EventBus.getDefault().post("pop");
    }
}
