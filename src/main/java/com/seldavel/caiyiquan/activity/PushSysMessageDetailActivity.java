/*
 * Shows one system message passed as a SysMessage under the "data" extra, with its title as plain
 * text and its body parsed as HTML so the message's tags render as formatting. The extra is
 * required, because initialize reads it without a null check.
 */
package com.seldavel.caiyiquan.activity;

import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.model.SysMessage;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.umeng.analytics.MobclickAgent;

public class PushSysMessageDetailActivity extends BaseNoPresenterActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tvContent)
    TextView tvContent;

    SysMessage message;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_push_sys_message_detail;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("消息详情",true);
        message = (SysMessage) getIntent().getSerializableExtra("data");
        title.setText(message.getTitle());
        tvContent.setText(Html.fromHtml(message.getMessage()));
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
