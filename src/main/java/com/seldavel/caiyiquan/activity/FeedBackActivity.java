/*
 * Collects feedback text and sends it to the server. clickConfirm reads etMsg and shows a tip when
 * the text is empty. Otherwise it sends AddSysFeedback with the user id and the text, and on
 * success shows a thank-you tip and closes.
 */
package com.seldavel.caiyiquan.activity;

import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class FeedBackActivity extends BaseNoPresenterActivity {
    @Bind(R.id.etMsg)
    EditText etMsg;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("意见反馈", true);
    }

    @OnClick(R.id.btnConfirm)
    void clickConfirm() {
        String msg = etMsg.getText().toString();
        // Empty text stops here with a tip, and no request is made.
        if (StringUtil.isEmpty(msg)) {
            showTips("请输入您的意见!");
        } else {
            HashMap<String, Object> param = new HashMap<>();
            // The user id comes from MyAPP's getUserId_2, the same source the tag screens use in
            // commit.
            param.put("UserID", MyAPP.getInstance().getUserId_2());
            param.put("BackContent", msg);
            executeBody(true, "AddSysFeedback", param, new OnResultListener<Result>() {
                @Override
                public void onSuccess(Result object) {
                    showTips("提交成功,感谢您宝贵的意见");
                    finish();
                }

                @Override
                public void onFailure(String message) {

                }
            });
        }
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
