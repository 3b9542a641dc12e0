/*
 * Drives the add-dealer, request and contact screens through Robolectric against the server object
 * from StandInTest, then checks what the server stored and what the screen showed. Most tests
 * reach a screen through openFromDrawer, which signs in, opens home, taps a drawer entry and
 * starts the activity from the intent that tap recorded. The dealer tests share fillDealer and
 * pickImage, so an accepted dealer and a refused one differ only in which steps were skipped. The
 * session tests end in leaveForSignIn, which confirms the session dialog and drains started
 * intents until the sign-in screen appears.
 */
package com.velletra.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.velletra.sales.activity.AddDealer.AddDealerActivity;
import com.velletra.sales.widget.DealerSelectDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Adding a dealer, sending a request and the contacts, on the stand-in.
 */
public class FieldFormsTest extends StandInTest {

    /**
     * This is the full path to an accepted dealer: the districts are loaded before a selection is
     * made, and all three documents are picked before submitting.
     */
    @Test
    public void dealerIsAddedWithItsDocuments() throws IOException {
        AddDealerActivity form = openFromDrawer(5, AddDealerActivity.class);
        Spinner district = form.findViewById(R.id.spDistrict);
        // The spinner gets its adapter only once the districts reply arrives, so selecting before
        // then would have nothing to select.
        waitFor("the districts", () -> district.getAdapter() != null);
        assertEquals(3, district.getAdapter().getCount());

        fillDealer(form);
        // Position 1 of the three entries is stored as district_id 2, as the assertion below
        // checks.
        district.setSelection(1);
        pickImage(form, R.id.ivCheque1);
        pickImage(form, R.id.ivCheque2);
        pickImage(form, R.id.ivFertiliserLicense);
        form.findViewById(R.id.btnSubmitDealer).performClick();

        // Submitting works asynchronously, so the test polls the server's dealers until the new
        // party name appears instead of reading it at once.
        waitFor("the dealer to be stored", () -> server.find("dealers", "name", "Sai Agro Centre") != null);
        ObjectNode dealer = server.find("dealers", "name", "Sai Agro Centre");
        assertEquals(2, dealer.path("district_id").asInt());
        assertEquals("9822100099", dealer.path("mobile_number").asText());
        assertTrue(dealer.path("documents").has("security_cheque_2"));
        assertTrue(dealer.path("documents").has("fertiliser_license"));
        // The form finishes only after a successful store, and the confirmation toast is checked
        // after that.
        waitFor("the form to close", form::isFinishing);
        assertEquals("Dealer added", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dealerWithoutAPartyNameIsRefused() {
        AddDealerActivity form = openFromDrawer(5, AddDealerActivity.class);
        // An untouched form stops at the first check, which puts an error on the party name field
        // instead of showing a toast.
        form.findViewById(R.id.btnSubmitDealer).performClick();
        assertEquals("Please enter the party name", ((EditText) form.findViewById(R.id.etPartyName)).getError().toString());
    }

    @Test
    public void dealerWithoutTheSecurityChequesIsRefused() {
        AddDealerActivity form = openFromDrawer(5, AddDealerActivity.class);
        // The count is taken before submitting, so the equality below proves that nothing was
        // stored.
        int dealers = server.list("dealers").size();
        fillDealer(form);
        form.findViewById(R.id.btnSubmitDealer).performClick();
        // With the text fields filled but no image picked, the refusal names the first security
        // cheque.
        assertEquals("Please add the first security cheque", ShadowToast.getTextOfLatestToast());
        assertEquals(dealers, server.list("dealers").size());
    }

    @Test
    public void dealerWithoutADistrictIsRefusedWhenTheDistrictsFailToLoad() {
        // With getDistricts failing with 0, no district can be selected, and the district refusal
        // below wins over the cheques, which are also missing here.
        server.failing.put("getDistricts", 0);
        AddDealerActivity form = openFromDrawer(5, AddDealerActivity.class);
        int dealers = server.list("dealers").size();
        fillDealer(form);
        form.findViewById(R.id.btnSubmitDealer).performClick();
        assertEquals("Please select the district", ShadowToast.getTextOfLatestToast());
        assertEquals(dealers, server.list("dealers").size());
    }

    @Test
    public void dealerFormShowsAServerErrorThenAnEndedSession() throws IOException {
        // A 500 on getDistricts must produce the generic error toast and leave the progress dialog
        // hidden.
        server.failing.put("getDistricts", 500);
        AddDealerActivity form = openFromDrawer(5, AddDealerActivity.class);
        waitFor("the error", () -> "Something went wrong. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // In the second round the districts load, but the submit itself fails with 500.
        server.failing.put("AddDealer", 500);
        server.failing.remove("getDistricts");
        AddDealerActivity again = openFromDrawer(5, AddDealerActivity.class);
        Spinner district = again.findViewById(R.id.spDistrict);
        waitFor("the districts", () -> district.getAdapter() != null);
        fillDealer(again);
        pickImage(again, R.id.ivCheque1);
        pickImage(again, R.id.ivCheque2);
        pickImage(again, R.id.ivFertiliserLicense);
        // The first round already showed this same message, so the toast record is reset;
        // otherwise the wait below could pass before the submit has failed.
        ShadowToast.reset();
        again.findViewById(R.id.btnSubmitDealer).performClick();
        waitFor("the error", () -> "Something went wrong. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A failed submit leaves the form open, so the entries can be sent again.
        assertFalse(again.isFinishing());

        // With failures cleared but no sessions left, the same submit now meets an ended session
        // and must lead to sign-in.
        server.failing.clear();
        server.sessions.clear();
        again.findViewById(R.id.btnSubmitDealer).performClick();
        leaveForSignIn();
    }

    @Test
    public void dealerFormWithAnEndedSessionLeadsToSignIn() {
        signIn("9876543210");
        // The session is removed on the server before the form opens, so the calls the form makes
        // on opening already meet an ended session.
        server.sessions.clear();
        start(AddDealerActivity.class, new Intent());
        leaveForSignIn();
    }

    /** The ended session's dialog shows, and its OK opens the sign-in screen. */
    private static void leaveForSignIn() {
        // The wait checks the dialog's type, so an earlier dialog of another type does not end it.
        waitFor("the session dialog", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the start queued by the OK button, so it is recorded before the intents are
        // read.
        FieldVisitTest.idle();
        Intent next = nextStarted();
        // Intents started earlier, including ones with no component, are skipped until one targets
        // a class ending in .LoginActivity; running out yields null and fails the assertion.
        while (next != null && (next.getComponent() == null || !next.getComponent().getClassName().endsWith(".LoginActivity"))) {
            next = nextStarted();
        }
        assertTrue(next != null);
    }

    @Test
    public void requestIsSentForTheChosenDealer() {
        signIn("9876543210");
        RequestActivity request = start(RequestActivity.class, null);
        // chooseDealer also asserts that the first dealer's name was copied into the dealer field.
        chooseDealer(request);
        ((EditText) request.findViewById(R.id.request_tvDocument)).setText("Price list for the new season");
        request.findViewById(R.id.request_btnSubmit).performClick();

        waitFor("the request to be sent", request::isFinishing);
        // The first dealer in the list has id 1 on the server.
        assertEquals(1, server.list("requests").get(0).path("dealer_id").asInt());
        assertEquals("Price list for the new season", server.list("requests").get(0).path("request_document").asText());
    }

    @Test
    public void emptyRequestIsRefused() {
        signIn("9876543210");
        RequestActivity request = start(RequestActivity.class, null);
        // With neither a dealer nor text set, the dealer check runs first.
        request.findViewById(R.id.request_btnSubmit).performClick();
        assertEquals("Please select dealer", ShadowToast.getTextOfLatestToast());

        chooseDealer(request);
        // With a dealer chosen but the request text empty, the second refusal shows, and nothing
        // reaches the server.
        request.findViewById(R.id.request_btnSubmit).performClick();
        assertEquals("Please enter any request", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.list("requests").size());
    }

    @Test
    public void contactsListTheDealers() {
        // Drawer position 2 opens the contact list.
        ContactListActivity contacts = openFromDrawer(2, ContactListActivity.class);
        ListView list = contacts.findViewById(R.id.listViewContacts);
        waitFor("the contacts", () -> list.getAdapter() != null);
        // Every dealer on the server becomes one row.
        assertEquals(server.list("dealers").size(), list.getAdapter().getCount());
        View first = FieldVisitTest.row(list, 0);
        // The name line shows the party name and its city, joined by a comma and a space.
        assertEquals("Shree Krishna Agro, Anand", FieldVisitTest.text(first, R.id.contact_tvName));
        assertEquals("9822100001", FieldVisitTest.text(first, R.id.contact_tvMobile));
    }

    /** Home, then the drawer entry at this position, then the screen it opens. */
    private static <T extends Activity> T openFromDrawer(int position, Class<T> type) {
        signIn("9876543210");
        HomeActivity home = start(HomeActivity.class, null);
        RecyclerView menu = home.findViewById(R.id.nav_list);
        // A RecyclerView has no view holders until it is measured and laid out; measure(0, 0)
        // passes unspecified specs, and the 1000 by 3000 layout gives room for the entry at this
        // position to be bound.
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 3000);
        menu.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.nav_menu_item).performClick();
        // The tap only records a start; started consumes that intent and returns it if it targets
        // type, and start then launches the screen with it, so whatever the drawer put in the
        // intent reaches it.
        Intent intent = FieldVisitTest.started(type);
        return start(type, intent);
    }

    /**
     * Fills every text field the form requires and leaves the district and images alone, so each
     * test decides those itself.
     */
    private static void fillDealer(AddDealerActivity form) {
        ((EditText) form.findViewById(R.id.etPartyName)).setText("Sai Agro Centre");
        ((EditText) form.findViewById(R.id.etOwnerName)).setText("Kiran Shinde");
        ((EditText) form.findViewById(R.id.etTransport)).setText("Om Roadlines");
        ((EditText) form.findViewById(R.id.etAddress)).setText("Market Yard");
        ((EditText) form.findViewById(R.id.etCity)).setText("Vadodara");
        ((EditText) form.findViewById(R.id.etMobileNo)).setText("9822100099");
    }

    /** Taps the image, and the gallery the picker offers hands back a photo. */
    private static void pickImage(AddDealerActivity form, int imageId) throws IOException {
        // Registers an activity for this get-content image intent with Robolectric's package
        // manager, so that the form's picker intent can be resolved.
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new android.content.pm.ActivityInfo();
        app.activityInfo.packageName = "com.example.gallery";
        app.activityInfo.name = "Gallery";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(gallery, app);

        // Tapping the image starts the picker for a result, which the shadow records instead of
        // launching.
        form.findViewById(imageId).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        // A small temporary file in the app's cache directory serves as the picked photo.
        File photo = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        // The result is delivered against the recorded picker intent, so it reaches the request
        // the form made for this image view; each image goes through its own picker round.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    private static void chooseDealer(RequestActivity request) {
        // Tapping the dealer field opens a DealerSelectDialog whose dealers are fetched, so the
        // test waits for at least one row before clicking the first.
        request.findViewById(R.id.request_spDealer).performClick();
        DealerSelectDialog dialog = (DealerSelectDialog) ShadowDialog.getLatestDialog();
        ListView dealers = dialog.findViewById(R.id.listViewDealer);
        waitFor("the dealers", () -> dealers.getAdapter() != null && FieldVisitTest.rows(dealers) > 0);
        // performItemClick with a freshly built row triggers the dialog's item listener as a tap
        // would.
        dealers.performItemClick(FieldVisitTest.row(dealers, 0), 0, 0);
        assertEquals("Shree Krishna Agro", ((TextView) request.findViewById(R.id.request_spDealer)).getText().toString());
    }
}
