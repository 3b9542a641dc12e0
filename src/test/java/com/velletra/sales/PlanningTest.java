/*
 * Drives the planning screens: the plan list filtered by type and officer, the create screen for a
 * chosen month, and a plan's detail. openPlanning signs in, writes the is_manager flag and reaches
 * the list through Home. openCreate then goes from that list to the create screen with the month
 * the dialog offers first. rows and texts reduce a list or view to its visible strings, and
 * lastPlanning reads the most recent record on the server. The server's plannings list starts with
 * six records, so a stored plan makes it seven.
 */
package com.velletra.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.velletra.sales.activity.planning.CreatePlanningActivity;
import com.velletra.sales.activity.planning.PlanningActivity;
import com.velletra.sales.activity.planning_detail.PlanningDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Issue 8: sales and collection plans -- the list by type and sales officer, creating a plan for a
 * month, a plan's detail.
 */
public class PlanningTest extends StandInTest {
    /**
     * These are the mobile numbers used to sign in, and only MANAGER is given the manager flag in
     * openPlanning.
     */
    static final String OFFICER = "9876543210";
    static final String MANAGER = "9876500001";

    /** Signs in, opens Home and taps its Planning tile. */
    static PlanningActivity openPlanning(String mobile) {
        signIn(mobile);
        // The flag is written after signIn, so it overrides whatever sign-in stored. apply writes
        // to disk later but updates the in-memory preferences at once.
        RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE).edit()
                .putBoolean("is_manager", mobile.equals(MANAGER)).apply();
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.home_layPlanning).performClick();
        PlanningActivity planning = start(PlanningActivity.class, nextStarted());
        ListView list = planning.findViewById(R.id.listViewItems);
        // The wait is only for an adapter, not for rows, because a manager's list stays empty
        // until an officer is picked.
        waitFor("the first page of plans", () -> list.getAdapter() != null);
        return planning;
    }

    /** The texts of each row the list shows. */
    static List<List<String>> rows(ListView list) {
        List<List<String>> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // Footer views are subtracted so the load-more footer is not counted. A null adapter
        // yields an empty list.
        for (int i = 0; adapter != null && i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            // Each row is inflated fresh with a null convertView, so the texts do not depend on
            // which rows are on screen.
            rows.add(texts(adapter.getView(i, null, list)));
        }
        return rows;
    }

    /**
     * Collects texts depth first in child order. Visibility is checked only on each TextView
     * itself, so text inside a hidden parent is still collected. EditText is a TextView, so typed
     * values are included.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Picks "Create plan", keeps the month the dialog offers first and opens the create screen. */
    static CreatePlanningActivity openCreate(PlanningActivity planning) {
        shadowOf(planning).clickMenuItem(R.id.action_create_planning);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Apply is pressed without touching the month spinner, so the create screen gets the
        // dialog's first month.
        dialog.findViewById(R.id.filter_btnApply).performClick();
        CreatePlanningActivity create = start(CreatePlanningActivity.class, nextStarted());
        TableLayout table = create.findViewById(R.id.account_summary_table);
        // The create table is ready when it holds one row per product, and the server offers
        // three.
        waitFor("the company's products", () -> table.getChildCount() == 3);
        return create;
    }

    static void setQuantity(CreatePlanningActivity create, int row, String quantity) {
        TableLayout table = create.findViewById(R.id.account_summary_table);
        ((EditText) table.getChildAt(row).findViewById(R.id.row_quantity)).setText(quantity);
    }

    /**
     * The last element is the most recently stored planning.
     */
    static JsonNode lastPlanning() {
        return server.list("plannings").get(server.list("plannings").size() - 1);
    }

    @Test
    public void managerPicksSalesOfficerAndPagesHisPlansByType() {
        PlanningActivity planning = openPlanning(MANAGER);
        ListView list = planning.findViewById(R.id.listViewItems);
        // A manager sees no plans until a sales officer is chosen.
        assertTrue(rows(list).isEmpty());

        planning.findViewById(R.id.spSoList).performClick();
        ListView officers = ShadowDialog.getLatestDialog().findViewById(R.id.listViewDealer);
        // The dialog offers three officers once the footer is left out.
        assertEquals(3, officers.getAdapter().getCount() - officers.getFooterViewsCount());
        officers.performItemClick(null, 0, 0);
        assertEquals("Ravi Patel", ((TextView) planning.findViewById(R.id.spSoList)).getText().toString());
        waitFor("Ravi's sales plans", () -> rows(list).size() == 3);
        assertEquals("Month: June", rows(list).get(0).get(0));

        ((com.velletra.sales.widget.LoadMoreListView) list).loadMore();
        waitFor("the second page", () -> rows(list).size() == 4);
        assertEquals("Month: April", rows(list).get(3).get(0));

        // Switching the type radio to collection reloads the list with that officer's single
        // collection plan.
        planning.findViewById(R.id.rbtnCollection).performClick();
        waitFor("Ravi's collection plans", () -> rows(list).size() == 1);
        assertTrue(rows(list).get(0).contains("Collection amount: 50000"));
        assertTrue(rows(list).get(0).contains("Percentage: 64%"));
    }

    @Test
    public void nextPageKeepsTheListWhereItWas() {
        PlanningActivity planning = openPlanning(OFFICER);
        ListView list = planning.findViewById(R.id.listViewItems);
        waitFor("the sales plans", () -> rows(list).size() == 3);
        // The selection is set before the next page loads. It must still be at position 2
        // afterwards, so appending does not reset the list's position.
        list.setSelection(2);
        ((com.velletra.sales.widget.LoadMoreListView) list).loadMore();
        waitFor("the second page", () -> rows(list).size() == 4);
        assertEquals(2, list.getSelectedItemPosition());
    }

    @Test
    public void aMonthPastDecemberIsPlannedForNextYear() {
        PlanningActivity planning = openPlanning(OFFICER);
        shadowOf(planning).clickMenuItem(R.id.action_create_planning);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner months = dialog.findViewById(R.id.filter_tvMonth);
        // The last month in the dialog falls past December. It must be sent as March of the next
        // year, in the form month, slash, year.
        months.setSelection(months.getCount() - 1);
        dialog.findViewById(R.id.filter_btnApply).performClick();
        assertEquals("March/" + (Calendar.getInstance().get(Calendar.YEAR) + 1), nextStarted().getStringExtra("createDate"));
    }

    @Test
    public void failedManagersHideTheProgressAndSaySo() {
        signIn(OFFICER);
        for (int status : new int[]{500, 0}) {
            // Toasts are reset so a message left from the previous status cannot satisfy the wait.
            // The progress dialog is taken right after start, before the failure hides it.
            ShadowToast.reset();
            server.failing.put("getManagers", status);
            start(PlanningActivity.class, new Intent());
            Dialog progress = ShadowDialog.getLatestDialog();
            waitFor("the failure's message", () -> "Something went wrong. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(progress.isShowing());
        }
    }

    @Test
    public void createPlanHidesItsProgressWhenProductsAreEmptyOrFail() {
        signIn(OFFICER);
        // Emptying the products first checks that the progress dialog hides on an empty answer,
        // not only on a failure.
        server.list("planning_products").removeAll();
        CreatePlanningActivity create = start(CreatePlanningActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreatePlanningActivity.class).putExtra("createDate", "March/2027"));
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("the empty list", () -> !progress.isShowing());
        for (int status : new int[]{500, 0}) {
            ShadowToast.reset();
            server.failing.put("getPlanningProducts", status);
            // Switching to collection and back to sales requests the products again, now failing.
            // The progress dialog shows as soon as the request starts and must hide once the
            // failure's toast appears.
            create.findViewById(R.id.cPlanning_rbCollection).performClick();
            create.findViewById(R.id.cPlanning_rbSales).performClick();
            assertTrue(progress.isShowing());
            waitFor("the failure's message", () -> "Something went wrong. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(progress.isShowing());
        }
    }

    @Test
    public void salesPlanWithQuantitiesIsStoredAndListed() {
        PlanningActivity planning = openPlanning(OFFICER);
        CreatePlanningActivity create = openCreate(planning);
        // The month passed in createDate is read back, so the check does not depend on when the
        // test runs.
        String month = create.getIntent().getStringExtra("createDate");
        setQuantity(create, 0, "12");
        setQuantity(create, 1, "3");
        setQuantity(create, 2, "8");
        shadowOf(create).clickMenuItem(R.id.action_addPlanning);

        // A count of seven means one record was added to the six already stored.
        waitFor("the plan to be stored", () -> server.list("plannings").size() == 7);
        JsonNode stored = lastPlanning();
        assertEquals(month, stored.path("month").asText());
        assertEquals("sales", stored.path("type").asText());
        assertEquals(1, stored.path("so_id").asInt());
        assertEquals(12, stored.path("products").path(0).path("quantity").asInt());
        assertEquals(8, stored.path("products").path(2).path("quantity").asInt());
        waitFor("the screen to close", create::isFinishing);

        ListView list = planning.findViewById(R.id.listViewItems);
        // The list reloads its first page with the new plan on top. Its month line holds the part
        // of createDate before the slash, and the page still has 3 rows.
        waitFor("the new plan at the top of the list", () -> !rows(list).isEmpty()
                && rows(list).get(0).get(0).equals("Month: " + month.split("/")[0]) && rows(list).size() == 3);
        assertTrue(rows(list).get(0).contains("Percentage: 0%"));
    }

    @Test
    public void collectionPlanWithAmountIsStoredAndListed() {
        PlanningActivity planning = openPlanning(OFFICER);
        ListView list = planning.findViewById(R.id.listViewItems);
        // Collection is chosen on the list first, so after the new plan is stored the list shows
        // collection plans, now two.
        planning.findViewById(R.id.rbtnCollection).performClick();
        waitFor("the collection plans", () -> rows(list).size() == 1);
        CreatePlanningActivity create = openCreate(planning);
        create.findViewById(R.id.cPlanning_rbCollection).performClick();
        assertEquals(View.VISIBLE, create.findViewById(R.id.cPlanning_llCollection).getVisibility());
        ((EditText) create.findViewById(R.id.cPlanning_etAmount)).setText("1500");
        shadowOf(create).clickMenuItem(R.id.action_addPlanning);

        waitFor("the plan to be stored", () -> server.list("plannings").size() == 7);
        assertEquals("collection", lastPlanning().path("type").asText());
        assertEquals(1500, lastPlanning().path("collection_amount").asInt());
        waitFor("both collection plans", () -> rows(list).size() == 2);
        assertTrue(rows(list).get(0).contains("Collection amount: 1500"));
    }

    @Test
    public void planDetailShowsItsProductRows() {
        PlanningActivity planning = openPlanning(OFFICER);
        ListView list = planning.findViewById(R.id.listViewItems);
        waitFor("the sales plans", () -> rows(list).size() == 3);
        // The row's own click listener opens the detail for plan id 4, passed as a string extra.
        list.getAdapter().getView(0, null, list).performClick();

        Intent intent = nextStarted();
        assertEquals("4", intent.getStringExtra("PlanningId"));
        PlanningDetailActivity detail = start(PlanningDetailActivity.class, intent);
        TableLayout table = detail.findViewById(R.id.table);
        // Row 0 of the detail table is a header, followed by two product rows.
        waitFor("the product rows", () -> table.getChildCount() == 3);
        assertEquals("Month: June", ((TextView) detail.findViewById(R.id.txtPlanningDetailMonth)).getText().toString());
        assertEquals("Achieved: 12", ((TextView) detail.findViewById(R.id.txtPlanningDetailCalculation)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.txtPlanningDetailCollectionAmount).getVisibility());
        // Achieved 12 of a planned 30 gives the 40 shown. The second product has 0 of 5, which
        // gives 0.
        assertEquals(List.of("1", "Gvin Gold 1 kg", "30", "12", "40"), texts(table.getChildAt(1)));
        assertEquals(List.of("2", "Gvin Gold 5 kg", "5", "0", "0"), texts(table.getChildAt(2)));
    }

    @Test
    public void salesPlanWithARowWithoutQuantityIsRefused() {
        signIn(OFFICER);
        // The create screen is started directly with a fixed month extra, bypassing the list and
        // its dialog.
        CreatePlanningActivity create = start(CreatePlanningActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreatePlanningActivity.class).putExtra("createDate", "March/2027"));
        TableLayout table = create.findViewById(R.id.account_summary_table);
        waitFor("the company's products", () -> table.getChildCount() == 3);
        setQuantity(create, 0, "12");
        shadowOf(create).clickMenuItem(R.id.action_addPlanning);

        // Only the first row has a quantity, so saving is refused with a toast naming the first
        // product left empty. The plannings count stays at six.
        waitFor("the refusal", () -> "Please enter a quantity for Gvin Gold 5 kg".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, server.list("plannings").size());
        assertFalse(create.isFinishing());
    }

    @Test
    public void collectionPlanWithoutAmountIsRefused() {
        signIn(OFFICER);
        CreatePlanningActivity create = start(CreatePlanningActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreatePlanningActivity.class).putExtra("createDate", "March/2027"));
        // The amount check runs at once on the menu tap, so no wait is needed before reading the
        // field's error.
        create.findViewById(R.id.cPlanning_rbCollection).performClick();
        shadowOf(create).clickMenuItem(R.id.action_addPlanning);

        assertEquals("Enter amount", ((EditText) create.findViewById(R.id.cPlanning_etAmount)).getError().toString());
        assertFalse(create.isFinishing());
        assertEquals(6, server.list("plannings").size());
    }
}
