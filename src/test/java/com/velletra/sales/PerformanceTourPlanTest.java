/*
 * Drives the performance and tour-plan screens in Robolectric against the in-process server held
 * in the inherited server field. Each test signs in, starts every activity with the intent the
 * previous one launched (nextStarted), and polls with waitFor until asynchronous loads reach the
 * views. The helpers tab, section and plans find a fragment by the integer argument it was created
 * with, then read its visible texts through the PlanningTest helpers. Tests change the server's
 * state to provoke each case: clearing sessions, adding rows, failing or holding named calls.
 */
package com.velletra.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.activity.performance.ActivityPerformance;
import com.velletra.sales.activity.tourPlan.TourPlanActivity;
import com.velletra.sales.model.manager_list_model.ManagerItem;
import com.velletra.sales.widget.LoadMoreListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import app.fragment.PerformanceFragment;
import sales.fragment.TourPlanHistoryFragment;

/**
 * Issue 8: a sales officer's performance by month and year, and tour plans.
 */
public class PerformanceTourPlanTest extends StandInTest {

    /** The lines of the performance tab at this position. */
    static List<String> tab(ActivityPerformance screen, int position) {
        // A matching fragment whose view is not built yet is skipped, so the empty list comes back
        // until the page exists and waitFor keeps polling rather than failing.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PerformanceFragment && fragment.getView() != null
                    && fragment.requireArguments().getInt("position") == position) {
                return PlanningTest.texts(fragment.getView());
            }
        }
        return List.of();
    }

    /**
     * Returns null when no section carries that number, and callers dereference the result
     * directly. Unlike tab it does not check the view, so requireView throws while the page has no
     * view.
     */
    static TourPlanHistoryFragment section(TourPlanActivity screen, int number) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TourPlanHistoryFragment && fragment.requireArguments().getInt("section_number") == number) {
                return (TourPlanHistoryFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Rows come from PlanningTest.rows, which leaves out the load-more footer, so the size is the
     * count of real plans.
     */
    static List<List<String>> plans(TourPlanActivity screen, int section) {
        return PlanningTest.rows(section(screen, section).requireView().findViewById(R.id.listViewItems));
    }

    @Test
    public void performanceOfAChosenOfficerForAMonthAndYear() {
        signIn(PlanningTest.OFFICER);
        HomeActivity home = start(HomeActivity.class, null);
        // The performance tile opens a dialog of officers that fills asynchronously. The test
        // waits for more than one entry before tapping position 0.
        home.findViewById(R.id.home_layPerformance).performClick();
        ListView officers = ShadowDialog.getLatestDialog().findViewById(R.id.listViewDealer);
        waitFor("the sales officers", () -> officers.getAdapter() != null && officers.getAdapter().getCount() > 1);
        officers.performItemClick(null, 0, 0);

        Intent intent = nextStarted();
        // The extra is a serialized list of ManagerItem, and id 1 shows that the officer at
        // position 0 was the one passed on.
        assertEquals(1, ((ManagerItem) ((List<?>) intent.getSerializableExtra("selectedSO")).get(0)).getId());
        ActivityPerformance screen = start(ActivityPerformance.class, intent);
        // Before any filter the first tab shows totals with no orders. Those totals must be loaded
        // first, or the filter's reload could race the first load.
        waitFor("this year's totals", () -> tab(screen, 0).contains("Orders: 0"));

        // The filter dialog's officer field is filled in from the choice made on Home.
        shadowOf(screen).clickMenuItem(R.id.action_filter);
        Dialog filter = ShadowDialog.getLatestDialog();
        assertEquals("Ravi Patel", ((TextView) filter.findViewById(R.id.filter_spDealer)).getText().toString());
        ((Spinner) filter.findViewById(R.id.filter_tvMonth)).setSelection(5);
        Spinner year = filter.findViewById(R.id.tvSelectYear);
        year.setSelection(((ArrayAdapter<String>) year.getAdapter()).getPosition("2025"));
        filter.findViewById(R.id.filter_btnApply).performClick();

        waitFor("May 2025", () -> tab(screen, 0).contains("Period: May 2025"));
        assertTrue(tab(screen, 0).containsAll(List.of("Orders: 2", "Order amount: 8500", "Orders of 5000 or more: 1",
                "Sales value: 6000", "Payments collected: 3000", "Field visits with a demo: 1", "Days present: 2",
                "Planned sales quantity: 10", "Planned collection: 50000")));
        // The second tab holds the figures of another product line, and its page title is checked
        // below.
        assertTrue(tab(screen, 1).containsAll(List.of("Orders: 1", "Order amount: 7000", "Planned sales quantity: 25")));
        ViewPager pager = screen.findViewById(R.id.viewPager);
        assertEquals("Krushi Link", pager.getAdapter().getPageTitle(1).toString());
    }

    @Test
    public void performanceWithAnExpiredSessionOffersOnlyTheWayToLogin() {
        signIn(PlanningTest.OFFICER);
        start(HomeActivity.class, null).findViewById(R.id.home_layPerformance).performClick();
        ListView officers = ShadowDialog.getLatestDialog().findViewById(R.id.listViewDealer);
        waitFor("the sales officers", () -> officers.getAdapter() != null && officers.getAdapter().getCount() > 1);
        officers.performItemClick(null, 0, 0);
        Intent intent = nextStarted();
        // With the server's sessions cleared, the stored session is no longer known, so the
        // screen's first request is answered as expired.
        server.sessions.clear();
        ActivityPerformance screen = start(ActivityPerformance.class, intent);
        waitFor("the session dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the button click before the started
        // intent and finishing state are read.
        shadowOf(Looper.getMainLooper()).idle();
        SignInTest.assertOpens(LoginActivity.class, nextStarted());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ownAndOtherOfficersTourPlansPagedAndRefreshed() throws Exception {
        signIn(PlanningTest.OFFICER);
        HomeActivity home = start(HomeActivity.class, null);
        RecyclerView menu = home.findViewById(R.id.nav_list);
        // A RecyclerView creates no view holders until it is measured and laid out. Without these
        // two calls, findViewHolderForAdapterPosition would return null. The width is exactly 800
        // px and the height at most 2000.
        menu.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 800, 2000);
        menu.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.nav_menu_item).performClick();
        TourPlanActivity screen = start(TourPlanActivity.class, nextStarted());
        // Section 1 is the signed-in officer's own plans. The first page holds 3 rows and the
        // second page adds the last one, making 4.
        waitFor("my first page", () -> plans(screen, 1).size() == 3);
        assertEquals(List.of("Plan:Meet new dealers in Viramgam", "Created At:2025-05-23 11:15:00"), plans(screen, 1).get(0));

        LoadMoreListView mine = section(screen, 1).requireView().findViewById(R.id.listViewItems);
        mine.loadMore();
        waitFor("my second page", () -> plans(screen, 1).size() == 4);

        // A plan for officer 1 is added directly on the server. A refresh must go back to a first
        // page of 3 rows with this plan on top, dropping the second page loaded before.
        server.list("plans").addObject().put("id", 7).put("so_id", 1).put("plan", "Review the month").put("created_at", "2025-05-30 17:00:00");
        SwipeRefreshLayout swipe = section(screen, 1).requireView().findViewById(R.id.swipeLayoutPlan);
        // SwipeRefreshLayout offers no public way to fire its listener. The private mListener
        // field is read by reflection and onRefresh is called, as a pull would do.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor("the refreshed first page", () -> plans(screen, 1).size() == 3 && plans(screen, 1).get(0).contains("Plan:Review the month"));

        // Section 2 lists another officer's plans and starts with the first officer already
        // chosen. Picking position 1 in the dialog must reload the list for that officer.
        TextView officer = section(screen, 2).requireView().findViewById(R.id.spSoList);
        waitFor("Kiran's plans", () -> plans(screen, 2).size() == 1);
        assertEquals("Kiran Desai", officer.getText().toString());
        assertEquals("Plan:Dealer meeting in Anand", plans(screen, 2).get(0).get(0));
        officer.performClick();
        ListView officers = ShadowDialog.getLatestDialog().findViewById(R.id.listViewDealer);
        officers.performItemClick(null, 1, 0);
        waitFor("Anil's plans", () -> plans(screen, 2).size() == 1 && plans(screen, 2).get(0).contains("Plan:Krushi Link demo in Nadiad"));
    }

    @Test
    public void officersOfAnEarlierSearchAreDropped() {
        signIn("9876500001");
        HomeActivity home = start(HomeActivity.class, null);
        // The getManagers call is held open, so a search submitted meanwhile fills the list first.
        // After the release, the late first answer must not replace the search result of one
        // officer.
        java.util.concurrent.CountDownLatch gate = hold("getManagers");
        home.findViewById(R.id.home_layPerformance).performClick();
        waitUntilHeld("getManagers");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView officers = dialog.findViewById(R.id.listViewDealer);
        ((androidx.appcompat.widget.SearchView) dialog.findViewById(R.id.dealer_searchView)).setQuery("anil", true);
        waitFor("the search", () -> officers.getAdapter() != null);
        release(gate);
        assertEquals(1, officers.getAdapter().getCount() - officers.getFooterViewsCount());
    }

    /** What a pull on the list does. */
    private static void pull(TourPlanHistoryFragment section) throws Exception {
        // Uses the same reflective route to mListener as the refresh in the paging test.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(section.requireView().findViewById(R.id.swipeLayoutPlan))).onRefresh();
    }

    @Test
    public void tourPlansPageAgainAfterAReloadAndInARebuiltView() throws Exception {
        signIn(PlanningTest.OFFICER);
        TourPlanActivity screen = start(TourPlanActivity.class, new Intent());
        waitFor("my first page", () -> plans(screen, 1).size() == 3);
        LoadMoreListView mine = section(screen, 1).requireView().findViewById(R.id.listViewItems);
        mine.loadMore();
        waitFor("my last page", () -> plans(screen, 1).size() == 4);
        pull(section(screen, 1));
        waitFor("my first page again", () -> plans(screen, 1).size() == 3);
        mine.loadMore();
        waitFor("my last page again", () -> plans(screen, 1).size() == 4);

        // The page's view is let go and built again, as a pager does with pages out of reach.
        TourPlanHistoryFragment section = section(screen, 1);
        // Detaching and attaching the fragment destroys its view and builds it again. The new view
        // must start over from a first page of 3 rows.
        screen.getSupportFragmentManager().beginTransaction().detach(section).commitNow();
        screen.getSupportFragmentManager().beginTransaction().attach(section).commitNow();
        waitFor("my first page in the new view", () -> plans(screen, 1).size() == 3);
        // The reset broadcast is sent to the rebuilt view. The loop then idles the main looper for
        // about a second so that any background load it starts can deliver. Afterwards the list
        // must still hold exactly the 3 first-page rows.
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent("velletra.sales.broadcast.resetPlansAgain").putExtra("planBroadCast", true));
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(3, plans(screen, 1).size());
    }

    @Test
    public void otherOfficersTabStopsItsSpinnerWhenTheirListCannotBeHad() throws Exception {
        signIn(PlanningTest.OFFICER);
        // A fresh activity is started for each failing status of getManagers. The other officers'
        // tab must stop its refresh spinner. A pull must then still bring in plans.
        for (int status : new int[]{500, 0}) {
            server.failing.put("getManagers", status);
            TourPlanActivity screen = start(TourPlanActivity.class, new Intent());
            SwipeRefreshLayout swipe = section(screen, 2).requireView().findViewById(R.id.swipeLayoutPlan);
            waitFor("the spinner to stop", () -> !swipe.isRefreshing());
            pull(section(screen, 2));
            waitFor("the other officers' plans", () -> plans(screen, 2).size() > 0);
        }
    }
}
