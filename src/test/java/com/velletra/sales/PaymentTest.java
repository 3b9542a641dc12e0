/*
 * Drives the payment screens: the new-payment form in PaymentFragment, the history list in
 * PaymentHistoryFragment with its receipt viewer, and PaymentIssue's returned-cheque list, all
 * against the "payments" and "dealers" collections of `server`. Tests reach the form through
 * HomeActivity's payment tile or by starting an activity directly after signIn, find the pager's
 * page by type, and pick a dealer through DealerSelectDialog before anything that needs one. A
 * submission is checked by counting payments before it and reading the entries appended after that
 * count. hold and release delay chosen replies to check that late answers for an earlier choice
 * are dropped.
 */
package com.velletra.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.velletra.sales.activity.payment.ReceiptViewerActivity;
import com.velletra.sales.model.PaymentHistory;
import com.velletra.sales.widget.DealerSelectDialog;
import com.velletra.sales.widget.LoadMoreListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import sales.fragment.PaymentFragment;
import standin.StandInServer;
import sales.fragment.PaymentHistoryFragment;

/**
 * Issue 6: a new payment (NEFT, cheque, cash with its verification code), the payment history
 * per company with its receipts, and a dealer's returned cheques.
 */
public class PaymentTest extends StandInTest {

    /** Home's payment tile opens the payment screen. */
    private PaymentActivity1 openPayments() {
        signIn("9876543210");
        // Home needs no intent extras, so it is started with a null intent.
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.home_layPayment).performClick();
        Intent next = nextStarted();
        // The tile must launch PaymentActivity1, which is then started from the recorded intent.
        assertEquals(PaymentActivity1.class.getName(), next.getComponent().getClassName());
        return start(PaymentActivity1.class, next);
    }

    /** The first page of this type that the pager has added. */
    private static <T extends Fragment> T fragment(PaymentActivity1 activity, Class<T> type) {
        // Returns the first page of the wanted type the fragment manager holds; if the pager has
        // not added one, the test fails with an AssertionError naming the type.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Opens the dealer dialog from this field and picks the seed dealer at this position. */
    private static ObjectNode pickDealer(View field, int position) {
        field.performClick();
        DealerSelectDialog dialog = (DealerSelectDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listViewDealer);
        // The count must exceed position + 1, so the wanted row and at least one more entry are
        // present before the click.
        waitFor("the dealers", () -> list.getAdapter() != null && list.getAdapter().getCount() > position + 1);
        list.performItemClick(null, position, 0);
        // The returned record is the one at the same index in the server's "dealers" collection,
        // so the dialog is expected to list dealers in that order.
        return (ObjectNode) server.list("dealers").get(position);
    }

    private static List<JsonNode> payments() {
        // Copies the collection into a List so tests can take its size and index the entries
        // appended after a submission.
        List<JsonNode> all = new ArrayList<>();
        server.list("payments").forEach(all::add);
        return all;
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Clicks a dialog button; its listener runs from the main looper. */
    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Running the main looper's pending work lets the listener finish before the assertions
        // that follow.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog waitForAlert() {
        // The server's reply arrives asynchronously, so this polls until the newest dialog is a
        // showing AlertDialog and returns that dialog.
        waitFor("the server's answer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void neftPaymentIsRecordedForTheDealerAndLeavesForHome() {
        PaymentActivity1 activity = openPayments();
        View form = fragment(activity, PaymentFragment.class).getView();
        ObjectNode dealer = pickDealer(form.findViewById(R.id.payment_spDealer), 0);
        TextView due = form.findViewById(R.id.payment_tvDueAmount);
        waitFor("the outstanding due", () -> due.getText().length() > 0);
        // With the first company selected by default, the due shown ends with the dealer's
        // gvin_due.
        assertTrue(due.getText().toString().endsWith(" " + dealer.path("due_amount").path("gvin_due").asText()));

        // New payments are appended, so the one submitted here is found at index `before`.
        int before = payments().size();
        type(form, R.id.neft_tvTransactionID, "UTR778812");
        type(form, R.id.payment_tvAmount, "7500");
        type(form, R.id.payment_tvRemarks, "May instalment");
        form.findViewById(R.id.payment_btnSubmitPayment).performClick();
        AlertDialog answer = waitForAlert();
        // Confirming the server's answer leaves for HomeActivity.
        press(answer, AlertDialog.BUTTON_POSITIVE);

        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(before + 1, payments().size());
        JsonNode stored = payments().get(before);
        // NEFT is stored as mode 1, and the default company as company_type 1.
        assertEquals(1, stored.path("mode").asInt());
        assertEquals(1, stored.path("company_type").asInt());
        assertEquals(dealer.path("id").asInt(), stored.path("dealer_id").asInt());
        assertEquals("UTR778812", stored.path("bank_transaction_id").asText());
        assertEquals(7500, stored.path("amount").asDouble(), 0.001);
        assertEquals("May instalment", stored.path("note").asText());
    }

    @Test
    public void chequePaymentForTheSecondCompanyNeedsItsBankAndNumber() {
        PaymentActivity1 activity = openPayments();
        View form = fragment(activity, PaymentFragment.class).getView();
        ObjectNode dealer = pickDealer(form.findViewById(R.id.payment_spDealer), 0);
        TextView due = form.findViewById(R.id.payment_tvDueAmount);
        waitFor("the outstanding due", () -> due.getText().length() > 0);
        ((Spinner) form.findViewById(R.id.payment_spCompany)).setSelection(1);
        // Idling lets the spinner's selection listener run, switching the shown due to the second
        // company's krushi_due.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(due.getText().toString().endsWith(" " + dealer.path("due_amount").path("krushi_due").asText()));

        form.findViewById(R.id.payment_radioCheque).performClick();
        // Choosing cheque shows the cheque fields.
        assertEquals(View.VISIBLE, form.findViewById(R.id.layCheque).getVisibility());
        type(form, R.id.payment_tvAmount, "4200");
        int before = payments().size();
        form.findViewById(R.id.payment_btnSubmitPayment).performClick();
        // Without a bank name the form is refused with a toast, before anything is sent.
        assertEquals("Please enter bank name", ShadowToast.getTextOfLatestToast());

        type(form, R.id.cheque_tvBankName, "State Bank");
        type(form, R.id.cheque_tvChequeNo, "556677");
        form.findViewById(R.id.payment_btnSubmitPayment).performClick();
        // Only the reply is awaited; the dialog is not confirmed, since only the stored record is
        // checked.
        waitForAlert();
        JsonNode stored = payments().get(before);
        // Cheque is stored as mode 2, and the second company as company_type 2.
        assertEquals(2, stored.path("mode").asInt());
        assertEquals(2, stored.path("company_type").asInt());
        assertEquals("State Bank", stored.path("bank_name").asText());
        assertEquals("556677", stored.path("cheque_number").asText());
    }

    @Test
    public void cashPaymentIsConfirmedWithTheCodeOfTheLastResend() {
        PaymentActivity1 activity = openPayments();
        View form = fragment(activity, PaymentFragment.class).getView();
        pickDealer(form.findViewById(R.id.payment_spDealer), 0);
        form.findViewById(R.id.payment_radioCash).performClick();
        type(form, R.id.payment_tvAmount, "2500");
        int before = payments().size();
        form.findViewById(R.id.payment_btnSubmitPayment).performClick();
        // Confirming the cash submission opens the verification code dialog.
        press(waitForAlert(), AlertDialog.BUTTON_POSITIVE);

        Dialog codeDialog = ShadowDialog.getLatestDialog();
        assertNotNull(codeDialog.findViewById(R.id.payment_tvOTP));
        JsonNode first = payments().get(before);
        // Cash is stored as mode 3, and the record exists before any code is entered.
        assertEquals(3, first.path("mode").asInt());

        codeDialog.findViewById(R.id.tvReSendOTP).performClick();
        // The loading dialog shown by the resend is captured right away so its closing can be
        // awaited.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor("the second payment's reply", () -> !loading.isShowing());
        // A resend stores a second payment with its own id rather than reusing the first.
        assertEquals(before + 2, payments().size());
        JsonNode second = payments().get(before + 1);
        assertFalse(second.path("id").asInt() == first.path("id").asInt());

        EditText code = codeDialog.findViewById(R.id.payment_tvOTP);
        // Picks a code that surely differs from the second payment's: "2222" if its code is
        // "1111", otherwise "1111".
        code.setText("1111".equals(second.path("verification_code").asText()) ? "2222" : "1111");
        Button submit = codeDialog.findViewById(R.id.payment_btnSubmitOtp);
        submit.performClick();
        waitFor("the refusal", () -> "The verification code is wrong.".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code only shows the toast; the screen stays open for another try.
        assertFalse(activity.isFinishing());

        code.setText(second.path("verification_code").asText());
        submit.performClick();
        // The correct code of the last resend closes the screen.
        waitFor("the verification", () -> activity.isFinishing());
        assertTrue(payments().get(before + 1).path("verified").asBoolean());
        // Only the payment from the last resend is marked verified; the first stays unverified.
        assertFalse(payments().get(before).path("verified").asBoolean());
    }

    @Test
    public void aVisitsPaymentButtonOpensTheSameForm() {
        signIn("9876543210");
        // The visit's PaymentActivity is started directly and must show the same PaymentFragment
        // form.
        PaymentActivity activity = start(PaymentActivity.class, new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class));
        View form = fragment(activity, PaymentFragment.class).getView();
        // Position 1 picks the second dealer, so the due shown must follow that dealer's record.
        ObjectNode dealer = pickDealer(form.findViewById(R.id.payment_spDealer), 1);
        TextView due = form.findViewById(R.id.payment_tvDueAmount);
        waitFor("the outstanding due", () -> due.getText().length() > 0);
        assertTrue(due.getText().toString().endsWith(" " + dealer.path("due_amount").path("gvin_due").asText()));
    }

    @Test
    public void emptyAmountIsRefused() {
        PaymentActivity1 activity = openPayments();
        View form = fragment(activity, PaymentFragment.class).getView();
        pickDealer(form.findViewById(R.id.payment_spDealer), 0);
        int before = payments().size();
        form.findViewById(R.id.payment_btnSubmitPayment).performClick();
        // With no amount the form is refused with a toast.
        assertEquals("Please enter amount", ShadowToast.getTextOfLatestToast());
        // Idling runs any work still queued, so the count check cannot pass only because a request
        // had not gone out yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, payments().size());
    }

    @Test
    public void historyListsOneCompanyPageByPageAndOpensAReceipt() {
        PaymentActivity1 activity = openPayments();
        View history = fragment(activity, PaymentHistoryFragment.class).getView();
        LoadMoreListView list = history.findViewById(R.id.listPayments);
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        int companyOne = 0;
        for (JsonNode p : payments()) {
            if (p.path("company_type").asInt() == 1) {
                companyOne++;
            }
        }
        // A page of five, and the load-more footer.
        assertEquals(5 + 1, list.getAdapter().getCount());
        list.loadMore();
        // companyOne is changed in the loop above, so the lambda needs this unchanged copy.
        int all = companyOne;
        // After the second page every company-1 payment is listed, with the footer still counted.
        waitFor("the second page", () -> list.getAdapter().getCount() == all + 1);

        // Newest first: the first row is the last company-1 payment, a complete one with a receipt.
        View row = list.getAdapter().getView(0, null, list);
        TextView status = row.findViewById(R.id.payment_tvStatus);
        assertEquals("STATUS: COMPLETE", status.getText().toString());
        // A complete status uses this exact ARGB colour.
        assertEquals(0xff61c626, status.getCurrentTextColor());
        assertEquals(View.VISIBLE, row.findViewById(R.id.payment_btnView).getVisibility());
        TextView cancelled = list.getAdapter().getView(2, null, list).findViewById(R.id.payment_tvStatus);
        // The cancelled label ends with a space and is shown in red.
        assertEquals("STATUS: CANCELLED ", cancelled.getText().toString());
        assertEquals(android.graphics.Color.RED, cancelled.getCurrentTextColor());
        // A complete payment's View button opens the receipt viewer.
        row.findViewById(R.id.payment_btnView).performClick();
        Intent receipt = nextStarted();
        assertEquals(ReceiptViewerActivity.class.getName(), receipt.getComponent().getClassName());

        ReceiptViewerActivity viewer = start(ReceiptViewerActivity.class, receipt);
        shadowOf(viewer).clickMenuItem(R.id.action_share);
        // The share result arrives after the receipt is fetched, so the recorded intents are
        // polled until a chooser appears.
        waitFor("the shared receipt", () -> {
            Intent shared = nextStarted();
            return shared != null && Intent.ACTION_CHOOSER.equals(shared.getAction());
        });
    }

    @Test
    public void returnedChequesOfTheChosenDealerAreListed() {
        signIn("9876543210");
        PaymentIssue activity = start(PaymentIssue.class, new Intent(RuntimeEnvironment.getApplication(), PaymentIssue.class));
        ObjectNode dealer = pickDealer(activity.findViewById(R.id.request_spDealer), 0);
        ListView list = activity.findViewById(R.id.listViewCheques);
        // The adapter is set once the chosen dealer's cheques arrive.
        waitFor("the cheques", () -> list.getAdapter() != null);
        List<JsonNode> returned = new ArrayList<>();
        for (JsonNode p : payments()) {
            // Only payments marked returned that belong to the picked dealer are expected in the
            // list.
            if (p.path("returned").asBoolean() && p.path("dealer_id").asInt() == dealer.path("id").asInt()) {
                returned.add(p);
            }
        }
        // The list shows exactly those cheques, in the server's order, as the first row is
        // compared with the first match.
        assertEquals(returned.size(), list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Cheque No. :" + returned.get(0).path("cheque_number").asText(),
                ((TextView) row.findViewById(R.id.cheque_tvNo)).getText().toString());
        assertEquals("Note :" + returned.get(0).path("return_note").asText(),
                ((TextView) row.findViewById(R.id.cheque_tvNote)).getText().toString());
    }

    @Test
    public void aReceiptTheServerFailsToSendIsNotShared() throws Exception {
        signIn("9876543210");
        // Only the receipt request for payment 1 fails, with status 500.
        server.failing.put("printPaymentReceipt/1", 500);
        PaymentHistory payment = StandInServer.JSON.copy().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .treeToValue(server.find("payments", "id", "1"), PaymentHistory.class);
        ReceiptViewerActivity viewer = start(ReceiptViewerActivity.class, new Intent().putExtra("data", payment));
        shadowOf(viewer).clickMenuItem(R.id.action_share);
        // The loading dialog closes once the failed reply is handled.
        waitFor("the reply", () -> !ShadowDialog.getLatestDialog().isShowing());
        // No chooser, or any other screen, is started for a receipt the server failed to send.
        assertNull(nextStarted());
    }

    @Test
    public void lateRepliesForAnEarlierSearchOrDealerAreDropped() {
        signIn("9876543210");
        PaymentIssue activity = start(PaymentIssue.class, new Intent(RuntimeEnvironment.getApplication(), PaymentIssue.class));
        // The first dealer's cheque reply is held, so it can arrive after a second dealer is
        // chosen.
        java.util.concurrent.CountDownLatch cheques = hold("getReturnCheques");
        pickDealer(activity.findViewById(R.id.request_spDealer), 0);
        waitUntilHeld("getReturnCheques");

        // The dialog's first, unsearched dealer list is held, so it arrives after the search's
        // reply.
        java.util.concurrent.CountDownLatch dealers = hold("getDealers");
        activity.findViewById(R.id.request_spDealer).performClick();
        waitUntilHeld("getDealers");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView found = dialog.findViewById(R.id.listViewDealer);
        ((androidx.appcompat.widget.SearchView) dialog.findViewById(R.id.dealer_searchView)).setQuery("jay", true);
        waitFor("the search", () -> found.getAdapter() != null);
        // Releasing the earlier dealer list must not replace the search result.
        release(dealers);
        // Footer rows are subtracted, leaving only the one dealer matching "jay".
        assertEquals(1, found.getAdapter().getCount() - found.getFooterViewsCount());
        found.performItemClick(null, 0, 0);
        assertEquals("Jay Ambe Traders", ((TextView) activity.findViewById(R.id.request_spDealer)).getText().toString());

        ListView list = activity.findViewById(R.id.listViewCheques);
        // Jay Ambe's own cheque reply sets the adapter.
        waitFor("Jay Ambe's cheques", () -> list.getAdapter() != null);
        release(cheques);
        // The late reply for the first dealer is dropped, so Jay Ambe's empty list stays.
        assertEquals(0, list.getAdapter().getCount());
    }
}
