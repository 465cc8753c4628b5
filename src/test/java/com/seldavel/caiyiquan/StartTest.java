/*
 * Checks a first start of the app: the splash hands over to MainActivity and finishes, and with
 * nobody logged in the main screen sends the user to LoginActivity. Browsing as a guest then opens
 * the tabs and loads two banner pages from the server. Each screen is built from the intent the
 * previous one started, so the test follows the app's own navigation.
 */
package com.seldavel.caiyiquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.seldavel.caiyiquan.activity.LauncherActivity;
import com.seldavel.caiyiquan.activity.LoginActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    @After
    public void freshStart() throws ReflectiveOperationException {
        AppTestSupport.freshStart();
    }

    @Test
    public void splashLeadsToTheTabsAndTheHomeShowsTheServersBanners() {
        AppTestSupport.server();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The splash moves on only after a delay, so three seconds of looper time are run to let
        // its delayed start fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent toMain = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        // nobody has logged in yet: the main screen sends the user to log in
        MainActivity first = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Intent toLogin = shadowOf(first).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // Taps the guest-browse button, which starts MainActivity without a login.
        login.findViewById(R.id.btnBrowerLogin).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        assertTrue(AppTestSupport.texts(main.findViewById(R.id.tabHome).getRootView())
                .containsAll(java.util.Arrays.asList("首页", "活动", "消息", "我的")));
        ViewPager banners = main.findViewById(R.id.viewpager);
        // The banner adapter is set only once the server's banner list arrives, so its page count
        // is read after the wait.
        AppTestSupport.waitFor(() -> banners.getAdapter() != null);
        assertEquals(2, banners.getAdapter().getCount());
    }
}
