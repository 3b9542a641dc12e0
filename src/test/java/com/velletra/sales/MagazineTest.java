/*
 * Drives the magazine screens end to end against the server held by StandInTest, always signed in
 * with one mobile number. openMagazine walks from Home to the magazine screen. From there the
 * tests change plan and delivery and send a subscription form, order chosen old issues, open
 * pictures full screen and pick a farmer by search. Two tests hold a server reply with hold and
 * release to check that a late reply is ignored, or that it arrives after its screen is gone.
 * Results are read from the screens and from what the server stored.
 */
package com.velletra.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.fasterxml.jackson.databind.JsonNode;
import com.velletra.sales.widget.FarmerSelectDialog;
import com.velletra.sales.widget.FullscreenPagerDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

/** The magazine: a new subscription, old issues ordered, pictures and farmers. */
public class MagazineTest extends StandInTest {

    @Before
    public void signedIn() {
        // The user is added only when the number is absent, so running this before every test
        // still leaves one user record.
        if (server.find("users", "mobile_number", "9876543210") == null) {
            server.list("users").addObject().put("id", 1).put("mobile_number", "9876543210");
        }
        signIn("9876543210");
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(android.app.Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /**
     * Started intents are skipped until one names Magazine; the wait ends once the title has text,
     * meaning the magazine's data is on screen.
     */
    private Magazine openMagazine() {
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.home_layMagazine).performClick();
        Intent intent = nextStarted();
        while (intent != null && !Magazine.class.getName().equals(intent.getComponent().getClassName())) {
            intent = nextStarted();
        }
        assertTrue(intent != null);
        Magazine magazine = start(Magazine.class, intent);
        waitFor("the magazine", () -> text(magazine, R.id.mag_tvTitle).length() > 0);
        return magazine;
    }

    @Test
    public void subscribeWithPlanAndDelivery() {
        Magazine magazine = openMagazine();
        // The default plan and delivery give 650; the 3-year radio raises the total to 1850, and
        // choosing post brings it to 1400.
        assertEquals("₹ 650", text(magazine, R.id.mag_tvTotalPrice));
        magazine.findViewById(R.id.mag_radioYear3).performClick();
        assertEquals("₹ 1850", text(magazine, R.id.mag_tvTotalPrice));
        magazine.findViewById(R.id.radioPost).performClick();
        assertEquals("₹ 1400", text(magazine, R.id.mag_tvTotalPrice));

        magazine.findViewById(R.id.mag_btnSubmit).performClick();
        MagazineForm form = Robolectric.buildActivity(MagazineForm.class, nextStarted()).setup().get();
        // Sending the empty form stops at the first check, the name.
        form.findViewById(R.id.magazine_btnSubmit).performClick();
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast());
        type(form, R.id.farmer_editName, "Ravi Patel");
        // An address without an @ must be refused even with every other field filled.
        type(form, R.id.farmer_editEmail, "ravi.example.com");
        type(form, R.id.farmer_editPhone, "9876543210");
        type(form, R.id.farmer_editAddress, "12 Station Road, Anand");
        type(form, R.id.farmer_editPincode, "388001");
        form.findViewById(R.id.magazine_btnSubmit).performClick();
        assertEquals("Please enter valid email address", ShadowToast.getTextOfLatestToast());
        type(form, R.id.farmer_editEmail, "ravi@example.com");
        form.findViewById(R.id.magazine_btnSubmit).performClick();
        // The subscription reaches the server only after the click returns, so the test waits for
        // exactly one to be stored.
        waitFor("the subscription", () -> server.list("subscriptions").size() == 1);
        JsonNode stored = server.list("subscriptions").get(0);
        // The stored plan and delivery type are the choices made on the magazine screen, carried
        // through the form.
        assertEquals("3", stored.path("subscription_plan").asText());
        assertEquals("1", stored.path("delivery_type").asText());

        // Opening the magazine again must show the plan the server now holds for this user.
        Magazine again = openMagazine();
        assertEquals("Subscription Plan:3 year", text(again, R.id.mag_tvSubscribePlan));
    }

    @Test
    public void orderOldMagazines() {
        Magazine magazine = openMagazine();
        shadowOf(magazine).clickMenuItem(R.id.action_old_magazine);
        OldMagazineActivity old = start(OldMagazineActivity.class, nextStarted());
        ListView list = old.findViewById(R.id.listViewItems);
        waitFor("the old issues", () -> rows(list) == 10);

        old.findViewById(R.id.btnSubmitOldMagazine).performClick();
        OldMagazineForm empty = Robolectric.buildActivity(OldMagazineForm.class, nextStarted()).setup().get();
        // With nothing ticked the form still opens; the refusal comes as a toast only after the
        // filled form is sent.
        fill(empty);
        empty.findViewById(R.id.magazine_btnSubmit).performClick();
        waitFor("the refusal", () -> "Please select at least one magazine.".equals(ShadowToast.getTextOfLatestToast()));

        // Each row is rebuilt from the adapter and its check box clicked, so the choice has to
        // live in the adapter, not in the throwaway view; rows 0 and 2 are chosen.
        list.getAdapter().getView(0, null, list).findViewById(R.id.chkOldMagazine).performClick();
        list.getAdapter().getView(2, null, list).findViewById(R.id.chkOldMagazine).performClick();
        old.findViewById(R.id.btnSubmitOldMagazine).performClick();
        Intent intent = nextStarted();
        // The two chosen issues add up to 80 in the intent, while the form shows 105, so the
        // form's shown total is not the bare sum it was handed.
        assertEquals(80, intent.getIntExtra("total", 0));
        OldMagazineForm form = Robolectric.buildActivity(OldMagazineForm.class, intent).setup().get();
        assertEquals("Rs. 105", text(form, R.id.allmag_tvTotal));
        fill(form);
        form.findViewById(R.id.magazine_btnSubmit).performClick();
        waitFor("the order", () -> server.list("old_magazine_orders").size() == 1);
        // The ids of the chosen rows are sent joined by commas in row order.
        assertEquals("100,102", server.list("old_magazine_orders").get(0).path("magazine_ids").asText());
    }

    /** The rows a list shows, without its load-more footer. */
    private static int rows(ListView list) {
        // Without an adapter this gives -1, so no wait for a row count can be met before the list
        // is set up.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static void fill(android.app.Activity form) {
        type(form, R.id.farmer_editName, "Ravi Patel");
        type(form, R.id.farmer_editEmail, "ravi@example.com");
        type(form, R.id.farmer_editPhone, "9876543210");
        type(form, R.id.farmer_editAddress, "12 Station Road, Anand");
        type(form, R.id.farmer_editPincode, "388001");
    }

    @Test
    public void picturesFullScreenAndFarmerBySearch() {
        Magazine magazine = openMagazine();
        androidx.viewpager.widget.ViewPager pager = magazine.findViewById(R.id.mag_pager);
        pager.getChildAt(0).findViewById(R.id.imageView).performClick();
        Dialog pictures = ShadowDialog.getLatestDialog();
        // Clicking the first page's picture must open the full-screen pager dialog and show it.
        assertTrue(pictures instanceof FullscreenPagerDialog && pictures.isShowing());
        pictures.findViewById(R.id.btnBack).performClick();

        magazine.findViewById(R.id.mag_btnSubmit).performClick();
        MagazineForm form = Robolectric.buildActivity(MagazineForm.class, nextStarted()).setup().get();
        form.findViewById(R.id.magazine_selectFarmer).performClick();
        FarmerSelectDialog dialog = (FarmerSelectDialog) ShadowDialog.getLatestDialog();
        ListView farmers = dialog.findViewById(R.id.listViewDealer);
        waitFor("the farmers", () -> rows(farmers) == 3);
        ((SearchView) dialog.findViewById(R.id.dealer_searchView)).setQuery("mee", true);
        // The query is submitted, not just typed, and one of the three farmers matches it.
        waitFor("the search", () -> rows(farmers) == 1);
        // Clicking the row puts that farmer's name on the form's select field.
        shadowOf(farmers).performItemClick(0);
        assertEquals("Meena Joshi", text(form, R.id.magazine_selectFarmer));
    }

    @Test
    public void farmersOfAnEarlierSearchAreDropped() {
        openMagazine().findViewById(R.id.mag_btnSubmit).performClick();
        MagazineForm form = Robolectric.buildActivity(MagazineForm.class, nextStarted()).setup().get();
        // The first farmer list request is held at the server, so the search below is answered
        // before it.
        CountDownLatch gate = hold("getFarmers");
        form.findViewById(R.id.magazine_selectFarmer).performClick();
        waitUntilHeld("getFarmers");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView farmers = dialog.findViewById(R.id.listViewDealer);
        ((SearchView) dialog.findViewById(R.id.dealer_searchView)).setQuery("mee", true);
        waitFor("the search", () -> rows(farmers) == 1);
        // After the held full list is let go, the count must stay at the one search match; the
        // late list of all farmers replacing it would fail here.
        release(gate);
        assertEquals(1, rows(farmers));
    }

    @Test
    public void oldMagazinesSubmittedBeforeTheyComeAndLeftBeforeThat() throws Exception {
        Magazine magazine = openMagazine();
        // The old issues request is held, so the screen is sent before any issue has arrived.
        CountDownLatch gate = hold("getMagazines");
        shadowOf(magazine).clickMenuItem(R.id.action_old_magazine);
        ActivityController<OldMagazineActivity> old = Robolectric.buildActivity(OldMagazineActivity.class, nextStarted()).setup();
        old.get().findViewById(R.id.btnSubmitOldMagazine).performClick();
        // With no issue loaded and none chosen, the total passed on is 0; the -1 default shows
        // only if the extra is missing.
        assertEquals(0, nextStarted().getIntExtra("total", -1));

        // The screen is torn down while its request is still held, so the reply released
        // afterwards reaches a screen that no longer exists.
        old.pause().stop().destroy();
        release(gate);
    }
}
