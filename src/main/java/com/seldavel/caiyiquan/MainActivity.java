/*
 * Hosts the four bottom tabs as fragments that all sit in one container and are toggled with show
 * and hide, plus a publish button whose video recording ends in PublicTextPicActivity. initialize
 * sends users with no login data to LoginActivity and stops; otherwise it wires the tab clicks,
 * builds the fragments and registers with EventBus. The tabs and fragments arrays share indexes,
 * so selectTab depends on both having the same order and length. Events switch to the activity
 * tab, rebuild every fragment, refresh the activity web page, or reload the user's data from the
 * server.
 */
package com.seldavel.caiyiquan;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.config.Constanst;
import com.seldavel.caiyiquan.activity.LoginActivity;
import com.seldavel.caiyiquan.activity.NoLoginTipsActivity;
import com.seldavel.caiyiquan.activity.PublicTextPicActivity;
import com.seldavel.caiyiquan.activity.fragment.FriendNewsParentFragment;
import com.seldavel.caiyiquan.activity.fragment.HomeParentFragment;
import com.seldavel.caiyiquan.activity.fragment.HomeTopFragment;
import com.seldavel.caiyiquan.activity.fragment.MessageFragment;
import com.seldavel.caiyiquan.activity.fragment.MineFragment;
import com.seldavel.caiyiquan.activity.fragment.MyWebFragment;
import com.seldavel.caiyiquan.dialog.PublishDialog;
import com.seldavel.caiyiquan.event.RefreshWebview;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.FastJsonUtils;
import com.jallevel.baselib.utils.SPUtils;
import com.seldavel.caiyiquan.event.AuthSuccessEvent;
import com.seldavel.caiyiquan.event.RefreshUserInfoEvent;
import com.seldavel.caiyiquan.event.ResetFragmentEvent;
import com.seldavel.caiyiquan.event.SelectActivityTabEvent;
import com.seldavel.caiyiquan.event.UpdateMineCountEvent;
import com.seldavel.caiyiquan.model.LoginData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主界面：底部导航切换 首页、活动、消息、我的，中间为发布按钮
 */
public class MainActivity extends BaseNoPresenterActivity {

    /**
     * Positions in both the tabs and fragments arrays; they must match the order used in
     * initFragments.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_ACTIVITY = 1;
    /**
     * Request code checked in onActivityResult to recognise the camera's result.
     */
    private static final int REQUEST_RECORD_VIDEO = 1;

    View[] tabs;
    Fragment[] fragments;
    HomeParentFragment homeParentFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initialize() {
        // 未登录也未选择浏览模式时先去登录
        if (MyAPP.getInstance().getLoginData() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        getSupportActionBar().hide();
        tabs = new View[]{findViewById(R.id.tabHome), findViewById(R.id.tabActivity),
                findViewById(R.id.tabMessage), findViewById(R.id.tabMine)};
        for (int i = 0; i < tabs.length; i++) {
            // A final copy is needed for the anonymous listener; each tab then selects its own
            // index.
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectTab(index);
                }
            });
        }
        findViewById(R.id.imgPublish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user id of 0 gets the not-logged-in tips screen instead of the publish
                // options.
                if (MyAPP.getInstance().getUserId_2() == 0) {
                    startActivity(new Intent(mContext, NoLoginTipsActivity.class));
                } else {
                    PublishDialog publishDialog = new PublishDialog(mContext);
                    // 拍摄：调用系统相机录像，录好后在 onActivityResult 里去发布
                    publishDialog.setOnRecordVideoListener(new PublishDialog.OnRecordVideoListener() {
                        @Override
                        public void recode(View view) {
                            startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_RECORD_VIDEO);
                        }
                    });
                }
            }
        });
        // Fragments exist before EventBus registration, so no event handler can see a null
        // fragments array.
        initFragments();
        EventBus.getDefault().register(this);
    }

    /**
     * 移除已有的页面（含首页放在本界面里的两个子页面），按当前登录用户重新建立各页，显示首页
     */
    private void initFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Clears fragments left from an earlier initFragments or restored after recreation, so a
        // rebuild never stacks a second set in mainContainer.
        for (Fragment fragment : fragmentManager.getFragments()) {
            transaction.remove(fragment);
        }

        homeParentFragment = new HomeParentFragment();
        MyWebFragment myWebFragment = new MyWebFragment();
        Bundle bundle = new Bundle();
        // The activity page URL is built from the current user id, which is why a user change
        // needs a full rebuild.
        bundle.putString(Constanst.URL, Url.getActivity(MyAPP.getInstance().getUserId_2() + "", ""));
        myWebFragment.setArguments(bundle);
        // Order must match tabs and the TAB_ constants: home, activity, message, mine.
        fragments = new Fragment[]{homeParentFragment, myWebFragment, new MessageFragment(), new MineFragment()};
        for (Fragment fragment : fragments) {
            transaction.add(R.id.mainContainer, fragment);
        }
        // Allowing state loss lets this run from event callbacks that may arrive after
        // onSaveInstanceState.
        transaction.commitAllowingStateLoss();
        // Its show/hide transaction is committed after the add, so every fragment is in place when
        // it is hidden.
        selectTab(TAB_HOME);
    }

    private void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Uses fragments.length to index tabs too; both hold four entries. For index 2, only
            // the message tab is selected and shown, the other three hidden.
            tabs[i].setSelected(i == index);
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    // 录像返回：把视频存成本地文件，交给发布页（类型 3，带 path）；取消录像则不发布
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_RECORD_VIDEO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // A millisecond timestamp in the name keeps each recording in its own file in the app
        // cache.
        File file = new File(getCacheDir(), "v" + System.currentTimeMillis() + ".mp4");
        try {
            // The camera returns a content URI; its bytes are copied in 8 KB chunks until read
            // returns -1.
            InputStream in = getContentResolver().openInputStream(data.getData());
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            in.close();
            out.close();
        } catch (IOException e) {
            // On any read or write error, nothing is published.
            showTips("获取视频文件失败,请重新拍摄");
            return;
        }
        Intent intent = new Intent(mContext, PublicTextPicActivity.class);
        intent.putExtra("type", "3");
        intent.putExtra("path", file.getAbsolutePath());
        startActivity(intent);
    }

    public HomeTopFragment getHomeTopFragment() {
        // homeParentFragment is set only by initFragments, so this must not be called before
        // initialize has built the fragments.
        return homeParentFragment.getHomeTopFragment();
    }

    public FriendNewsParentFragment getFriendNewsFragment() {
        return homeParentFragment.getFriendNewsParentFragment();
    }

    // 首页“更多活动”切换到活动页
    @Subscribe
    public void onSelectActivityTab(SelectActivityTabEvent event) {
        selectTab(TAB_ACTIVITY);
    }

    // 登录成功后按新用户重建各页
    @Subscribe
    public void onResetFragment(ResetFragmentEvent event) {
        initFragments();
    }

    // 活动评论发表后刷新活动页
    @Subscribe
    public void onRefreshWebview(RefreshWebview event) {
        ((MyWebFragment) fragments[TAB_ACTIVITY]).refresh();
    }

    // 资料、关注有变：重新取当前用户的资料存下，再让“我的”页刷新
    @Subscribe
    public void onRefreshUserInfo(RefreshUserInfoEvent event) {
        refreshLoginData();
    }

    // 认证已提交：认证类型变了
    @Subscribe
    public void onAuthSuccess(AuthSuccessEvent event) {
        refreshLoginData();
    }

    private void refreshLoginData() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", MyAPP.getInstance().getUserId_2());
        executeBody(false, "GetUserInfoMore", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                // The order matters: the new data is stored in the app, then persisted as JSON
                // under login_data, and only then is UpdateMineCountEvent posted so listeners read
                // the fresh values.
                LoginData loginData = result.getData(LoginData.class);
                MyAPP.getInstance().setLoginData(loginData);
                SPUtils.setPrefString(mContext, "login_data", FastJsonUtils.toJson(loginData));
                EventBus.getDefault().post(new UpdateMineCountEvent());
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters so EventBus stops delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
