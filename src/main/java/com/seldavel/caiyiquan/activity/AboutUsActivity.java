/*
 * Shows an about-us text screen. initialize sets the toolbar title and then calls load, which
 * posts a GetAboutUs request with an empty parameter map. On success, the string form of the
 * result's content is shown in tvMsg. onResume and onPause report the screen's session to
 * MobclickAgent.
 */
package com.seldavel.caiyiquan.activity;

import android.widget.TextView;

import butterknife.Bind;

import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class AboutUsActivity extends BaseNoPresenterActivity {

    @Bind(R.id.tvMsg)
    TextView tvMsg;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("关于我们",true);
        load();
    }

    private void load() {
        HashMap<String,Object> param=new HashMap<String, Object>();
        // The request sends no parameters. A failure is ignored, so tvMsg keeps whatever text the
        // layout gave it.
        executeBody(true,"GetAboutUs", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                String msg=object.getContent().toString();
                tvMsg.setText(msg);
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
