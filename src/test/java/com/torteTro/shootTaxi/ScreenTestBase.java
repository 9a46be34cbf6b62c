/*
 * Base for Robolectric screen tests that run against a local server, started before each test and
 * stopped after it. Setup also resets static state in two libraries by reflection and silences the
 * Facebook SDK, because static fields outlive a single test in the same JVM. The helpers drive
 * screens synchronously: idleUntil polls a condition while pumping the main looper. The other
 * helpers build on it to create activities, enter text, click, and read snackbars, list rows and
 * started intents.
 */
package com.torteTro.shootTaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.torteTro.shootTaxi.ui.activity.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Screens under Robolectric against the server stand-in on the base_url port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(StubServer.PORT);
        // Library state shared by every test, which a test can leave waiting for a frame or a
        // timeout that never comes: ButterKnife drops clicks until the next frame re-enables
        // them, and the snackbar manager shows no snackbar while an earlier one is current.
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        setStatic("com.google.android.material.snackbar.SnackbarManager", "snackbarManager", null);
        FacebookSdk.setExecutor(task -> { }); // Facebook's servers can't be reached: its requests never answer
    }

    /**
     * Reflection writes a private static field. It throws if the class or field no longer exists,
     * so a library change fails setup instead of passing silently.
     */
    private static void setStatic(String className, String field, Object value) throws Exception {
        Field shared = Class.forName(className).getDeclaredField(field);
        shared.setAccessible(true);
        shared.set(null, value);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until done holds, while replies come in from the server. */
    protected static void idleUntil(BooleanSupplier done) {
        // A ten-second budget. fail throws AssertionError, which ends the test instead of looping
        // forever when the condition never holds.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            // Each pass runs tasks already queued on the main looper, such as replies posted back
            // from worker threads. It then sleeps 5 ms so those threads can progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next screen started, after the ones before it. */
    protected static Intent awaitStarted(Class<? extends Activity> screen) {
        // A one-slot array lets the lambda store the match, since captured locals must be
        // effectively final. getNextStartedActivity removes each intent it returns, so starts of
        // other screens are discarded while waiting.
        Intent[] started = new Intent[1];
        idleUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(screen.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start and resume, so its views exist on
        // return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Idles once after the click so work the listener posted runs before the caller's next step.
     */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String snackbar(Activity activity) {
        View text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        // Null when no snackbar text view is in the window yet.
        return text == null ? null : ((TextView) text).getText().toString();
    }

    protected static void assertSnackbar(Activity activity, int message) {
        idleUntil(() -> snackbar(activity) != null);
        assertEquals(activity.getString(message), snackbar(activity));
    }

    /** The row at position of a list, laid out as a screen would lay it out. */
    protected static View row(RecyclerView recycler, int position) {
        idleUntil(() -> {
            // Measured and laid out on every pass because the adapter may be filled later: width
            // is exactly 1000 px and height at most 2000 px. getChildAt counts laid-out children
            // from the top, so it matches the adapter position only while the list is unscrolled.
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            recycler.layout(0, 0, 1000, 2000);
            return recycler.getChildCount() > position;
        });
        return recycler.getChildAt(position);
    }

    /** The screen that an item of the home's menu opens, started. */
    protected static <T extends Activity> T openedFromMenu(int item, Class<T> screen) {
        // A fresh home screen is built on each call. The intent the menu item started must target
        // screen, and that same intent, extras included, builds the returned activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(item);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(screen, opened).setup().get();
    }
}
