package com.seldavel.caiyiquan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallevel.baselib.net.NetConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * What the host does for the app under Robolectric: one stand-in server for the whole run, the app's
 * addresses pointed at it, and the main looper turned until an answer has come back.
 */
public final class AppTestSupport {

    private static StandInServer server;

    private AppTestSupport() {
    }

    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        String base = server.baseUrl();
        NetConfig.BASE_URL = base + "api/P.ashx/";
        NetConfig.UPLOAD_FILE = base;
        NetConfig.PIC_URL = base.substring(0, base.length() - 1);
        NetConfig.H5_URL = NetConfig.PIC_URL;
        return server;
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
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
