package com.seldavel.caiyiquan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.HttpUploadUtil;
import com.jallevel.baselib.net.NetConfig;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.HttpUtil;
import com.jallevel.baselib.utils.StringUtil;
import com.seldavel.caiyiquan.activity.LoginActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import standin.server.StandInServer;

/**
 * What the host does for the app under Robolectric: one stand-in server for the whole run, the app's
 * addresses pointed at it, and the main looper turned until an answer has come back.
 */
public final class AppTestSupport {

    /**
     * Created once and kept for the whole run, so users, jobs and groups made by one test are
     * still there for later tests, including tests in other classes.
     */
    private static StandInServer server;

    private AppTestSupport() {
    }

    /**
     * Synchronized so that only one server is ever started. The NetConfig addresses are set again
     * on every call, not only after the first start.
     */
    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.start();
            } catch (java.io.IOException e) {
                // Wrapped so callers need not declare IOException. The field stays null, so the
                // next call tries to start the server again.
                throw new IllegalStateException(e);
            }
        }
        String base = server.baseUrl();
        // Expects baseUrl to end with a slash. For a base "X/", BASE_URL is "X/api/P.ashx/" and
        // PIC_URL is "X". An empty base would make substring throw.
        NetConfig.BASE_URL = base + "api/P.ashx/";
        NetConfig.UPLOAD_FILE = base;
        NetConfig.PIC_URL = base.substring(0, base.length() - 1);
        NetConfig.H5_URL = NetConfig.PIC_URL;
        return server;
    }

    /**
     * Registers a user through the app's network path (the SMS code taken from the stand-in
     * server), then logs in on LoginActivity as a person would; returns the started MainActivity.
     */
    public static MainActivity signUpAndLogIn(String phone, String pwd) {
        StandInServer server = server();
        Map<String, Object> param = new HashMap<>();
        param.put("Phone", phone);
        param.put("Type", "register");
        // GetCheckCode must come first so the server holds a code for this phone, which lastCode
        // then reads. The same map is reused, so RegisterUser also carries Phone and Type.
        call("GetCheckCode", param);
        // Hashed the way the app sends it, so the login below with the plain password matches.
        param.put("Pwd", StringUtil.encodeByMD5(pwd));
        param.put("InvitationCode", server.lastCode(phone));
        call("RegisterUser", param);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.etPwd)).setText(pwd);
        login.findViewById(R.id.btnConfirm).performClick();
        Intent[] next = new Intent[1];
        // Login answers asynchronously. The array holds the intent because a lambda cannot assign
        // a local. Whatever activity is started next is built as MainActivity.
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    /**
     * Before and after each test: screens built by earlier tests stay subscribed to the static
     * EventBus, so each test gets a fresh one; ButterKnife takes the next tap only after a turn of
     * the main looper, so the looper is run before a test's environment is dropped.
     */
    public static void freshStart() throws ReflectiveOperationException {
        shadowOf(Looper.getMainLooper()).idle();
        // Clears EventBus's private static default instance so the next getDefault() makes a new
        // one. If the library renames the field, this throws and fails every test.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** A server function called through the app's network path, as another user's phone would; a failed call fails the test. */
    public static Result call(String functionName, Object... keysAndValues) {
        Map<String, Object> param = new HashMap<>();
        // Takes alternating key/value pairs. An odd count throws ArrayIndexOutOfBoundsException, a
        // non-String key throws ClassCastException, and a repeated key keeps its last value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            param.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return call(functionName, param);
    }

    public static Result call(String functionName, Map<String, ?> param) {
        Object[] answer = new Object[1];
        HttpUtil.executeBody(functionName, param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                answer[0] = result;
            }

            @Override
            public void onFailure(String message) {
                // String.valueOf turns a null message into "null", so the wait below still ends on
                // failure.
                answer[0] = String.valueOf(message);
            }
        });
        waitFor(() -> answer[0] != null);
        // Only a Result counts as success. Any String is a failure message and fails the test,
        // naming the function.
        if (!(answer[0] instanceof Result)) {
            throw new AssertionError(functionName + ": " + answer[0]);
        }
        return (Result) answer[0];
    }

    /** Uploads a file as the logged-in user through the app's upload path; returns its id. */
    public static String upload(File file) {
        String[] id = new String[1];
        HttpUploadUtil.executeUpload(Api.uploadImg(), "" + MyAPP.getInstance().getUserId_2(), "Blog", file,
                new OnResultListener<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        id[0] = ((com.alibaba.fastjson.JSONObject) result.getContent()).getString("Id");
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failure comes back as this text instead of an id, so callers must
                        // check it. If the content has no "Id", getString gives null and the wait
                        // times out.
                        id[0] = "failed: " + message;
                    }
                }, progress -> { });
        waitFor(() -> id[0] != null);
        return id[0];
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is only checked after the condition, so a condition met on the last pass
        // still returns. The sleep gives work off the main thread time to answer.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An INVISIBLE or GONE view hides its whole subtree. EditTexts and Buttons are TextViews
        // too, and their non-empty texts are collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
