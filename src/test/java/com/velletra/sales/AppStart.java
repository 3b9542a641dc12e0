/*
 * Drives the app under Robolectric from its launcher screen through the app's own navigation,
 * against a local backend server on port 8765, and prints each screen's visible texts and each new
 * dialog. The loop moves the main looper forward in 100 ms steps of simulated time and builds
 * whatever activity the app last asked to start. A quiet counter is reset on every new screen or
 * dialog, and once ten simulated seconds pass with nothing new, the current activity is reported
 * as waiting for the user. print, texts and collect walk a view tree depth-first to gather what a
 * user would read.
 */
package com.velletra.sales;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * The start command (README): starts the backend stand-in, runs the launcher activity and follows
 * the app's own navigation until it waits for the user, printing each screen it reaches. Not a
 * test (the normal test run skips it): mvn -o -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /** Simulated time without a new screen after which the app is taken to wait for the user. */
    private static final Duration QUIET = Duration.ofSeconds(10);

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(8765);
        System.out.println("Backend stand-in listening on http://127.0.0.1:8765/api/");
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
            // setup() runs create, start and resume, so the splash screen is laid out before its
            // texts are read.
            Activity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            print(activity);
            Dialog shown = null;
            Duration quiet = Duration.ZERO;
            // Each pass adds 100 ms, so the loop ends after 100 passes with nothing new. For
            // example, a new screen at pass 30 moves the end to pass 130.
            while (quiet.compareTo(QUIET) < 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // idleFor only advances simulated time on the main looper, so this short real
                // sleep lets background threads, such as network calls to the server, make
                // progress between steps.
                Thread.sleep(20);
                quiet = quiet.plusMillis(100);
                // Only one started intent is taken per pass, and any others are handled on later
                // passes.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    // The target class is loaded by name from the intent's component, and the
                    // intent itself is passed on so the new activity sees its extras.
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    activity = Robolectric.buildActivity(type, next).setup().get();
                    print(activity);
                    quiet = Duration.ZERO;
                } else if (next != null) {
                    System.out.println("-- The app asks the system to open " + next.getData() + " (" + next.getAction() + ")");
                }
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Comparing with shown keeps one dialog from being printed again, and from
                // resetting the counter, on every pass while it stays open.
                if (dialog != null && dialog != shown && dialog.isShowing()) {
                    shown = dialog;
                    System.out.println("-- Dialog: " + String.join(" | ", texts(dialog.getWindow().getDecorView())));
                    quiet = Duration.ZERO;
                }
            }
            System.out.println("-- " + activity.getClass().getSimpleName() + " waits for the user.");
        } finally {
            // The server is stopped even when building a screen throws.
            server.stop();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== Screen: " + activity.getClass().getName());
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
    }

    /** The visible texts of a view tree; an empty field shows its hint in brackets. */
    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty TextView adds nothing unless it is an EditText with a hint. In that case
            // the hint is added in brackets, so "[Mobile]" marks an empty field.
            if (text.length() > 0) {
                out.add(text.getText().toString());
            } else if (text instanceof EditText && text.getHint() != null) {
                out.add("[" + text.getHint() + "]");
            }
        }
        // Children are visited in index order, so texts come out in the order of the view tree.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
