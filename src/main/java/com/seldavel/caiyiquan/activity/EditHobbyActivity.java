/*
 * Edits the user's hobbies as free text. initialize preloads any "data" extra. Confirm rejects
 * empty input, then sends the text as "Expertise" with "UpdateUInfo". On success it posts
 * UpdateInfoEvent and finishes.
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
 * 修改兴趣爱好
 */
public class EditHobbyActivity extends BaseNoPresenterActivity {

    @Bind(R.id.etMsg)
    EditText etMsg;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_hobby;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("兴趣爱好", true);

        // Without the extra the field keeps the text set in the layout, and the cursor is left
        // where it is.
        if (getIntent().hasExtra("data")) {
            String data = getIntent().getStringExtra("data");
            etMsg.setText(data);
            etMsg.setSelection(etMsg.getText().toString().length());
        }
    }

    @OnClick(R.id.btnConfirm)
    void clickConfirm() {
        String msg = etMsg.getText().toString();
        if (StringUtil.isEmpty(msg)) {
            showTips("请输入您的兴趣爱好");
            return;
        }
        // The hobby text is stored under the "Expertise" key.
        commit(MyAPP.getInstance().getUserId_2(), "Expertise", msg);
    }

    /**
     * Sends the user ID and the single changed key. On failure nothing happens and the screen
     * stays open.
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

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call for Umeng session timing.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
