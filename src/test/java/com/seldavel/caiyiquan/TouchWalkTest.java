/*
 * Walks the app by touch from the launcher through login and each main tab, checking every control
 * with a click listener along the way. Each screen is built from the intent its predecessor
 * started, taps go through Activity.dispatchTouchEvent, and the main looper is idled so posted
 * work runs. checkControls walks the decor view tree depth first. check asserts each control's
 * size and placement, and handler repeats the hit test to confirm that a tap at the control's
 * centre reaches that same control.
 */
package com.seldavel.caiyiquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.seldavel.caiyiquan.activity.LauncherActivity;
import com.seldavel.caiyiquan.activity.LoginActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The way in from the start on a phone of 360 by 740 dp, by touch: every control each screen shows
 * has a size, lies on the screen (or in a scrolling list) and is the view a touch at its centre
 * reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class TouchWalkTest {

    /**
     * Runs both before and after each test, so every run starts and ends on what
     * AppTestSupport.freshStart resets.
     */
    @Before
    @After
    public void freshStart() throws ReflectiveOperationException {
        AppTestSupport.freshStart();
    }

    @Test
    public void fromTheStartEveryShownControlHasARoomOnTheScreenAndTakesATouch() {
        AppTestSupport.server();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Three seconds of looper time let the launcher's delayed tasks run before its started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Building each activity from the intent the previous one started makes the chain follow
        // the app's own navigation.
        MainActivity first = Robolectric.buildActivity(MainActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(first).getNextStartedActivity()).setup().get();
        checkControls(login);

        touch(login, login.findViewById(R.id.btnBrowerLogin));
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        // For each tab: tap it, wait until it reports selected, then check what that tab shows.
        for (int tab : new int[]{R.id.tabHome, R.id.tabActivity, R.id.tabMessage, R.id.tabMine}) {
            touch(main, main.findViewById(tab));
            AppTestSupport.waitFor(() -> main.findViewById(tab).isSelected());
            checkControls(main);
        }
        touch(main, main.findViewById(R.id.imgPublish));
        assertEquals("com.seldavel.caiyiquan.activity.NoLoginTipsActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A tap at the centre of the view, as the screen hands it to the window. */
    private static void touch(Activity screen, View view) {
        int[] centre = centre(view);
        float x = centre[0];
        float y = centre[1];
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart make a tap, not a long press.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A View posts its click on ACTION_UP, so idling is what runs the listener.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A view at (20, 100) in the window that is 80 by 40 px gives (60, 120); odd sizes round
        // down.
        return new int[]{at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    private static void checkControls(Activity screen) {
        // Idle first so pending layout has finished before sizes are read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        check(root, root, false);
    }

    private static void check(View root, View view, boolean scrolled) {
        // A hidden view hides its whole subtree, so the children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.hasOnClickListeners()) {
            // Messages use the resource entry name when the view has an id, otherwise its
            // toString.
            String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
            assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
            Rect shown = new Rect();
            int[] centre = centre(view);
            int x = centre[0];
            int y = centre[1];
            // The centre must lie in the visible part, so a clipped control whose centre is hidden
            // counts as off screen.
            boolean onScreen = view.getGlobalVisibleRect(shown) && shown.contains(x, y);
            // Being inside a scrolling ancestor excuses only the off-screen case; the touch check
            // still needs the centre visible.
            assertTrue(name + " is off the screen", onScreen || scrolled);
            if (onScreen) {
                assertEquals(name + " is not reached by a touch", view, handler(root, x, y));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Once any ancestor, or this view, can scroll either way, all descendants count as
                // scrolled.
                check(root, group.getChildAt(i), scrolled || view.canScrollVertically(1) || view.canScrollVertically(-1)
                        || view.canScrollHorizontally(1) || view.canScrollHorizontally(-1));
            }
        }
    }

    /** The view that takes a touch at (x, y) in the window: the topmost child first, as a ViewGroup dispatches it. */
    private static View handler(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Later children draw on top, so they are tried first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int[] at = new int[2];
                child.getLocationInWindow(at);
                // Edges are half-open: a child at x 0 and 100 px wide takes x 0 to 99.
                if (child.getVisibility() == View.VISIBLE && x >= at[0] && y >= at[1]
                        && x < at[0] + child.getWidth() && y < at[1] + child.getHeight()) {
                    View taker = handler(child, x, y);
                    // Null means nothing clickable under the point in that child, so siblings
                    // beneath are tried, then this view.
                    if (taker != null) {
                        return taker;
                    }
                }
            }
        }
        // Returns null when neither the view nor anything under the point is clickable.
        return view.isClickable() ? view : null;
    }
}
