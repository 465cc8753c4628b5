/*
 * Search entry screen. Pressing the keyboard's search action with a non-empty keyword opens
 * SearchAllResultActivity with the keyword in the "key" extra. Each category row opens its own
 * search screen with no arguments, and the cancel text finishes the activity. onResume and onPause
 * report the screen to MobclickAgent.
 */
package com.seldavel.caiyiquan.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

public class SearchActivity extends BaseNoPresenterActivity {

    @Bind(R.id.etToolbarSearch)
    EditText etToolbarSearch;
    @Bind(R.id.tvCancel)
    TextView tvCancel;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initialize() {
        // The listener is attached in initialize, which needs etToolbarSearch to be bound already.
        etToolbarSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Returning true consumes it even when the
                // keyword is empty, while other actions return false and get the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String Key = etToolbarSearch.getText().toString();
                    // An empty keyword gets a prompt and no navigation.
                    if (StringUtil.isEmpty(Key)) {
                        showTips("请输入搜索关键字");
                    } else {
                        //收起键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the soft keyboard before leaving. toggleSoftInput flips the
                        // current state, and the keyboard is up here because the action came from
                        // it.
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                        // The text is passed exactly as typed, without trimming, under "key".
                        Intent intent = new Intent(mContext, SearchAllResultActivity.class);
                        intent.putExtra("key", Key);
                        startActivity(intent);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.userLayout)
    void clickUser(){
        // The category screens get no extras, so a typed keyword is not carried over.
        Intent intent = new Intent(mContext, SearchUserActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.organizationLayout)
    void clickOrganization(){
        Intent intent = new Intent(mContext, SearchOrganizationActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.newsLayout)
    void clickNews(){
        Intent intent = new Intent(mContext, SearchNewsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.activityLayout)
    void clickActivity(){
        Intent intent = new Intent(mContext, SearchActivityActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.workLayout)
    void clickWord(){
        Intent intent = new Intent(mContext, SearchWorkActivity.class);
        startActivity(intent);
    }

    /**
     * finish returns to the previous screen and passes nothing back.
     */
    @OnClick(R.id.tvCancel)
    void clickCancel(){
        finish();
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
