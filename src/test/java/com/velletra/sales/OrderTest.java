/*
 * Drives the ordering screens under Robolectric against the `server` object, whose collections
 * ("cart", "orders", "gfda_orders", "products", "dealers") the tests edit to set up data and read
 * to check what the screens sent. Each test first calls serveDealer1 so the session and the
 * application's dealer are in place before any screen starts. Screens are then started with start,
 * the screen each one launches is read with nextStarted, and asynchronous replies are awaited with
 * waitFor. The helpers turn list rows, dialogs and server cart lines into plain values, and
 * server.failing and hold/release force error statuses or delay a reply so tests can check how the
 * screens cope.
 */
package com.velletra.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.velletra.sales.activity.Order.ProductListActivityNew;
import com.velletra.sales.model.Dealer;
import com.velletra.sales.model.SubCategoryModel;
import com.velletra.sales.widget.LoadMoreListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;

/** Ordering: categories and products, the cart, placing an order and the GFDA order. */
public class OrderTest extends StandInTest {

    /**
     * Maps dealer `id`'s record from the server's "dealers" collection to a Dealer, using a copy
     * of StandInServer.JSON that ignores unknown properties so fields the model lacks don't fail
     * the mapping and the shared mapper's settings stay unchanged; the id is passed to find as a
     * string, as every find call here does.
     */
    private static Dealer dealer(int id) throws Exception {
        return StandInServer.JSON.copy().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).treeToValue(server.find("dealers", "id", "" + id), Dealer.class);
    }

    /** Signed in as the sales officer, serving dealer 1 as the dealer list leaves it. */
    private static void serveDealer1() throws Exception {
        signIn("9876543210");
        // CategoryListActivity is later started with an empty intent, so the dealer "1" that
        // openSeeds expects it to pass on to ProductsList can only come from the state set here.
        MyApplication.getInstance().setDealer(dealer(1));
    }

    /** A finger drags the list until its last row shows, then lets go. */
    private static void scrollToTheEnd(LoadMoreListView list) {
        // Reports the gesture in the order a real drag gives it: touch scroll, a scroll position,
        // then idle.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        // First visible row 1 plus 4 visible rows equals the total of 5 (four rows and the
        // load-more footer), so the last row counts as shown.
        list.onScroll(list, 1, 4, 5);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static int rows(ListView list) {
        // Footers are subtracted so the load-more row is never counted as a product, and a list
        // with no adapter yet counts as 0, which lets waitFor poll before the first reply arrives
        // without a NullPointerException.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static View row(ListView list, int position) {
        // No convert view is passed, so each call binds a fresh view; a view taken earlier does
        // not follow later changes and must be fetched again, as
        // cartListsChangesQuantityRemovesAndTotals does after the quantity dialog.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        // The cast also works for the quantity fields, because EditText is a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Types a quantity into the open quantity dialog and presses its Add button. */
    private static void enterQuantity(String quantity) {
        // The quantity dialog must be the newest dialog, so this is called right after the click
        // that opens it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.productQty)).setText(quantity);
        dialog.findViewById(R.id.btnAddQty).performClick();
    }

    /** Presses a dialog button; the dialog hands the press to its listener through the main looper. */
    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Running the main looper's pending work makes the listener's effects visible to the
        // assertions that follow.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches on product_id, not on the unit's child_product_id, and returns the first matching
     * line; 0 means the product has no line in the cart.
     */
    private static int cartQuantity(int productId) {
        for (JsonNode line : server.list("cart")) {
            if (line.path("product_id").asInt() == productId) {
                return line.path("quantity").asInt();
            }
        }
        return 0;
    }

    /**
     * Opens the Seeds category from the category list and returns the product list once its first
     * page of four rows has loaded.
     */
    private static ProductsList openSeeds() {
        CategoryListActivity categories = start(CategoryListActivity.class, new Intent());
        ListView categoryList = categories.findViewById(R.id.listCategories);
        // Three categories are expected, with Seeds at position 0, which is the one clicked below.
        waitFor("the categories", () -> rows(categoryList) == 3);
        assertEquals("Seeds", text(row(categoryList, 0), R.id.lblListItem));
        categoryList.performItemClick(null, 0, 0);
        // Robolectric only records a launched intent, so the next screen is started here from the
        // recorded intent.
        Intent open = nextStarted();
        assertEquals(ProductsList.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("dealer"));
        ProductsList products = start(ProductsList.class, open);
        // The first page holds 4 rows; scrollToTheEnd asks for the second, which brings the count
        // to 5.
        waitFor("the first page", () -> rows(products.findViewById(R.id.listViewProducts)) == 4);
        return products;
    }

    @Test
    public void browsesProductsPagedAndSearchedAndAddsAUnitFromItsDetail() throws Exception {
        serveDealer1();
        ProductsList products = openSeeds();
        LoadMoreListView list = products.findViewById(R.id.listViewProducts);

        // The drag past the last row loads the second page.
        scrollToTheEnd(list);
        waitFor("the second page", () -> rows(list) == 5);

        SearchView search = products.findViewById(R.id.product_searchView);
        // Submitting the query replaces the list, so the wait only passes once the single matching
        // row is shown.
        search.setQuery("groundnut", true);
        waitFor("the search", () -> rows(list) == 1 && text(row(list, 0), R.id.tvProductName).equals("Groundnut seed GG-20"));
        assertEquals("5 kg", text(row(list, 0), R.id.tvProductUnits));

        // A tap on the row itself, not on its buttons, opens the product's detail.
        row(list, 0).performClick();
        Intent open = nextStarted();
        assertEquals(ProductDetail.class.getName(), open.getComponent().getClassName());
        ProductDetail detail = start(ProductDetail.class, open);
        assertEquals("Groundnut seed GG-20", text(detail.getWindow().getDecorView(), R.id.detail_txtProductName));
        // The detail first shows the price of the default unit.
        assertEquals("₹ 600", text(detail.getWindow().getDecorView(), R.id.detail_tvPrice));

        // The horizontal unit list keeps its unit views inside its first child, hence the extra
        // getChildAt(0).
        android.view.ViewGroup units = (android.view.ViewGroup) ((android.view.ViewGroup) detail.findViewById(R.id.hlistViewUnit)).getChildAt(0);
        assertEquals(2, units.getChildCount());
        units.getChildAt(1).findViewById(R.id.hlist_tvProductUnit).performClick();
        // Picking the second unit switches the shown price from ₹ 600 to ₹ 1150.
        assertEquals("₹ 1150", text(detail.getWindow().getDecorView(), R.id.detail_tvPrice));

        detail.findViewById(R.id.product_tvQty).performClick();
        enterQuantity("4");
        detail.findViewById(R.id.product_btnAdd).performClick();
        // The line is looked up by child product 202, the second unit picked above, so a line for
        // the default unit would not satisfy the wait.
        waitFor("the cart line", () -> server.find("cart", "child_product_id", "202") != null);
        JsonNode line = server.find("cart", "child_product_id", "202");
        assertEquals(4, line.path("quantity").asInt());
        // The cart line records the dealer as the text "1", the dealer served by serveDealer1.
        assertEquals("1", line.path("dealer_id").asText());
    }

    @Test
    public void productTableShowsThePickedUnitsPriceAndSaysWhenTheCartFails() throws Exception {
        serveDealer1();
        // The category reaches the screen as a SubCategoryModel read from JSON with only its id,
        // 11, set.
        Intent open = new Intent().putExtra("dealer", "1")
                .putExtra("category", StandInServer.JSON.readValue("{\"id\": \"11\"}", SubCategoryModel.class));
        ProductListActivityNew products = start(ProductListActivityNew.class, open);
        ViewGroup table = products.findViewById(R.id.account_summary_table);
        // Four children are expected in the table once the products arrive; child 1 is the
        // groundnut row used below.
        waitFor("the products", () -> table.getChildCount() == 4);
        View groundnut = table.getChildAt(1);
        assertEquals("₹ 600", text(groundnut, R.id.tvProductPrice));
        groundnut.findViewById(R.id.tvProductUnits).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listUnits)).performItemClick(null, 1, 1);
        assertEquals("10 kg", text(groundnut, R.id.tvProductUnits));
        assertEquals("₹ 1150", text(groundnut, R.id.tvProductPrice));

        ((EditText) groundnut.findViewById(R.id.product_tvQty)).setText("3");
        // Each failure status must end in the same generic toast; the toast record is reset first
        // so the previous round's toast cannot satisfy the wait.
        for (int status : new int[]{500, 0}) {
            ShadowToast.reset();
            server.failing.put("addCart", status);
            groundnut.findViewById(R.id.product_btnAdd).performClick();
            waitFor("the failure's message", () -> "Something went wrong. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        }
        // Neither failed attempt may leave a line for unit 202 in the cart.
        assertNull(server.find("cart", "child_product_id", "202"));
    }

    @Test
    public void aQuantityOutsideTheSuggestedRangeIsRefused() throws Exception {
        serveDealer1();
        ProductsList products = openSeeds();
        LoadMoreListView list = products.findViewById(R.id.listViewProducts);
        EditText quantity = row(list, 0).findViewById(R.id.product_tvQty);
        // The first row starts with its quantity of 2 from the cart.
        assertEquals("2", quantity.getText().toString());

        quantity.setText("150");
        // Focus loss is reported by calling the listener directly; 150 is refused and the field
        // falls back to the 2 it showed.
        quantity.getOnFocusChangeListener().onFocusChange(quantity, false);
        assertEquals("2", text(row(list, 0), R.id.product_tvQty));

        quantity.setText("20");
        quantity.getOnFocusChangeListener().onFocusChange(quantity, false);
        // 20 is within the suggested range and is kept.
        assertEquals("20", text(row(list, 0), R.id.product_tvQty));
    }

    @Test
    public void cartListsChangesQuantityRemovesAndTotals() throws Exception {
        serveDealer1();
        MyCart cart = start(MyCart.class, new Intent().putExtra("dealer", "1"));
        ListView list = cart.findViewById(R.id.listViewItems);
        TextView total = cart.findViewById(R.id.txtCartTotal);
        waitFor("the cart", () -> rows(list) == 2);
        // The cart total shows without a currency sign, unlike the place-order amount.
        assertEquals("3600", total.getText().toString());
        assertEquals("Cotton seed BG-II", text(row(list, 0), R.id.tvProductName));
        assertEquals("5 kg", text(row(list, 1), R.id.tvProductUnits));

        View first = row(list, 0);
        // Tapping the quantity opens the quantity dialog for this row.
        first.findViewById(R.id.product_tvQty).performClick();
        enterQuantity("5");
        // The row is fetched again because the view taken before the dialog does not show the new
        // quantity.
        first = row(list, 0);
        assertEquals("5", text(first, R.id.product_tvQty));
        first.findViewById(R.id.product_btnAdd).performClick();
        // The numbers agree: after the removal below, 4500 is row 0's 5 units alone, so 900 each;
        // row 1 is therefore 6300 − 4500 = 1800, and row 0 began at 3600 − 1800 = 1800, that is 2
        // units.
        waitFor("the new total", () -> total.getText().toString().equals("6300"));
        // The server's cart must hold the new quantity, not just the screen.
        assertEquals(5, cartQuantity(1));

        row(list, 1).findViewById(R.id.cart_btnRemove).performClick();
        waitFor("the total without the removed line", () -> total.getText().toString().equals("4500"));
        // The removed line is gone from the server as well as from the list.
        assertEquals(1, server.list("cart").size());
        assertEquals(1, rows(list));
    }

    @Test
    public void checkoutBelow5000FollowsTheCheckoutMode() throws Exception {
        serveDealer1();
        MyCart cart = start(MyCart.class, new Intent().putExtra("dealer", "1"));
        // bottomLay becomes visible once the cart has loaded; clicking it earlier would test
        // nothing.
        waitFor("the cart", () -> cart.findViewById(R.id.bottomLay).getVisibility() == View.VISIBLE);

        cart.findViewById(R.id.bottomLay).performClick();
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        // With a total of 3600, below 5000, and no checkout flag, the dialog offers no visible
        // positive button, so checkout cannot go on.
        assertFalse(refused.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility() == View.VISIBLE);
        press(refused, DialogInterface.BUTTON_NEGATIVE);
        // Dismissing the refusal starts no screen.
        assertNull(nextStarted());

        // commit writes the flag synchronously, so the next click already reads is_checkout_5k =
        // 1.
        RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE).edit().putInt("is_checkout_5k", 1).commit();
        cart.findViewById(R.id.bottomLay).performClick();
        AlertDialog warned = (AlertDialog) ShadowDialog.getLatestDialog();
        // With the flag set, the dialog only warns, and its positive button continues to place the
        // order.
        press(warned, DialogInterface.BUTTON_POSITIVE);
        Intent open = nextStarted();
        assertEquals(PlaceOrderActivity.class.getName(), open.getComponent().getClassName());
        // The cart total travels to the place-order screen as an int extra.
        assertEquals(3600, open.getIntExtra("cartTotal", 0));
    }

    @Test
    public void placesTheOrderAndEmptiesTheCart() throws Exception {
        serveDealer1();
        server.find("cart", "id", "1").put("quantity", 4);
        MyCart cart = start(MyCart.class, new Intent().putExtra("dealer", "1"));
        waitFor("the cart", () -> ((TextView) cart.findViewById(R.id.txtCartTotal)).getText().toString().equals("5400"));
        cart.findViewById(R.id.bottomLay).performClick();
        Intent open = nextStarted();

        PlaceOrderActivity place = start(PlaceOrderActivity.class, open);
        EditText address = place.findViewById(R.id.place_orderTvDeliveryAddress);
        // The delivery address is filled from the server after the screen opens, so it is waited
        // for; transport is expected to be filled by then too.
        waitFor("the delivery address", () -> address.getText().toString().equals("12 Market Yard, Anand"));
        assertEquals("Patel Roadways", ((EditText) place.findViewById(R.id.place_orderTvTransport)).getText().toString());
        assertEquals("₹ 5400", ((TextView) place.findViewById(R.id.place_order_tvAmount)).getText().toString());
        ((EditText) place.findViewById(R.id.place_orderTvNote)).setText("Deliver by Friday");
        place.findViewById(R.id.btnPlaceOrder).performClick();

        waitFor("the thank-you dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The new order is looked up as id 8 in the server's "orders" collection.
        JsonNode order = server.find("orders", "id", "8");
        assertEquals("Deliver by Friday", order.path("note").asText());
        assertEquals(5400, order.path("grandtotal").asInt());
        assertEquals(2, order.path("products").size());
        // Placing the order empties the server's cart.
        assertEquals(0, server.list("cart").size());
        // Confirming the thank-you dialog leads back to HomeActivity.
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void placesAGfdaOrderWithAddressAndMfmsCodePrefilled() throws Exception {
        serveDealer1();
        CategoryListActivity categories = start(CategoryListActivity.class, new Intent());
        ListView categoryList = categories.findViewById(R.id.listCategories);
        waitFor("the categories", () -> rows(categoryList) == 3);
        // Category position 2 opens the GFDA product list instead of ProductsList.
        categoryList.performItemClick(null, 2, 2);
        Intent open = nextStarted();
        assertEquals(GFDAProductList.class.getName(), open.getComponent().getClassName());

        GFDAProductList gfda = start(GFDAProductList.class, open);
        ListView list = gfda.findViewById(R.id.listViewProducts);
        waitFor("the GFDA products", () -> rows(list) == 2);
        row(list, 0).findViewById(R.id.product_tvQty).performClick();
        // GFDA quantities are entered through the quantity dialog, row by row, before any order is
        // placed.
        enterQuantity("10");
        row(list, 1).findViewById(R.id.product_tvQty).performClick();
        enterQuantity("2");
        gfda.findViewById(R.id.gfda_btnPlaceOrder).performClick();
        open = nextStarted();
        assertEquals(GFDAPlaceOrder.class.getName(), open.getComponent().getClassName());
        // The total is worked out from the entered quantities: 10 × 267 + 2 × 1470 = 2670 + 2940 =
        // 5610, the amount the stored order must carry.
        assertEquals(10 * 267 + 2 * 1470, open.getIntExtra("cartTotal", 0));

        GFDAPlaceOrder place = start(GFDAPlaceOrder.class, open);
        EditText address = place.findViewById(R.id.place_orderTvDeliveryAddress);
        EditText code = place.findViewById(R.id.place_orderMFMSCode);
        // Both prefilled fields arrive from the server after the screen opens, so the wait needs
        // both to be non-empty.
        waitFor("the address and MFMS code", () -> address.getText().length() > 0 && code.getText().length() > 0);
        assertEquals("12 Market Yard, Anand", address.getText().toString());
        assertEquals("MF10021", code.getText().toString());
        place.findViewById(R.id.btnPlaceOrder).performClick();

        waitFor("the GFDA order", () -> server.list("gfda_orders").size() == 1);
        JsonNode order = server.list("gfda_orders").get(0);
        assertEquals(5610, order.path("total").asInt());
        assertEquals(2, order.path("products").size());
        // The second ordered line must carry child product 401.
        assertTrue(order.path("products").get(1).path("child_product_id").asInt() == 401);
    }

    @Test
    public void aRowWithNothingInTheCartForItsProductOrUnitShowsNoQuantity() throws Exception {
        serveDealer1();
        ProductsList products = openSeeds();
        LoadMoreListView list = products.findViewById(R.id.listViewProducts);
        // Cotton's row (2 in the cart) reused for Wheat (none): Add must not send Cotton's 2.
        View reused = list.getAdapter().getView(2, row(list, 0), list);
        // The reused view must show an empty quantity, not the 2 it held for Cotton.
        assertEquals("", text(reused, R.id.product_tvQty));
        reused.findViewById(R.id.product_btnAdd).performClick();
        // With an empty quantity, Add only asks for one and sends nothing.
        assertEquals("Please enter Quantity.", ShadowToast.getTextOfLatestToast());

        // Groundnut shows its 5 kg unit's 3; its 10 kg unit has none.
        View groundnut = row(list, 1);
        // Groundnut's row starts with its default 5 kg unit, which has 3 in the cart.
        assertEquals("3", text(groundnut, R.id.product_tvQty));
        groundnut.findViewById(R.id.tvProductUnits).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listUnits)).performItemClick(null, 1, 1);
        // After switching to the 10 kg unit, rebinding the same view must clear the quantity
        // rather than keep the 5 kg unit's 3.
        assertEquals("", text(list.getAdapter().getView(1, groundnut, list), R.id.product_tvQty));
    }

    @Test
    public void aCartUnitWhoseCountCameEmptyOpensItsQuantityDialog() throws Exception {
        serveDealer1();
        MyCart cart = start(MyCart.class, new Intent().putExtra("dealer", "1"));
        ListView list = cart.findViewById(R.id.listViewItems);
        waitFor("the cart", () -> rows(list) == 2);
        // As a reply without the unit's cart_count leaves it.
        cart.cartItems.get(1).getChildProducts().setCartCount(null);
        // A unit with no cart count shows the placeholder "Qty" in its quantity field.
        View unit = row(list, 1);
        assertEquals("Qty", text(unit, R.id.product_tvQty));
        unit.findViewById(R.id.product_tvQty).performClick();
        // The dialog opened from it must start empty, not with the placeholder text.
        assertEquals("", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.productQty)).getText().toString());
    }

    @Test
    public void aGfdaRowReusedForAProductWithoutPictureDropsThePreviousOne() throws Exception {
        serveDealer1();
        // Giving product 8 an empty images array leaves it without a picture.
        server.find("products", "id", "8").putArray("images");
        CategoryListActivity categories = start(CategoryListActivity.class, new Intent());
        ListView categoryList = categories.findViewById(R.id.listCategories);
        waitFor("the categories", () -> rows(categoryList) == 3);
        categoryList.performItemClick(null, 2, 2);
        GFDAProductList gfda = start(GFDAProductList.class, nextStarted());
        ListView list = gfda.findViewById(R.id.listViewProducts);
        waitFor("the GFDA products", () -> rows(list) == 2);
        View urea = row(list, 0);
        ImageView picture = urea.findViewById(R.id.imgProduct);
        // Picasso hands finished pictures over in batches, 200 ms apart.
        waitFor("Urea's picture", () -> {
            // Each poll moves the main looper's clock 200 ms on so the next batch can be handed
            // over.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return picture.getDrawable() != null;
        });
        Drawable ureas = picture.getDrawable();
        // Urea's view is rebound to position 1; the returned view is not needed, since the same
        // ImageView is checked.
        list.getAdapter().getView(1, urea, list);
        // 400 ms covers two batch intervals, enough for any delivery of Urea's picture still
        // pending to have arrived.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The rebound image must no longer be Urea's picture.
        assertNotSame(ureas, picture.getDrawable());
    }

    @Test
    public void aMultipleTypedInAnotherCaseSendsItsUnitAndAnOverlongQuantityIsCut() throws Exception {
        serveDealer1();
        // Product 2's type is stored as "Multiple", the case the test's name refers to.
        server.find("products", "id", "2").put("type", "Multiple");
        ProductsList products = openSeeds();
        LoadMoreListView list = products.findViewById(R.id.listViewProducts);
        View groundnut = row(list, 1);
        groundnut.findViewById(R.id.tvProductUnits).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listUnits)).performItemClick(null, 1, 1);
        ((EditText) groundnut.findViewById(R.id.product_tvQty)).setText("4");
        groundnut.findViewById(R.id.product_btnAdd).performClick();
        // The picked 10 kg unit, child product 202, must be the unit that reaches the cart.
        waitFor("the row's unit in the cart", () -> server.find("cart", "child_product_id", "202") != null);
        assertEquals(4, server.find("cart", "child_product_id", "202").path("quantity").asInt());

        groundnut.performClick();
        ProductDetail detail = start(ProductDetail.class, nextStarted());
        android.view.ViewGroup units = (android.view.ViewGroup) ((android.view.ViewGroup) detail.findViewById(R.id.hlistViewUnit)).getChildAt(0);
        units.getChildAt(1).findViewById(R.id.hlist_tvProductUnit).performClick();
        detail.findViewById(R.id.product_tvQty).performClick();
        // Eleven digits are entered; only the first nine are kept, and any nine-digit value fits
        // in an int, while 12345678901 would not.
        enterQuantity("12345678901");
        assertEquals("123456789", text(detail.getWindow().getDecorView(), R.id.product_tvQty));
        detail.findViewById(R.id.product_btnAdd).performClick();
        // The same cart line is updated, so its quantity becomes the cut value.
        waitFor("the detail's quantity", () -> server.find("cart", "child_product_id", "202").path("quantity").asInt() == 123456789);
    }

    @Test
    public void aFailedPageIsAskedForAgainAndALateReplyOfAnOldSearchIsDropped() throws Exception {
        serveDealer1();
        ProductsList products = openSeeds();
        LoadMoreListView list = products.findViewById(R.id.listViewProducts);
        // Makes the next getProducts replies fail with status 500.
        server.failing.put("getProducts", 500);
        scrollToTheEnd(list);
        waitFor("the error", () -> "Failed to get data".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        server.failing.clear();
        // After the failure, the same scroll must ask for the second page again rather than treat
        // it as loaded.
        scrollToTheEnd(list);
        waitFor("the second page", () -> rows(list) == 5);

        // The held reply belongs to the first search, groundnut, so it arrives only after the
        // second search's reply.
        java.util.concurrent.CountDownLatch gate = hold("getProducts");
        SearchView search = products.findViewById(R.id.product_searchView);
        search.setQuery("groundnut", true);
        // Waiting until the first request is actually held makes sure it was sent before the
        // second search.
        waitUntilHeld("getProducts");
        search.setQuery("cotton", true);
        waitFor("the second search", () -> rows(list) == 1);
        release(gate);
        // The late groundnut reply must not replace the cotton result.
        assertEquals(1, rows(list));
        assertEquals("Cotton seed BG-II", text(row(list, 0), R.id.tvProductName));
    }

    @Test
    public void aGfdaOrderTheServerFailsIsReported() throws Exception {
        serveDealer1();
        // The screen is started directly with a total of 2670 and an empty product list, since
        // only the failure matters here.
        GFDAPlaceOrder place = start(GFDAPlaceOrder.class, new Intent().putExtra("cartTotal", 2670).putExtra("products", "[]"));
        server.failing.put("addGfdaOrder", 500);
        place.findViewById(R.id.btnPlaceOrder).performClick();
        // A 500 reply is reported with its reason phrase after "Error:".
        waitFor("the error", () -> "Error:Internal Server Error".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }
}
