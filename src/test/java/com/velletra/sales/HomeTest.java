/*
 * Covers the pending list and Your Task screens with their shared reply dialog, and the home
 * screen's drawer and toolbar menu, including log out, account deletion and an ended session. Both
 * task screens use the list listViewItems and the same reply controls, so rows and reply serve
 * either screen, and task reads a stored task back from the server by id. Each test first sets up
 * failures, stored data or missing sessions on the server, then drives the screen and checks both
 * the UI and the server's records.
 */
package com.velletra.sales;

import static com.velletra.sales.SignInTest.assertOpens;
import static com.velletra.sales.SignInTest.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.activity.notification.NotificationActivity;
import com.velletra.sales.activity.pendingList.PendingListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.session.SessionManager;

/** The pending list, Your Task and the home screen's drawer (issue 2). */
public class HomeTest extends StandInTest {
    /**
     * Robolectric's application, used for string resources and the session checks.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private static int rows(Activity screen) {
        ListView list = screen.findViewById(R.id.listViewItems);
        // Returns -1 until the adapter exists, so a wait for a count cannot pass on a list that
        // has not loaded; footers are left out of the count.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** Taps Reply on row position and sends text from the reply dialog. */
    private static void reply(Activity screen, int position, String text) {
        ListView list = screen.findViewById(R.id.listViewItems);
        // A freshly built row carries the same Reply click listener as the row on screen.
        View row = list.getAdapter().getView(position, null, list);
        row.findViewById(R.id.llreply).performClick();
        // The reply dialog is the latest dialog once Reply has been tapped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_etRply)).setText(text);
        dialog.findViewById(R.id.dialog_btnOk).performClick();
    }

    private static JsonNode task(int id) {
        // find takes the id as a string.
        return server.find("tasks", "id", String.valueOf(id));
    }

    @Test
    public void pendingListRepliesAreStoredAndTheEmptyListGoesHome() {
        signIn("9876543210");
        PendingListActivity pending = start(PendingListActivity.class, null);
        waitFor("the tasks", () -> rows(pending) == 2);

        // The reply is sent with spaces around it, and the stored reply is trimmed.
        reply(pending, 0, "  Noted, will share with dealers  ");
        // A replied task drops off the pending list, so the reload leaves one row.
        waitFor("the reload", () -> rows(pending) == 1);
        assertEquals("Noted, will share with dealers", task(1).path("reply").asText());
        assertEquals(1, task(1).path("read_status").asInt());

        reply(pending, 0, "Rejected: scheme not valid in my area");
        // Replying to the last pending task opens home, and the user's pending_list count on the
        // server becomes 0.
        assertOpens(HomeActivity.class, waitForStarted("home"));
        assertEquals(1, task(2).path("read_status").asInt());
        assertEquals(0, server.find("users", "mobile_number", "9876543210").path("pending_list").asInt());
    }

    @Test
    public void emptyReplyIsRefusedInTheDialog() {
        signIn("9876543210");
        PendingListActivity pending = start(PendingListActivity.class, null);
        waitFor("the tasks", () -> rows(pending) == 2);

        // An empty reply sets an error on the dialog's field, and nothing is sent.
        reply(pending, 0, "");
        EditText field = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_etRply);
        assertEquals("Enter Reply", field.getError().toString());
        assertTrue(task(1).path("reply").isNull());
    }

    @Test
    public void aDroppedReplyHidesTheProgressAndSaysSo() {
        signIn("9876543210");
        // replyTask fails with 0 for both screens in the loop.
        server.failing.put("replyTask", 0);
        PendingListActivity pending = start(PendingListActivity.class, null);
        waitFor("the tasks", () -> rows(pending) == 2);
        NotificationActivity tasks = start(NotificationActivity.class, null);
        waitFor("the tasks", () -> rows(tasks) == 2);
        for (Activity screen : new Activity[]{pending, tasks}) {
            // Both screens show the same message, so the toast record is reset for each screen;
            // otherwise the second wait could pass on the first screen's toast.
            ShadowToast.reset();
            reply(screen, 0, "Will do");
            // The latest dialog right after OK is taken as the reply call's progress dialog, which
            // must be hidden once the failure arrives.
            Dialog progress = ShadowDialog.getLatestDialog();
            waitFor("the failure's message", () -> app.getString(R.string.fail_message).equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(progress.isShowing());
        }
        assertTrue(task(1).path("reply").isNull());
    }

    @Test
    public void yourTaskRefreshesAfterAFailedFirstLoad() {
        signIn("9876543210");
        server.failing.put("getTasks", 0);
        NotificationActivity tasks = start(NotificationActivity.class, null);
        // The failed load shows only as the dialog going away.
        waitFor("the failed load", () -> !ShadowDialog.getLatestDialog().isShowing());
        server.failing.clear();
        SwipeRefreshLayout swipe = tasks.findViewById(R.id.srlRefresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        waitFor("the tasks", () -> rows(tasks) == 2);
    }

    @Test
    public void drawerOpensYourTaskWithAllTasks() {
        signIn("9876543210");
        ((com.fasterxml.jackson.databind.node.ObjectNode) task(2)).put("read_status", 1).put("reply", "Done");
        HomeActivity home = start(HomeActivity.class, null);
        DrawerLayout drawer = (DrawerLayout) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The drawer toggle is the toolbar's ImageButton child, and tapping it starts the drawer
        // sliding open.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // Thirty frames of 20 ms give the slide 600 ms to finish.
        for (int frame = 0; frame < 30; frame++) {
            // Robolectric draws no frames; each frame of the slide runs computeScroll
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        RecyclerView menu = home.findViewById(R.id.nav_list);
        // There are nine entries: position 0 is Your Task, 7 deletes the account and 8 logs out.
        assertEquals(9, menu.getAdapter().getItemCount());
        clickMenu(menu, 0);
        assertOpens(NotificationActivity.class, nextStarted());

        NotificationActivity tasks = start(NotificationActivity.class, null);
        waitFor("the tasks", () -> rows(tasks) == 2);
        ListView list = tasks.findViewById(R.id.listViewItems);
        // Row 1 is the answered task: its Reply action is hidden and its View action shown.
        View answered = list.getAdapter().getView(1, null, list);
        assertEquals(View.GONE, answered.findViewById(R.id.llreply).getVisibility());
        assertEquals(View.VISIBLE, answered.findViewById(R.id.llview).getVisibility());

        reply(tasks, 0, "Will do");
        waitFor("the reply", () -> "Will do".equals(task(1).path("reply").asText()));
    }

    private static void clickMenu(RecyclerView menu, int position) {
        // An exact width of 800 and a height of at most 2000 let the RecyclerView bind its
        // holders; without measuring and layout the holder lookup returns null.
        menu.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 800, 2000);
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void toolbarMenuOpensTheScreensWithoutATile() {
        signIn("9876543210");
        HomeActivity home = start(HomeActivity.class, null);
        // clickMenuItem runs the options item handler directly, without opening the overflow menu.
        shadowOf(home).clickMenuItem(R.id.action_my_orders);
        assertOpens(MyOrders.class, nextStarted());
        shadowOf(home).clickMenuItem(R.id.action_routes);
        assertOpens(RouteListActivity.class, nextStarted());
        shadowOf(home).clickMenuItem(R.id.action_request);
        assertOpens(RequestActivity.class, nextStarted());
        shadowOf(home).clickMenuItem(R.id.action_age_wise_due);
        assertOpens(com.velletra.sales.activity.Agewise_due.AgeWiseDueActivity.class, nextStarted());
        shadowOf(home).clickMenuItem(R.id.action_outstanding);
        assertOpens(com.velletra.sales.activity.outstanding.OutstandingActivity.class, nextStarted());
        shadowOf(home).clickMenuItem(R.id.action_returned_cheques);
        assertOpens(PaymentIssue.class, nextStarted());
    }

    @Test
    public void logoutEndsTheSession() {
        signIn("9876500001");
        HomeActivity home = start(HomeActivity.class, null);
        clickMenu(home.findViewById(R.id.nav_list), 8);
        assertOpens(LoginActivity.class, nextStarted());
        // Logging out clears the stored session and finishes home.
        assertFalse(SessionManager.getInstance().isLoggedIn(app));
        assertTrue(home.isFinishing());
    }

    @Test
    public void deleteAccountAsksTheServerAndLogsOut() {
        signIn("9876500001");
        HomeActivity home = start(HomeActivity.class, null);
        clickMenu(home.findViewById(R.id.nav_list), 7);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming asks the server to delete the user, which also ends its sessions.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertOpens(LoginActivity.class, waitForStarted("the login screen"));
        assertNull(server.find("users", "mobile_number", "9876500001"));
        assertTrue(server.sessions.isEmpty());
        assertFalse(SessionManager.getInstance().isLoggedIn(app));
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        signIn("9876543210");
        NotificationActivity tasks = start(NotificationActivity.class, null);
        waitFor("the tasks", () -> rows(tasks) == 2);

        // With the sessions removed, the next call, the reply, meets an ended session.
        server.sessions.clear();
        reply(tasks, 0, "Will do");
        waitFor("the session dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Session is expire. Please login to continue",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // By the time the dialog shows, the stored token is already cleared.
        assertEquals("", SessionManager.getInstance().getToken(app));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpens(LoginActivity.class, nextStarted());

        // With no token, opening Your Task leads straight to the login screen.
        start(NotificationActivity.class, null);
        assertOpens(LoginActivity.class, waitForStarted("the login screen"));
    }
}
