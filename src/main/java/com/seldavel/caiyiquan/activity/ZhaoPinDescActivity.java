/*
 * Lets the user write a function or position description, prefilled with the last saved text, then
 * saves and broadcasts it. The int extra "type" picks one of two modes, each with its own title,
 * hint and preference key. Confirming non-empty text stores it under that key, posts a
 * ZhaoPinDescEvent carrying it and closes the screen.
 */
package com.seldavel.caiyiquan.activity;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.event.ZhaoPinDescEvent;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.utils.SPUtils;
import com.jallevel.baselib.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/*
 * 职位描述/职能描述
 */

public class ZhaoPinDescActivity extends BaseNoPresenterActivity {

    /**
     * Mode values for the "type" extra. Any value other than TYPE_ZHI_NENG falls into the 职位
     * branch.
     */
    public static int TYPE_ZHI_NENG = 1;
    public static int TYPE_ZHI_WEI = 2;
    int type = TYPE_ZHI_NENG;

    @Bind(R.id.tvTagName)
    TextView tvTagName;
    @Bind(R.id.etDesc)
    TextView etDesc;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_zhao_pin_desc;
    }

    @Override
    protected void initialize() {
        // A missing extra defaults to the function-description mode.
        type = getIntent().getIntExtra("type", TYPE_ZHI_NENG);

        if (type == TYPE_ZHI_NENG) {
            setToolbarTitle("职能描述", true);
            
            tvTagName.setText("职能描述");
            etDesc.setHint("请输入您自己的职能描述");

            // Shows the text last confirmed in this mode, or nothing the first time.
            String old_msg = SPUtils.getPrefString(mContext, "zhinengdesc", "");
            etDesc.setText(old_msg);

        } else {
            setToolbarTitle("职位描述", true);
           
            tvTagName.setText("职位描述");
            etDesc.setHint("请输入您要招聘的职位的详细描述");
            String old_msg = SPUtils.getPrefString(mContext, "zhiweidesc", "");
            etDesc.setText(old_msg);
        }
    }


    /**
     * Empty input only shows the mode's hint as a tip and keeps the screen open. Otherwise the
     * text is saved before the post so the next visit shows it, and the event goes out before
     * finish().
     */
    @OnClick(R.id.tvConfirm)
    void clickConfirm() {
        String str_desc = etDesc.getText().toString();
        if (StringUtil.isEmpty(str_desc)) {
            if (type == TYPE_ZHI_NENG) {
                showTips("请输入您自己的职能描述");
            } else {
                showTips("请输入您要招聘的职位的详细描述");
            }
        } else {
            if (type == TYPE_ZHI_NENG) {
                SPUtils.setPrefString(mContext, "zhinengdesc", str_desc);
            } else {
                SPUtils.setPrefString(mContext, "zhiweidesc", str_desc);
            }
            ZhaoPinDescEvent zhaoPinDescEvent = new ZhaoPinDescEvent();
            zhaoPinDescEvent.setMsg(str_desc);
            EventBus.getDefault().post(zhaoPinDescEvent);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟页面统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟页面统计
        MobclickAgent.onPause(this);

    }
}
