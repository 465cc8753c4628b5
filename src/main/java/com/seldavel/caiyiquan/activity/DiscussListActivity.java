/*
 * Shows the comments for one activity and lets the user post a new one. On start, the activity id
 * is read from the "ActivityID" parameter of the url passed in the intent, and that id is reused
 * by both the list request and the post request. A successful post reloads the list through
 * pullToRefresh, empties the input and posts a RefreshWebview event on the default EventBus.
 * loadmore does nothing, so the list holds only the result of the last fetch.
 */
package com.seldavel.caiyiquan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.adapter.ReviewListAdapter;
import com.seldavel.caiyiquan.event.RefreshWebview;
import com.seldavel.caiyiquan.model.ActivityDiscussItem;
import com.jallevel.baselib.activity.BaseListRefreshActivity;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.MultiItemTypeAdapter;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *        活动评论列表
 */
public class DiscussListActivity extends BaseListRefreshActivity {

    @Bind(R.id.etInput)
    EditText etInput;
    @Bind(R.id.btnSend)
    Button btnSend;

    /**
     * Backing list for ReviewListAdapter. It is cleared and refilled in place, never reassigned,
     * so the adapter keeps working on the same instance.
     */
    List<ActivityDiscussItem> datas=new ArrayList<>();
    private String url="";
    private String ActivityId="";
    @Override
    protected void initialize() {
        super.initialize();
        setToolbarTitle("全部评价",true);
        url=getIntent().getStringExtra("url");
        // ActivityId keeps the value read here for the life of the screen, and every refresh and
        // every post sends it.
        ActivityId= StringUtil.getValueByName(url,"ActivityID");
        getDiscussList(ActivityId);
    }

    @OnClick(R.id.btnSend)
    void send(){
        String content=etInput.getText().toString();
        // Blank input only shows a tip and sends nothing. The user id is turned into a string by
        // concatenating it with an empty string before it is sent as UID.
        if(StringUtil.isEmpty(content)){
            showTips("请输入评论内容");
        }else{
            addDiscuss(ActivityId,""+ MyAPP.getInstance().getUserId_2(),content);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_discuss_list;
    }

    @Override
    public void clickItem(View view, int position) {

    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        // Stores the adapter in the inherited commonAdapter field as well as returning it. The
        // adapter wraps datas, so later changes to that list show up after notifyDataSetChanged.
        return commonAdapter=new ReviewListAdapter(mContext,datas);
    }

    @Override
    public void pullToRefresh() {
        getDiscussList(ActivityId);
    }

    @Override
    public void loadmore() {

    }

    private void getDiscussList(String ActivityId){
        HashMap<String,Object> param=new HashMap<>();
        param.put("ActivityId",ActivityId);
        executeBody(true, "GetActivityDiscussesList", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                List<ActivityDiscussItem> activityDiscussItems=object.getList(ActivityDiscussItem.class);
                // The response replaces the whole list. Clearing before addAll keeps a refresh
                // from showing comments twice.
                datas.clear();
                datas.addAll(activityDiscussItems);
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    private void addDiscuss(String ActivityID,String UID,String DisContent){
        HashMap<String,Object> param=new HashMap<>();
        param.put("ActivityID",ActivityID);
        param.put("UID",UID);
        param.put("DisContent",DisContent);
        executeBody(true, "AddActivityDiscuss", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
               // Reloads the list from the server instead of adding the comment locally. The input
               // is cleared only on success, so a failed post leaves the typed text in place.
               pullToRefresh();
               etInput.setText("");
               EventBus.getDefault().post(new RefreshWebview());
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * The Umeng analytics session is started here and ended in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
