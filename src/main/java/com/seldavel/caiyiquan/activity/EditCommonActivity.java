/*
 * One text screen that edits one of four profile values, chosen by the "type" intent extra.
 * initialize preloads the "data" extra and sets the title and hint for that type. Confirm rejects
 * empty input. Otherwise a nickname goes to "UpdateUserNickName" and the other types go to
 * "UpdateUInfo" under their own key. Each successful save posts UpdateInfoEvent and finishes.
 */
package com.seldavel.caiyiquan.activity;

import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.event.UpdateInfoEvent;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置 个人资料单个数据item
 */
public class EditCommonActivity extends BaseNoPresenterActivity {

    @Bind(R.id.et)
    EditText et;

    /**
     * The type codes map to these update keys: NICKNAME to its own endpoint, PROFESSION to
     * "Major", CONNECT_PEOPLE to "LinkMan" and CONNECT_PHONE to "LinkManPhone".
     */
    public static final int NICKNAME = 1;
    public static final int PROFESSION = 2;
    public static final int CONNECT_PEOPLE = 3;
    public static final int CONNECT_PHONE = 4;

    /**
     * Replaced in initialize by the app's user ID before any request can be sent.
     */
    Integer userID =  191;
    int type;
    String data = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_common;
    }

    @Override
    protected void initialize() {
        userID =  MyAPP.getInstance().getUserId_2();
        // With no "type" extra the screen edits the nickname. A value outside 1 to 4 matches no
        // case below, so no title or hint is set and confirm sends nothing.
        type = getIntent().getIntExtra("type", NICKNAME);
        // Without the extra, data stays "" and the field starts empty.
        if (getIntent().hasExtra("data")) {
            data = getIntent().getStringExtra("data");
        }
        et.setText(data);
        // Puts the cursor after the preloaded text.
        et.setSelection(et.getText().toString().length());

        switch (type) {
            case PROFESSION:
                setToolbarTitle("专业", true);
                et.setHint("请输入专业");
                break;
            case NICKNAME:
                setToolbarTitle("昵称", true);
                et.setHint("请输入昵称");
                break;
            case CONNECT_PEOPLE:
                setToolbarTitle("联系人", true);
                et.setHint("请输入联系人");
                break;
            case CONNECT_PHONE:
                setToolbarTitle("联系方式", true);
                et.setHint("请输入联系方式");
                break;
        }
    }

    @OnClick(R.id.imgDel)
    void clickDel() {
        et.setText("");
    }

    @OnClick(R.id.btnConfirm)
    void clickConfirm() {
        String text = et.getText().toString();
        // Each case repeats the empty check with a type-specific tip before it sends.
        switch (type) {
            case NICKNAME:
                if (StringUtil.isEmpty(text)) {
                    showTips("请输入昵称");
                    return;
                }
                updateUserNickName(userID, text);
                break;
            case PROFESSION:
                if (StringUtil.isEmpty(text)) {
                    showTips("请输入专业");
                    return;
                }
                commit(userID, "Major", text);
                break;
            case CONNECT_PEOPLE:
                if (StringUtil.isEmpty(text)) {
                    showTips("请输入联系人");
                    return;
                }
                commit(userID, "LinkMan", text);
                break;
            case CONNECT_PHONE:
                if (StringUtil.isEmpty(text)) {
                    showTips("请输入联系方式");
                    return;
                }
                commit(userID, "LinkManPhone", text);
                break;
        }

    }

    /**
     * Sends only the user ID and the one key being changed. On failure nothing happens and the
     * screen stays open.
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
            public void onFailure(String msg) {
            }
        });
    }

    //修改昵称
    private void updateUserNickName(Integer userID, String name) {
        // Unlike commit, this uses a separate endpoint and shows a success tip before posting
        // UpdateInfoEvent and closing.
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", userID);
        param.put("NickName", name);

        executeBody(true, "UpdateUserNickName", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                showTips("修改成功");
                EventBus.getDefault().post(new UpdateInfoEvent());
                finish();
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call to bracket this screen's visible time in Umeng analytics.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
