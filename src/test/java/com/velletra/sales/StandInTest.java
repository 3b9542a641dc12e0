/*
 * Sets up what the Robolectric tests share. One server is started by the first test and reset
 * before each test. Helpers run the main looper while replies arrive on other threads, and
 * shortcuts sign in, start activities and read the Intents those activities start. hold,
 * waitUntilHeld and release work together: a test holds a call, waits until the call reaches the
 * server, acts in the meantime, then releases it and lets the reply land.
 */
package com.velletra.sales;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;



import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import app.session.SessionManager;
import standin.StandInServer;

/**
 * Base of the tests: the backend stand-in on the port of the app's base_url, back to its seed data
 * before each test, and the waits a screen needs for its replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    /**
     * Static, so one server on one port serves every test in the run; only its data is reset
     * between tests.
     */
    protected static StandInServer server;

    @Before
    public void startStandIn() throws Exception {
        if (server == null) {
            server = StandInServer.start(8765);
        }
        // Resetting before each test keeps one test's sessions, failures and recorded codes from
        // leaking into the next.
        server.reset();
        // As on a device, Downloads lies inside the external storage that the FileProvider shares;
        // and the FileProvider's static cache of roots would still hold an earlier test's folders.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Gives up after 10 s, with a failure naming what was awaited.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Idling runs whatever the replies have posted to the main looper, so the condition
            // sees their effects.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Sleeping leaves time for the OkHttp threads to deliver their replies.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of dropping it.
                Thread.currentThread().interrupt();
            }
        }
        fail("Timed out waiting for " + what);
    }

    /** The next call to this path waits at the stand-in until the gate opens. */
    protected static CountDownLatch hold(String path) {
        CountDownLatch gate = new CountDownLatch(1);
        // Gates are keyed by path, so only one call per path is held at a time; a second hold on
        // the same path replaces the first gate.
        server.held.put(path, gate);
        return gate;
    }

    /** Opens the gate, and runs the app for a second while the reply comes back. */
    protected static void release(CountDownLatch gate) {
        gate.countDown();
        // The condition only turns true once the second has passed, so waitFor keeps idling the
        // looper for that whole second.
        long end = System.currentTimeMillis() + 1000;
        waitFor("the late reply", () -> System.currentTimeMillis() > end);
    }

    /** Runs the app until the call to path that a test holds has reached the stand-in. */
    protected static void waitUntilHeld(String path) {
        // Waits until the path's entry is gone from server.held.
        waitFor("the held call to " + path, () -> !server.held.containsKey(path));
    }

    /** A signed-in session for the seed user with this mobile, as the sign-in screens leave it. */
    protected static ObjectNode signIn(String mobile) {
        ObjectNode user = server.find("users", "mobile_number", mobile);
        String token = server.newSession(user);
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Stores the token under "token" and marks the login, which is the SessionManager state
        // the tests read back.
        SessionManager.getInstance().putString(context, "token", token);
        SessionManager.getInstance().setLoggedIn(context);
        return user;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume. The controller is then
        // dropped, so a test that needs later lifecycle steps builds its own controller.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** The next activity started from the app, or null. */
    protected static Intent nextStarted() {
        // Pops one Intent per call and returns null once the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
