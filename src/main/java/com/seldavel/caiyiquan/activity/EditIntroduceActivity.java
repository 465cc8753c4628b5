/*
 * Lets the user edit a personal introduction and saves it to the server. The text box can be
 * filled in beforehand from an HTML "data" extra. clickConfirm turns newlines into HTML breaks,
 * refuses empty text, and passes the result to commit. commit sends it under the Remark key
 * through UpdateUInfo. On success it posts an UpdateInfoEvent and closes the screen.
 */
package com.seldavel.caiyiquan.activity;

import android.text.Html;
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
 * Des  编辑个人介绍
 */

public class EditIntroduceActivity extends BaseNoPresenterActivity {

    @Bind(R.id.etMsg)
    EditText etMsg;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_introduce;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("个人介绍", true);
        if (getIntent().hasExtra("data")) {
            String data = getIntent().getStringExtra("data");
            // fromHtml turns the "<br/>" breaks saved by clickConfirm back into line breaks. A
            // null extra becomes empty text.
            etMsg.setText(Html.fromHtml(data == null ? "" : data));
            // Puts the cursor after the last character of the loaded text.
            etMsg.setSelection(etMsg.getText().toString().length());
        }
        // Only the presence of "flag" is checked, and it changes only the title and hint.
        if (getIntent().hasExtra("flag")) {
            setToolbarTitle("简介", true);
            etMsg.setHint("请输入您的简介");
        }
    }

    @OnClick(R.id.btnConfirm)
    void clickConfirm() {
        String msg = etMsg.getText().toString();
        //换行转为 HTML 换行后保存
        msg = msg.replace("\n", "<br/>");
        if (StringUtil.isEmpty(msg)) {
            showTips("请输入您的介绍");
            return;
        }
        commit(MyAPP.getInstance().getUserId_2(), "Remark", msg);

    }

    /**
     * Builds a two-entry body of UserID plus one field. For example, key "Remark" with value
     * "a<br/>b" gives {UserID: id, Remark: "a<br/>b"}.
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
        // Paired with onPause below, so analytics records each visible period of this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
