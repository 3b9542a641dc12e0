/*
 * Drives the order screens against the StandInTest server: the order tabs from Home, the paged and
 * filtered list of my orders, one order's detail with its invoice and LR slip, and the sharing of
 * both. Lists are counted through their adapters, leaving out load-more footers. Started
 * activities are found by draining the started intents with next. Paging and refreshing are set
 * off by calling the list's scroll callbacks and the refresh listener directly. hold and release
 * on named server requests make a reply arrive late: after a refresh, a newer search, or a share
 * already waiting for it.
 */
package com.velletra.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.velletra.sales.activity.ImagePreview;
import com.velletra.sales.activity.Order.InvoiceViewerActivity;
import com.velletra.sales.activity.Order.OrderActivity;
import com.velletra.sales.activity.Order.OrderDetail;
import com.velletra.sales.widget.LoadMoreListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import sales.fragment.DealerFragment;
import sales.fragment.OrderListFragment;

/** The orders: the order tabs from Home, my orders with their filter, an order's detail and documents. */
public class MyOrdersTest extends StandInTest {

    /** A finger drags the list until its last row shows, then lets go. */
    private static void scrollToTheEnd(LoadMoreListView list) {
        // onScroll with first visible 1, 4 visible and 5 in all puts the last row in view, since 1
        // + 4 = 5; the touch-scroll state before it and the idle state after frame it as one drag
        // that ends there.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        list.onScroll(list, 1, 4, 5);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static int rows(ListView list) {
        // A list with no adapter counts as 0 rows, a count none of the waits ask for.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String orderId(ListView list, int position) {
        return text(list.getAdapter().getView(position, null, list), R.id.lay_orderId);
    }

    /**
     * Intents for other activities are dropped on the way, so a later next can no longer see them;
     * the assertion fails when none names the class.
     */
    private static Intent next(Class<?> type) {
        Intent intent = nextStarted();
        while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
            intent = nextStarted();
        }
        assertTrue("no " + type.getSimpleName() + " started", intent != null);
        return intent;
    }

    /**
     * Items are compared with equals against the String; when several match the last one wins, and
     * when none does the selection stays as it was.
     */
    private static void select(Spinner spinner, String value) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (spinner.getAdapter().getItem(i).equals(value)) {
                spinner.setSelection(i);
            }
        }
    }

    /** What a pull on the list does. */
    private static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // The listener is read from the private mListener field and called directly, which is the
        // call a finished pull gesture makes; if the library renames that field this throws
        // NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void orderTabsListDealersAndEachCompanysOrders() {
        signIn("9876543210");
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.home_layOrder).performClick();
        OrderActivity tabs = start(OrderActivity.class, next(OrderActivity.class));

        ListView dealers = null;
        ListView gvin = null;
        ListView krushi = null;
        // The two order lists are told apart by the company_type argument each fragment was given:
        // type 1 for one list, anything else for the other.
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DealerFragment) {
                dealers = fragment.getView().findViewById(R.id.listViewDealer);
            } else if (fragment instanceof OrderListFragment && fragment.getArguments().getInt("company_type") == 1) {
                gvin = fragment.getView().findViewById(R.id.listViewOrders);
            } else if (fragment instanceof OrderListFragment) {
                krushi = fragment.getView().findViewById(R.id.listViewOrders);
            }
        }
        // Fresh locals, because the loop variables are reassigned and a lambda can only read
        // effectively final ones.
        ListView dealerList = dealers;
        ListView gvinList = gvin;
        ListView krushiList = krushi;
        // Four dealers, four orders for company type 1 and one order for the other must all have
        // arrived.
        waitFor("the three tabs", () -> rows(dealerList) == 4 && rows(gvinList) == 4 && rows(krushiList) == 1);
        assertEquals("Order: SO1005 - Ravi Patel", orderId(gvinList, 0));
        assertEquals("Order: SO1006 - Ravi Patel", orderId(krushiList, 0));

        // Picking the second dealer must open its categories and make it the app's current dealer.
        dealerList.performItemClick(null, 1, 1);
        next(CategoryListActivity.class);
        assertEquals("Jay Ambe Traders", MyApplication.getInstance().getDealer().getName());
    }

    @Test
    public void myOrdersPageRefreshAndFilterByMonthAndDealer() throws Exception {
        signIn("9876543210");
        MyOrders orders = start(MyOrders.class, new Intent());
        LoadMoreListView list = orders.findViewById(R.id.listViewItems);
        // The first page brings four orders; reaching the end asks for the next page, which adds a
        // fifth, the oldest.
        waitFor("the first page", () -> rows(list) == 4);
        scrollToTheEnd(list);
        waitFor("the second page", () -> rows(list) == 5);
        assertEquals("Order: SO1001 - Ravi Patel", orderId(list, 4));

        // A copy of an existing order with a new id and transaction number becomes a fresh order
        // on the server.
        ObjectNode newer = server.find("orders", "id", "5").deepCopy();
        newer.put("id", 9);
        newer.put("transaction_id", "SO1009");
        server.list("orders").add(newer);
        pullToRefresh(orders.findViewById(R.id.swipeLayout));
        // A refresh starts again from the first page, so the count drops back to four with the new
        // order on top.
        waitFor("the refreshed list", () -> rows(list) == 4 && orderId(list, 0).startsWith("Order: SO1009"));

        shadowOf(orders).clickMenuItem(R.id.action_filter);
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.filter_spDealer).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView dealerList = picker.findViewById(R.id.listViewDealer);
        waitFor("the dealers", () -> rows(dealerList) == 4);
        dealerList.performItemClick(null, 0, 0);
        // Choosing from the picker writes the dealer's name onto the filter's dealer field.
        assertEquals("Shree Krishna Agro", text(filter.getWindow().getDecorView(), R.id.filter_spDealer));
        // The dealer, month 2 and year 2025 together leave a single order.
        select(filter.findViewById(R.id.filter_tvMonth), "2");
        select(filter.findViewById(R.id.filter_tvYear), "2025");
        filter.findViewById(R.id.filter_btnApply).performClick();
        waitFor("the filtered list", () -> rows(list) == 1 && orderId(list, 0).startsWith("Order: SO1003"));
        // The clear-filter bar shows while a filter is in force and is hidden again once the
        // filter is cleared.
        assertEquals(View.VISIBLE, orders.findViewById(R.id.layClearFilter).getVisibility());

        orders.findViewById(R.id.layClearFilter).performClick();
        waitFor("the whole list again", () -> rows(list) == 4);
        assertEquals(View.GONE, orders.findViewById(R.id.layClearFilter).getVisibility());
    }

    @Test
    public void orderDetailShowsItsProductsAndOpensInvoiceAndLrSlip() throws Exception {
        signIn("9876543210");
        MyOrders orders = start(MyOrders.class, new Intent());
        LoadMoreListView list = orders.findViewById(R.id.listViewItems);
        waitFor("the orders", () -> rows(list) == 4);
        scrollToTheEnd(list);
        waitFor("the complete order", () -> rows(list) == 5);
        // Position 4 is the fifth order, present only after the second page.
        list.performItemClick(null, 4, 4);

        OrderDetail detail = start(OrderDetail.class, next(OrderDetail.class));
        View screen = detail.getWindow().getDecorView();
        // Each detail field carries a leading ": " before its value.
        assertEquals(": Shree Krishna Agro", text(screen, R.id.order_tvDealerName));
        assertEquals(": Complete", text(screen, R.id.order_tvStatus));
        assertEquals(": B-501", text(screen, R.id.order_tvBillNo));
        RecyclerView products = detail.findViewById(R.id.listOrders);
        assertEquals(1, products.getAdapter().getItemCount());

        detail.findViewById(R.id.order_btnDownloadInvoice).performClick();
        // The viewer is started only after the click returns, so the test waits until some
        // activity has been started.
        waitFor("the invoice", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent invoice = next(InvoiceViewerActivity.class);
        assertEquals(1, invoice.getIntExtra("id", 0));
        // The report URL names printOrder with the order's id, followed by a query string.
        assertTrue(invoice.getStringExtra("reportUrl").contains("printOrder/1?"));

        InvoiceViewerActivity viewer = start(InvoiceViewerActivity.class, invoice);
        shadowOf(viewer).clickMenuItem(R.id.action_share);
        waitFor("the share sheet", () -> shadowOf(viewer).peekNextStartedActivity() != null);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share sends a chooser that wraps an intent typed as PDF.
        assertEquals("application/pdf", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        detail.findViewById(R.id.order_btnDownloadLrSlip).performClick();
        waitFor("the LR slip", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent slip = next(ImagePreview.class);
        assertEquals("http://127.0.0.1:8765/api/files/lr_1.png", slip.getStringExtra("Imgurl"));
        Bitmap picture;
        // The picture is fetched straight from the same URL, so what the preview shows and what is
        // shared can be compared bitmap for bitmap.
        try (InputStream served = new URL(slip.getStringExtra("Imgurl")).openStream()) {
            picture = BitmapFactory.decodeStream(served);
        }
        ImagePreview preview = start(ImagePreview.class, slip);
        ImageView shown = preview.findViewById(R.id.ivImage);
        // Picasso hands finished pictures over in batches, 200 ms apart.
        waitFor("the LR slip's picture", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return shown.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) shown.getDrawable()).getBitmap().sameAs(picture);
        });
        shadowOf(preview).clickMenuItem(R.id.action_share);
        waitFor("the picture's share sheet", () -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The shared stream is a content URI from the app's file provider; its last segment names
        // the copy in the downloads folder, which must decode to the same picture.
        Uri stream = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.velletra.sales.fileprovider", stream.getAuthority());
        File file = new File(preview.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), stream.getLastPathSegment());
        assertTrue(picture.sameAs(BitmapFactory.decodeFile(file.getPath())));
    }

    @Test
    public void anInvoiceTheServerFailsToSendIsNotShared() {
        signIn("9876543210");
        InvoiceViewerActivity viewer = start(InvoiceViewerActivity.class, new Intent().putExtra("id", 1));
        // printOrder/1 is made to fail with 500 before the share is asked for.
        server.failing.put("printOrder/1", 500);
        shadowOf(viewer).clickMenuItem(R.id.action_share);
        // The wait ends when the latest dialog is dismissed, the sign that the reply came back; no
        // share sheet may have been started.
        waitFor("the reply", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted());
    }

    @Test
    public void aDealerPickedInACancelledFilterIsNotUsed() throws Exception {
        signIn("9876543210");
        MyOrders orders = start(MyOrders.class, new Intent());
        LoadMoreListView list = orders.findViewById(R.id.listViewItems);
        waitFor("the first page", () -> rows(list) == 4);
        // The first round applies dealer 0's filter, and the second picks dealer 1 and then
        // cancels; each round must leave the same single order in the list.
        for (int dealer = 0; dealer < 2; dealer++) {
            shadowOf(orders).clickMenuItem(R.id.action_filter);
            Dialog filter = ShadowDialog.getLatestDialog();
            filter.findViewById(R.id.filter_spDealer).performClick();
            ListView dealers = ShadowDialog.getLatestDialog().findViewById(R.id.listViewDealer);
            waitFor("the dealers", () -> rows(dealers) == 4);
            dealers.performItemClick(null, dealer, dealer);
            select(filter.findViewById(R.id.filter_tvMonth), "2");
            select(filter.findViewById(R.id.filter_tvYear), "2025");
            filter.findViewById(dealer == 0 ? R.id.filter_btnApply : R.id.filter_btnCancel).performClick();
            waitFor("the filtered list", () -> rows(list) == 1 && orderId(list, 0).startsWith("Order: SO1003"));
        }
        // A refresh reloads with the filter in force, which must still be dealer 0's, not the
        // dealer picked in the cancelled dialog.
        pullToRefresh(orders.findViewById(R.id.swipeLayout));
        waitFor("the same filter", () -> rows(list) == 1 && orderId(list, 0).startsWith("Order: SO1003"));
    }

    @Test
    public void aLatePageFromBeforeARefreshIsDropped() throws Exception {
        signIn("9876543210");
        MyOrders orders = start(MyOrders.class, new Intent());
        LoadMoreListView list = orders.findViewById(R.id.listViewItems);
        waitFor("the first page", () -> rows(list) == 4);
        // The next getOrders request is held, so the page asked for by the scroll stalls at the
        // server.
        CountDownLatch gate = hold("getOrders");
        scrollToTheEnd(list);
        waitUntilHeld("getOrders");
        // The refresh is made while that older page is still on its way.
        pullToRefresh(orders.findViewById(R.id.swipeLayout));
        waitFor("the refreshed list", () -> rows(list) == 4);
        release(gate);
        // Checked right after release: the late second page must not have added its row to the
        // refreshed list.
        assertEquals(4, rows(list));
    }

    @Test
    public void sharingAPictureStillOnItsWayOpensTheShareSheetWhenItArrives() {
        // The picture's reply is held, so the share is asked for before the picture has arrived.
        CountDownLatch reply = hold("files/lr_2.png");
        ImagePreview preview = start(ImagePreview.class, new Intent().putExtra("Imgurl", "http://127.0.0.1:8765/api/files/lr_2.png"));
        shadowOf(preview).clickMenuItem(R.id.action_share);
        // A garbage collection runs while the share waits, so a pending share kept only through a
        // weak reference would be lost and the sheet would never open.
        System.gc();
        reply.countDown();
        waitFor("the picture's share sheet", () -> {
            // Each check moves the main looper on by 200 ms, so finished pictures are handed over.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return shadowOf(preview).peekNextStartedActivity() != null;
        });
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
    }

    @Test
    public void dealersTabStopsItsSpinnerWhenTheListCannotBeHad() {
        signIn("9876543210");
        // Each failing status is tried on a fresh tab screen.
        for (int status : new int[]{500, 0}) {
            server.failing.put("getDealers", status);
            OrderActivity tabs = start(OrderActivity.class, new Intent());
            // A one-element array, so the lambda can read the layout found in the loop.
            SwipeRefreshLayout[] swipe = new SwipeRefreshLayout[1];
            for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DealerFragment) {
                    swipe[0] = fragment.requireView().findViewById(R.id.dealer_swipeLayout);
                }
            }
            // Either failure must end with the refresh spinner stopped.
            waitFor("the spinner to stop", () -> !swipe[0].isRefreshing());
        }
    }
}
