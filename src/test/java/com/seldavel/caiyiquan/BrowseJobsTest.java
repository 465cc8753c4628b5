package com.seldavel.caiyiquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.HttpUtil;
import com.jallevel.baselib.utils.StringUtil;
import com.seldavel.caiyiquan.activity.UserListActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

    @Test
    public void musiciansListFiltersByGender() {
        MainActivity main = AppTestSupport.signUpAndLogIn("13400000001", "pass01");
        makeUser("13400000011", "UserNickName", "歌手甲", "ArtCategory", "2", "Gender", "男");
        makeUser("13400000012", "UserNickName", "歌手乙", "ArtCategory", "2", "Gender", "女");
        makeUser("13400000013", "UserNickName", "画家丙", "ArtCategory", "1", "Gender", "女");

        AppTestSupport.waitFor(() -> main.findViewById(R.id.musicLayout) != null);
        main.findViewById(R.id.musicLayout).performClick();
        Intent toList = shadowOf(main).getNextStartedActivity();
        assertEquals(UserListActivity.class.getName(), toList.getComponent().getClassName());
        ActivityController<UserListActivity> c = Robolectric.buildActivity(UserListActivity.class, toList).setup();
        UserListActivity list = c.get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(rv).contains("歌手甲"));
        List<String> shown = AppTestSupport.texts(rv);
        assertTrue(shown.toString(), shown.contains("歌手乙"));
        assertTrue(shown.toString(), !shown.contains("画家丙"));

        // filter panel: women only
        click(list, R.id.tvSaiXuan);
        AppTestSupport.waitFor(() -> list.findViewById(R.id.tvSexGirl) != null);
        click(list, R.id.tvSexGirl);
        click(list, R.id.btnConfirm);
        AppTestSupport.waitFor(() -> !AppTestSupport.texts(rv).contains("歌手甲"));
        shown = AppTestSupport.texts(rv);
        assertTrue(shown.toString(), shown.contains("歌手乙"));
        assertTrue(shown.toString(), shown.contains("画家丙"));
        c.pause().stop().destroy();
    }

    /** A tap, then the main looper turned (ButterKnife takes one tap per frame). */
    private static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A user registered and filled in through the app's network path; returns its id. */
    private static String makeUser(String phone, String... fields) {
        String[] answer = new String[1];
        Result[] result = new Result[1];
        OnResultListener<Result> done = new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result r) {
                result[0] = r;
                answer[0] = "ok";
            }

            @Override
            public void onFailure(String message) {
                answer[0] = message;
            }
        };
        Map<String, Object> p = new HashMap<>();
        p.put("Phone", phone);
        p.put("Type", "register");
        call("GetCheckCode", p, done, answer);
        p.put("Pwd", StringUtil.encodeByMD5("pw"));
        p.put("InvitationCode", AppTestSupport.server().lastCode(phone));
        call("RegisterUser", p, done, answer);
        String id = result[0].getData(com.seldavel.caiyiquan.model.LoginData.class).getUserID() + "";
        Map<String, Object> info = new HashMap<>();
        info.put("UserID", id);
        for (int i = 0; i < fields.length; i += 2) info.put(fields[i], fields[i + 1]);
        call("UpdateUInfo", info, done, answer);
        return id;
    }

    private static void call(String fn, Map<String, Object> p, OnResultListener<Result> done, String[] answer) {
        answer[0] = null;
        HttpUtil.executeBody(fn, p, done);
        AppTestSupport.waitFor(() -> answer[0] != null);
        assertEquals(fn, "ok", answer[0]);
    }
}
