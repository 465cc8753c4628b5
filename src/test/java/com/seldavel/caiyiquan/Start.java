package com.seldavel.caiyiquan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.seldavel.caiyiquan.activity.LauncherActivity;
import com.seldavel.caiyiquan.activity.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its host would: the stand-in server, the splash, then each screen the app asks
 * for, printing what each shows. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // The server is started before the splash, so requests made at startup are answered.
        AppTestSupport.server();
        // the device's position, as the location stand-in reads it
        System.setProperty("standin.location", "lat=23.02;lng=113.75;province=广东省;city=东莞市;district=南城区");
        Activity screen = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        show(screen);
        // Three seconds of main-looper time carries the splash through to the screen it starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next;
        // Follows each screen the previous one starts, and stops at the first screen that starts
        // nothing.
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Idle, then a real sleep so background replies can arrive, then idle again to deliver
            // them on the main thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            show(screen);
            android.support.v4.view.ViewPager banners = screen.findViewById(R.id.viewpager);
            if (banners != null && banners.getAdapter() != null) {
                System.out.println("  banner pages: " + banners.getAdapter().getCount());
            }
            if (screen instanceof LoginActivity && next.getComponent() != null) {
                // a first start lands on the login screen: browse as a guest, as a person would
                screen.findViewById(R.id.btnBrowerLogin).performClick();
            }
        }
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : AppTestSupport.texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
