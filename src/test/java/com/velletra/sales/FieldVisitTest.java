/*
 * Exercises the route list, route start, dealer visits and field visits in VisitActivity, checking
 * what reaches the server and what the screens show. Tests that depend on location first grant
 * fine location and place the device with placeDeviceAt, and visitNearAnand bundles that with
 * sign-in and a wait for the nearby dealers. Calls can be held with hold and released later, so
 * that replies arrive after a screen is gone. The static helpers row, rows, text, started and idle
 * are shared with FieldFormsTest, and the nested geocoder shadow supplies an address for the one
 * test that configures it.
 */
package com.velletra.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

/**
 * Routes, dealer visits and field (farmer) visits, on the stand-in.
 */
public class FieldVisitTest extends StandInTest {
    /**
     * This is the device position for the visit tests; at it, the nearby dealer list has four
     * entries.
     */
    static final double ANAND_LATITUDE = 22.5645;
    static final double ANAND_LONGITUDE = 72.9289;

    @Test
    public void routeListStartsARoute() {
        signIn("9876543210");
        RouteListActivity list = start(RouteListActivity.class, null);
        ListView routes = list.findViewById(R.id.listViewItems);
        waitFor("the routes", () -> routes.getAdapter() != null);
        // There are two routes; the first is not started, so its Stop button is hidden.
        assertEquals(2, routes.getAdapter().getCount());

        View first = row(routes, 0);
        assertEquals("Anand city", text(first, R.id.route_tvTitle));
        assertEquals(View.GONE, first.findViewById(R.id.route_btnStop).getVisibility());
        // Start records a RouteActivity start; the test launches that screen with the recorded
        // intent, and the screen in turn starts VisitActivity.
        first.findViewById(R.id.route_btnStart).performClick();

        start(RouteActivity.class, started(RouteActivity.class));
        waitFor("the visit screen", () -> started(VisitActivity.class) != null);
        // The route's is_start flag on the server turns to 1.
        assertEquals(1, server.find("routes", "id", "1").path("is_start").asInt());
    }

    @Test
    public void routeListStopsARouteAndOpensItsVisits() {
        signIn("9876543210");
        RouteListActivity list = start(RouteListActivity.class, null);
        ListView routes = list.findViewById(R.id.listViewItems);
        waitFor("the routes", () -> routes.getAdapter() != null);

        View second = row(routes, 1);
        // The second route is already started, so its row shows the start time.
        assertTrue(text(second, R.id.route_tvStartTime).startsWith("Your route started at: 05-Jan-2026"));
        // Start Visit on a started route goes straight to the visit screen.
        second.findViewById(R.id.btnStartVisit).performClick();
        assertNotNull(started(VisitActivity.class));

        // Stop closes the list, shows the toast and sets is_start back to 0 on the server.
        second.findViewById(R.id.route_btnStop).performClick();
        waitFor("the route to stop", list::isFinishing);
        assertEquals("Route stopped", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.find("routes", "id", "2").path("is_start").asInt());
    }

    @Test
    public void dealerVisitIsSavedWithTheProductsDiscussed() {
        VisitActivity visit = visitNearAnand().get();
        ListView dealers = visit.findViewById(R.id.listDealerVisit);
        // The dealer in Mehsana is too far away.
        assertEquals(4, dealers.getAdapter().getCount());

        // Choosing the first dealer fills its due amount and loads the products to discuss; idle
        // runs the work the tap queued before the due text is read.
        row(dealers, 0).performClick();
        idle();
        assertEquals("₹ 12800", ((TextView) visit.findViewById(R.id.visit_tvKrushiLinkDue)).getText().toString());
        ListView products = visit.findViewById(R.id.visit_productList);
        waitFor("the products", () -> products.getAdapter() != null && rows(products) > 0);
        // Tapping a product row marks it as discussed, and the saved visit lists that product's
        // id.
        row(products, 0).performClick();
        visit.findViewById(R.id.visit_btnSave).performClick();

        // After saving, the screen returns home, and the visit is stored under the first dealer's
        // id.
        waitFor("home again", () -> started(HomeActivity.class) != null);
        JsonNode saved = server.list("dealer_visits").get(0);
        assertEquals(1, saved.path("dealer_id").asInt());
        assertEquals(server.list("products").get(0).path("id").asInt(), saved.path("discuss_products").get(0).asInt());
    }

    @Test
    public void dealersLoadOnceLocationPermissionIsGranted() {
        signIn("9876543210");
        placeDeviceAt(ANAND_LATITUDE, ANAND_LONGITUDE);
        VisitActivity visit = start(VisitActivity.class, null);
        // The shadow records the permission request made at start; its request code and
        // permissions are fed back below as the answer.
        ShadowActivity.PermissionsRequest asked = shadowOf(visit).getLastRequestedPermission();

        // The permission is granted in the shadow application before the result is delivered, so
        // any permission check made while handling the result passes too.
        grantLocation();
        visit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        ListView dealers = visit.findViewById(R.id.listDealerVisit);
        waitFor("the dealers near by", () -> dealers.getAdapter() != null);
    }

    @Test
    @Config(shadows = FoundAddressGeocoder.class)
    public void fieldVisitIsAddedWithTheAddressOfThePosition() {
        signIn("9876543210");
        grantLocation();
        placeDeviceAt(ANAND_LATITUDE, ANAND_LONGITUDE);
        // Ten more visits beside the seed's two make a second page.
        for (int i = 0; i < 10; i++) {
            server.list("visits").addObject().put("id", 10 + i).put("user_id", 1).put("farmer_name", "Farmer " + i);
        }
        VisitActivity visit = start(VisitActivity.class, null);
        com.velletra.sales.widget.LoadMoreListView list = visit.findViewById(R.id.listFieldVisit);
        waitFor("the first page", () -> list.getAdapter() != null);
        // The first page holds 10 rows; rows leaves out the load-more footer, so the 2 seed visits
        // and 10 added ones give 12 rows after one more page.
        assertEquals(10, rows(list));
        list.loadMore();
        waitFor("the second page", () -> rows(list) == 12);

        openNewVisitForm(visit);
        // The address text joins the shadow geocoder's address line, locality, admin area, country
        // and postal code with commas and no spaces.
        assertEquals("12 Main Road,Karamsad,Gujarat,India,388325",
                ((TextView) visit.findViewById(R.id.tvFieldVisitAddress)).getText().toString());
        fillVisit(visit, "Vijay Shinde", "9822000077");
        visit.findViewById(R.id.visit_btnSubmit).performClick();

        // The stored visit takes its village from the locality, and a farmer record is created for
        // the mobile number.
        waitFor("the visit to be stored", () -> server.find("visits", "farmer_name", "Vijay Shinde") != null);
        ObjectNode stored = server.find("visits", "farmer_name", "Vijay Shinde");
        assertEquals("Karamsad", stored.path("village").asText());
        assertEquals(1, stored.path("item_demo").asInt());
        assertNotNull(server.find("farmers", "mobile_number", "9822000077"));
        // The list is looked up again by id rather than reused, and the wait passes only once that
        // list has an adapter; the new visit is its first row.
        waitFor("the list again", () -> visit.findViewById(R.id.listFieldVisit) != null
                && ((ListView) visit.findViewById(R.id.listFieldVisit)).getAdapter() != null);
        ListView again = visit.findViewById(R.id.listFieldVisit);
        assertEquals("Name: Vijay Shinde", text(row(again, 0), R.id.fv_tvName));
    }

    @Test
    public void fieldVisitIsSentWhenNoAddressIsFound() {
        signIn("9876543210");
        grantLocation();
        placeDeviceAt(ANAND_LATITUDE, ANAND_LONGITUDE);
        // Without FoundAddressGeocoder, Robolectric's default geocoder finds no address, and the
        // visit is still sent, with an empty address.
        VisitActivity visit = start(VisitActivity.class, null);

        openNewVisitForm(visit);
        fillVisit(visit, "Vijay Shinde", "9822000077");
        visit.findViewById(R.id.visit_btnSubmit).performClick();

        waitFor("the visit to be added", () -> "Visit added".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", server.find("visits", "farmer_name", "Vijay Shinde").path("address").asText());
    }

    @Test
    public void fieldVisitWithoutANameOrWithABadMobileIsRefused() {
        signIn("9876543210");
        VisitActivity visit = start(VisitActivity.class, null);
        openNewVisitForm(visit);

        // An empty name is refused at once with the all-fields message.
        fillVisit(visit, "", "9822000077");
        visit.findViewById(R.id.visit_btnSubmit).performClick();
        assertEquals("Please enter all the fields", ShadowToast.getTextOfLatestToast());

        // A five-digit mobile fails the number check; that refusal appears later, so it is waited
        // for.
        fillVisit(visit, "Vijay Shinde", "98220");
        visit.findViewById(R.id.visit_btnSubmit).performClick();
        waitFor("the refusal", () -> "Please enter a valid mobile number".equals(ShadowToast.getTextOfLatestToast()));
        // Two is the seed's count, so neither attempt stored a visit.
        assertEquals(2, server.list("visits").size());
    }

    @Test
    public void turnedVisitScreenKeepsOneOfEachTabAndSavesOnlyForADealer() {
        ActivityController<VisitActivity> controller = visitNearAnand();
        row(controller.get().findViewById(R.id.listDealerVisit), 0).performClick();
        idle();

        // The app's process ended meanwhile: the chosen dealer is gone when the turned screen comes back.
        MyApplication.getInstance().setDealer(null);
        // recreate rebuilds the activity and its fragments from saved state, as turning the screen
        // does.
        controller.recreate();
        VisitActivity visit = controller.get();
        // Each tab must hold exactly one child fragment after recreation; two would mean a
        // restored child and a newly added one both exist.
        for (Fragment tab : visit.getSupportFragmentManager().getFragments()) {
            assertEquals(1, tab.getChildFragmentManager().getFragments().size());
        }
        // With the dealer cleared, saving is refused and nothing is stored.
        visit.findViewById(R.id.visit_btnSave).performClick();
        assertEquals("Please select dealer", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.list("dealer_visits").size());
    }

    @Test
    public void discussedProductsStopLoadingAfterTheirLastPage() {
        VisitActivity visit = visitNearAnand().get();
        row(visit.findViewById(R.id.listDealerVisit), 0).performClick();
        idle();
        com.velletra.sales.widget.LoadMoreListView products = visit.findViewById(R.id.visit_productList);
        // The product list sits inside a SwipeRefreshLayout, whose spinner shows while a page
        // loads.
        SwipeRefreshLayout spinner = (SwipeRefreshLayout) products.getParent();
        // Pages hold four products: the first page gives 4 rows, the second adds 4 more for 8, and
        // the third comes back empty.
        waitFor("the first page", () -> products.getAdapter() != null && rows(products) == 4);
        // The second page, then the empty third.
        for (int page = 2; page <= 3; page++) {
            products.loadMore();
            idle();
            // A page has finished once the refresh spinner is off.
            waitFor("page " + page, () -> !spinner.isRefreshing());
        }
        assertEquals(8, rows(products));
        // From here getProducts is held, so a request sent now could not finish before the check;
        // the spinner staying off after loadMore shows that no further page was asked for.
        CountDownLatch gate = hold("getProducts");
        products.loadMore();
        idle();
        assertFalse(spinner.isRefreshing());
        // Opening the gate keeps any held call from waiting past the test.
        gate.countDown();
    }

    @Test
    public void visitScreenLeftBeforeItsRepliesCome() throws Exception {
        signIn("9876543210");
        grantLocation();
        placeDeviceAt(ANAND_LATITUDE, ANAND_LONGITUDE);
        // The dealers call is held while a whole activity is set up and torn down; releasing it
        // afterwards delivers the reply to a destroyed screen, and the test must carry on.
        CountDownLatch gate = hold("getDealersByRoute");
        Robolectric.buildActivity(VisitActivity.class).setup().pause().stop().destroy();
        release(gate);

        // Back to the dealers while the products load, then a visit saved as the screen closes.
        ActivityController<VisitActivity> controller = Robolectric.buildActivity(VisitActivity.class).setup();
        ListView dealers = controller.get().findViewById(R.id.listDealerVisit);
        waitFor("the dealers near by", () -> dealers.getAdapter() != null);
        gate = hold("getProducts");
        row(dealers, 0).performClick();
        idle();
        // Back, pressed while the products are still held, returns from the chosen dealer to the
        // dealer list.
        controller.get().onBackPressed();
        release(gate);
        // The list is looked up again because Back changed the screen's views.
        ListView again = controller.get().findViewById(R.id.listDealerVisit);
        waitFor("the dealers again", () -> again.getAdapter() != null);
        row(again, 0).performClick();
        idle();
        ListView products = controller.get().findViewById(R.id.visit_productList);
        waitFor("the products", () -> products.getAdapter() != null);
        // Save is tapped while addDealerVisit is held, and the screen is destroyed before the
        // reply comes; once released, the visit is still stored.
        gate = hold("addDealerVisit");
        controller.get().findViewById(R.id.visit_btnSave).performClick();
        controller.pause().stop().destroy();
        release(gate);
        assertEquals(1, server.list("dealer_visits").size());

        ActivityController<VisitActivity> field = Robolectric.buildActivity(VisitActivity.class).setup();
        openNewVisitForm(field.get());
        fillVisit(field.get(), "Vijay Shinde", "9822000077");
        // The same check for a field visit: addVisit is held across the screen's destruction.
        gate = hold("addVisit");
        field.get().findViewById(R.id.visit_btnSubmit).performClick();
        field.pause().stop().destroy();
        release(gate);
        assertNotNull(server.find("visits", "farmer_name", "Vijay Shinde"));
    }


    /** Finds the address of any position, as a geocoder with a network would. */
    @Implements(Geocoder.class)
    public static class FoundAddressGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, "12 Main Road");
            address.setLocality("Karamsad");
            address.setAdminArea("Gujarat");
            address.setCountryName("India");
            address.setPostalCode("388325");
            return Collections.singletonList(address);
        }
    }

    private static void openNewVisitForm(VisitActivity visit) {
        // Idling lets the form open before its date picker is looked up.
        visit.findViewById(R.id.fv_btnNewVisit).performClick();
        idle();
        // The form opens the date picker at once; its OK picks today.
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Crop name is always the same; only the name and mobile vary between tests.
     */
    private static void fillVisit(VisitActivity visit, String name, String mobile) {
        ((EditText) visit.findViewById(R.id.visit_tvName)).setText(name);
        ((EditText) visit.findViewById(R.id.visit_tvMobile)).setText(mobile);
        ((EditText) visit.findViewById(R.id.visit_tvCropName)).setText("Cotton");
    }

    /** The visit screen of the signed-in officer at Anand, once the dealers near by have come. */
    static ActivityController<VisitActivity> visitNearAnand() {
        // Permission and a last known location are in place before setup, so the screen starts
        // with both.
        signIn("9876543210");
        grantLocation();
        placeDeviceAt(ANAND_LATITUDE, ANAND_LONGITUDE);
        // setup drives the activity through create, start and resume, so it is visible when
        // returned.
        ActivityController<VisitActivity> visit = Robolectric.buildActivity(VisitActivity.class).setup();
        ListView dealers = visit.get().findViewById(R.id.listDealerVisit);
        waitFor("the dealers near by", () -> dealers.getAdapter() != null);
        return visit;
    }

    static void grantLocation() {
        // Grants the permission in Robolectric's application shadow only; no dialog is shown or
        // answered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    static void placeDeviceAt(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A network-provider fix stamped with the current time, with that provider enabled, is
        // served as a recent last known location.
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
    }

    /** The row the list shows at this position, built as the list builds it. */
    static View row(ListView list, int position) {
        // Passing null as the convert view builds a new row each time; it is not the row on
        // screen, but it carries the adapter's listeners.
        return list.getAdapter().getView(position, null, list);
    }

    static int rows(ListView list) {
        // The adapter counts footer views, such as a load-more row, but they are not items, so
        // they are subtracted.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The next started activity if it is of this type, else null. */
    static Intent started(Class<?> type) {
        // nextStarted consumes the intent, so a start of another type is dropped rather than left
        // for the next call.
        Intent intent = nextStarted();
        return intent != null && type.getName().equals(intent.getComponent().getClassName()) ? intent : null;
    }

    static void idle() {
        // Runs every task queued on the main looper, including posted replies and UI work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRouteStartedAtNoonSaysPm() {
        signIn("9876543210");
        // A start at 12:15 must show as 12:15:00 PM: at the 12-hour boundary the hour stays 12 and
        // turns to PM.
        server.find("routes", "id", "2").put("start_time", "2026-01-05 12:15:00");
        RouteListActivity list = start(RouteListActivity.class, null);
        ListView routes = list.findViewById(R.id.listViewItems);
        waitFor("the routes", () -> routes.getAdapter() != null);
        assertEquals("Your route started at: 05-Jan-2026 12:15:00 PM", text(row(routes, 1), R.id.route_tvStartTime));
    }

    @Test
    public void theVisitScreenLeavesNoLocationUpdatesBehind() {
        ActivityController<VisitActivity> visit = visitNearAnand();
        // Pausing, stopping and destroying must remove every location listener the screen
        // registered.
        visit.pause().stop().destroy();
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void aVisitProductRowReusedForAProductWithoutPictureShowsNone() {
        // Product 2 gets an empty images array, so its row should show no picture.
        server.find("products", "id", "2").putArray("images");
        VisitActivity visit = visitNearAnand().get();
        row(visit.findViewById(R.id.listDealerVisit), 0).performClick();
        idle();
        ListView products = visit.findViewById(R.id.visit_productList);
        waitFor("the products", () -> products.getAdapter() != null && rows(products) > 1);
        View first = row(products, 0);
        ImageView picture = first.findViewById(R.id.visit_imgProduct);
        // Picasso hands finished pictures over in batches, 200 ms apart.
        waitFor("the first product's picture", () -> {
            // Each poll advances the clock by 200 ms, so the next batch of pictures is handed
            // over.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return picture.getDrawable() != null;
        });
        // The first row is reused as the convert view for product 2; the picture loaded for the
        // first product must be cleared, not kept.
        products.getAdapter().getView(1, first, products);
        assertNull(picture.getDrawable());
    }

    @Test
    public void routeScreensRecoverFromAFailedCall() {
        signIn("9876543210");
        // With getRoutes failing, a toast must appear and the progress dialog must end up hidden.
        server.failing.put("getRoutes", 0);
        start(RouteListActivity.class, null);
        waitFor("the failure", () -> ShadowToast.shownToastCount() > 0);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // startRoute is set to fail while the route screen opens, then cleared before Start is
        // tapped, so the tap itself succeeds and opens the visit screen.
        server.failing.put("startRoute", 500);
        RouteActivity route = start(RouteActivity.class, null);
        View startButton = route.findViewById(R.id.route_btnStart);
        waitFor("the Start button", () -> startButton.getVisibility() == View.VISIBLE);
        server.failing.clear();
        startButton.performClick();
        waitFor("the visit screen", () -> started(VisitActivity.class) != null);
    }
}
