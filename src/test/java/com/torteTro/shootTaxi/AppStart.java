/*
 * Walks the app's start-up chain under Robolectric. It builds the launcher activity, runs its
 * queued main-thread work, then builds whatever activity that one started, and repeats. The local
 * server starts first and is stopped in finally, so the port is freed even if a screen throws.
 */
package com.torteTro.shootTaxi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The start command of the README (mvn -B test -Dtest=AppStart): the app in its host, Robolectric,
 * against the server stand-in. It opens the launcher activity, follows the screens it hands on
 * to, and prints the one reached.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(StubServer.PORT);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen;
            do {
                System.out.println("Starting " + intent.getComponent().getClassName());
                screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
                // Runs the work the screen posted to the main looper, so any start it queues is
                // recorded before the next intent is read.
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(app).getNextStartedActivity();
            } while (screen.isFinishing() && intent != null);
            System.out.println("Screen reached: " + screen.getClass().getName() + " (" + screen.getTitle() + ")");
        } finally {
            server.stop();
        }
    }
}
