/*
 * Robolectric tests that reach the document screens from Home and run them against a local server.
 * Each test can change that server's records with server.find or make paths fail with
 * server.failing. The tests check list rows, the share intents handed to the system chooser, files
 * written to external storage, toasts and dialogs. fromHome signs in and opens a screen, and page
 * waits until a pager page has loaded a given number of rows. nextShare waits for a chooser and
 * unwraps the intent inside it, and read turns a file or FileProvider address into text for
 * comparison. Most steps are asynchronous, so the tests poll with waitFor instead of asserting
 * right away.
 */
package com.velletra.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velletra.sales.activity.Agewise_due.AgeWiseDueActivity;
import com.velletra.sales.activity.ImagePreview;
import com.velletra.sales.activity.OurProduct.OurProductActivity;
import com.velletra.sales.activity.documents.DocumentDetailActivity;
import com.velletra.sales.activity.documents.DocumentsActivity;
import com.velletra.sales.activity.ledger.LedgerActivity;
import com.velletra.sales.activity.ledger.ReportViewerActivity;
import com.velletra.sales.activity.our_detail.OurDetailsActivity;
import com.velletra.sales.activity.outstanding.OutstandingActivity;
import com.velletra.sales.activity.pamphlate_list.PamphletsActivity;
import com.velletra.sales.widget.FullscreenImageDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Issue 9, each job from Home on the stand-in: price lists and pamphlets, our details, ledger,
 * age-wise dues and the outstanding statement, schemes, our products.
 */
public class DocumentsTest extends StandInTest {

    /** Signs in, opens Home, taps the tile (or the drawer entry at that position): the screen it starts. */
    private static <T extends Activity> T fromHome(int tileOrDrawerPosition, Class<T> expected) {
        // Every test that goes through Home signs in with the same account first.
        signIn("9876543210");
        HomeActivity home = start(HomeActivity.class, new Intent());
        // Values below 100 are taken as adapter positions in the drawer list nav_list, and larger
        // ones as view ids, since resource ids are far above 100. For example, fromHome(3, …) taps
        // the fourth drawer row.
        if (tileOrDrawerPosition < 100) {
            RecyclerView menu = home.findViewById(R.id.nav_list);
            // findViewHolderForAdapterPosition gives null for a row that is not laid out, so only
            // positions shown on the first screen of the drawer work here.
            menu.findViewHolderForAdapterPosition(tileOrDrawerPosition).itemView.findViewById(R.id.nav_menu_item).performClick();
        } else {
            home.findViewById(tileOrDrawerPosition).performClick();
        }
        Intent intent = nextStarted();
        // Checking the component name makes the test fail at the tap if it opens some other
        // screen, rather than later inside a wrong activity.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    /** The list of the pager's page at position, once its rows have loaded. */
    private static ListView page(FragmentActivity activity, int position, int rows) {
        // A one-element array lets the lambda hand the list back, because a lambda can only
        // capture effectively final locals.
        ListView[] list = new ListView[1];
        waitFor("page " + position + " rows", () -> {
            // Assumes the fragment manager lists the pages in pager order. A page whose view is
            // not created yet keeps the wait going.
            View page = activity.getSupportFragmentManager().getFragments().get(position).getView();
            list[0] = page == null ? null : page.findViewById(R.id.listViewItems);
            // Footer views are subtracted so that a loading footer is not counted. For example,
            // two items plus one footer give a count of 3, which matches rows = 2.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() - list[0].getFooterViewsCount() == rows;
        });
        return list[0];
    }

    private static String title(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Intent nextShare() {
        return nextShare(Intent.ACTION_SEND);
    }

    /** The share intent of the chooser started next, with this action. */
    private static Intent nextShare(String action) {
        // Same one-element array as in page, so the lambda can keep the chooser it finds.
        Intent[] chooser = new Intent[1];
        waitFor("share chooser", () -> {
            Intent next = nextStarted();
            // Started intents that are not choosers are not kept, so a chooser that follows
            // another started activity is still found.
            if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) {
                chooser[0] = next;
            }
            return chooser[0] != null;
        });
        // The chooser carries the real share intent in EXTRA_INTENT. Its action is checked so that
        // a single-file share cannot pass where a multi-file one is expected.
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, share.getAction());
        return share;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
    }

    /** The file behind a FileProvider address (its "external" root is the external storage). */
    private static String read(Uri uri) throws Exception {
        assertEquals("com.velletra.sales.fileprovider", uri.getAuthority());
        // Removes the leading "/external/" from the path. For example, a path
        // /external/Download/a.png is read from Download/a.png under external storage.
        return read(new File(Environment.getExternalStorageDirectory(), uri.getPath().replaceFirst("^/external/", "")));
    }

    @Test
    public void priceListsAndPamphletsPerCompanyADocumentsImagesDownloadedAndShared() throws Exception {
        PamphletsActivity pamphlets = fromHome(R.id.home_layPamphlet, PamphletsActivity.class);
        // On the pamphlets screen the second page, position 1, must show one document.
        ListView network = page(pamphlets, 1, 1);
        assertEquals("Network price list", title(network.getAdapter().getView(0, null, network), R.id.txtDocumentTitle));

        DocumentsActivity documents = fromHome(R.id.home_layDocuments, DocumentsActivity.class);
        ListView goods = page(documents, 0, 2);
        View row = goods.getAdapter().getView(0, null, goods);
        assertEquals("Price list April", title(row, R.id.txtDocumentTitle));
        row.performClick();
        DocumentDetailActivity detail = start(DocumentDetailActivity.class, nextStarted());
        // The detail screen's toolbar takes its title from the tapped row, and its list shows that
        // document's two pictures.
        assertEquals("Price list April", title(detail.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals(2, ((ListView) detail.findViewById(R.id.listViewItems)).getAdapter().getCount());

        detail.findViewById(R.id.btnShare).performClick();
        Intent share = nextShare(Intent.ACTION_SEND_MULTIPLE);
        assertEquals("image/*", share.getType());
        // The streams, as starting the chooser hands them over (the activity empties its list after).
        ClipData pictures = share.getClipData();
        assertEquals(2, pictures.getItemCount());
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        for (int i = 0; i < 2; i++) {
            String picture = read(pictures.getItemAt(i).getUri());
            assertTrue(picture.startsWith("\u0089PNG"));
            // Each shared picture must match byte for byte the file saved in Downloads, named with
            // a 1-based suffix: price_list_april_1.png and price_list_april_2.png.
            assertEquals(read(new File(downloads, "price_list_april_" + (i + 1) + ".png")), picture);
        }
    }

    @Test
    public void shareAfterAFailedDownloadSharesEachPictureOnceAndADocumentWithoutPicturesNone() throws Exception {
        // Removes the pictures from the record with id 2, so the second row of the list has none.
        server.find("documents", "id", "2").remove("image");
        DocumentsActivity documents = fromHome(R.id.home_layDocuments, DocumentsActivity.class);
        ListView goods = page(documents, 0, 2);
        goods.getAdapter().getView(0, null, goods).performClick();
        DocumentDetailActivity detail = start(DocumentDetailActivity.class, nextStarted());
        // server.failing maps a path to the status it answers with. Here the second picture gets
        // 500, so the share round stops after its progress dialog closes and no chooser is
        // started.
        server.failing.put("files/price_list_april_2.png", 500);
        detail.findViewById(R.id.btnShare).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("the round to stop", () -> !progress.isShowing());
        assertNull(nextStarted());

        server.failing.clear();
        // A second round after the failure must list the two pictures once each, with no duplicate
        // left over from the failed round.
        detail.findViewById(R.id.btnShare).performClick();
        ClipData pictures = nextShare(Intent.ACTION_SEND_MULTIPLE).getClipData();
        assertEquals(2, pictures.getItemCount());
        assertTrue(pictures.getItemAt(0).getUri().getPath().endsWith("price_list_april_1.png"));
        assertTrue(pictures.getItemAt(1).getUri().getPath().endsWith("price_list_april_2.png"));

        goods.getAdapter().getView(1, null, goods).performClick();
        DocumentDetailActivity none = start(DocumentDetailActivity.class, nextStarted());
        assertEquals(0, ((ListView) none.findViewById(R.id.listViewItems)).getAdapter().getCount());
        // Choosing download on a document without pictures must not bring up a chooser on the
        // following share tap.
        shadowOf(none).clickMenuItem(R.id.action_download);
        none.findViewById(R.id.btnShare).performClick();
        assertNull(nextStarted());
    }

    @Test
    public void ourDetailsPerCompanyTitleCopiedAndADocumentDownloadedAndShared() throws Exception {
        OurDetailsActivity details = fromHome(3, OurDetailsActivity.class);
        // Page 1 is awaited as well, so both pages have loaded before page 0's rows are inspected.
        page(details, 1, 1);
        ListView goods = page(details, 0, 2);
        View bank = goods.getAdapter().getView(0, null, goods);
        // The second row of page 0 offers no download.
        assertEquals(View.GONE, goods.getAdapter().getView(1, null, goods).findViewById(R.id.llDownload).getVisibility());

        // The copy icon puts the row's text, which holds the account number, on the clipboard and
        // confirms this with a toast.
        bank.findViewById(R.id.ivCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("0012345678"));
        assertEquals(details.getString(R.string.msg_copy_clipboard), ShadowToast.getTextOfLatestToast());

        bank.findViewById(R.id.llDownload).performClick();
        Intent share = nextShare();
        Uri file = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(file.toString().endsWith("bank_details_goods.png"));
        assertTrue(read(file).startsWith("\u0089PNG"));

        // The row now offers Open, which shares the downloaded file.
        waitFor("the row to offer Open", () -> goods.getChildAt(0).findViewById(R.id.llreply).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, goods.getChildAt(0).findViewById(R.id.llDownload).getVisibility());
        goods.getChildAt(0).findViewById(R.id.llreply).performClick();
        // Open shares the same address as the download did, so nothing is fetched again.
        assertEquals(file, nextShare().getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void ledgerForAYearCompanyAndDealerShowsItsPdfAndSharesIt() throws Exception {
        LedgerActivity ledger = fromHome(R.id.home_layLedger, LedgerActivity.class);
        Spinner years = ledger.findViewById(R.id.tvSelectYear);
        Spinner companies = ledger.findViewById(R.id.export_spCompany);
        // Year index 1 and company index 0 must arrive in the started intent as that year's text
        // and company_type "1".
        years.setSelection(1);
        companies.setSelection(0);
        ledger.findViewById(R.id.request_spDealer).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView dealers = picker.findViewById(R.id.listViewDealer);
        waitFor("dealers", () -> dealers.getAdapter() != null && dealers.getAdapter().getCount() > 1);
        // The dealer picker dialog fills its list asynchronously. Choosing row 0 writes the dealer
        // name into the request_spDealer field.
        dealers.performItemClick(dealers.getAdapter().getView(0, null, dealers), 0, 0);
        assertEquals("Shree Krishna Agro", title(ledger.getWindow().getDecorView(), R.id.request_spDealer));

        ledger.findViewById(R.id.btnExport).performClick();
        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the first started intent. The export is
        // asynchronous, so it is polled.
        waitFor("the ledger", () -> (next[0] = nextStarted()) != null);
        String year = (String) years.getItemAtPosition(1);
        assertEquals(year, next[0].getStringExtra("year"));
        assertEquals("1", next[0].getStringExtra("company_type"));
        ReportViewerActivity viewer = start(ReportViewerActivity.class, next[0]);
        // The report address ends in ledger_1_<year>.pdf, so the PDF is tied to the chosen company
        // and year.
        assertTrue(next[0].getStringExtra("reportUrl").endsWith("/ledger_1_" + year + ".pdf"));

        shadowOf(viewer).clickMenuItem(R.id.action_share);
        Intent share = nextShare();
        assertEquals("application/pdf", share.getType());
        String pdf = read((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The PDF's text must hold both the chosen dealer and the chosen year, showing that the
        // server received both.
        assertTrue(pdf.contains("Dealer: Shree Krishna Agro") && pdf.contains("Year: " + year));
    }

    @Test
    public void ledgerRefusedByTheServerSaysSoAndOpensNothing() {
        LedgerActivity ledger = fromHome(R.id.home_layLedger, LedgerActivity.class);
        ledger.findViewById(R.id.request_spDealer).performClick();
        ListView dealers = ShadowDialog.getLatestDialog().findViewById(R.id.listViewDealer);
        waitFor("dealers", () -> dealers.getAdapter() != null && dealers.getAdapter().getCount() > 1);
        dealers.performItemClick(dealers.getAdapter().getView(0, null, dealers), 0, 0);
        // A 500 from exportOrder must end in the fail_message toast, with no viewer started.
        server.failing.put("exportOrder", 500);
        ledger.findViewById(R.id.btnExport).performClick();
        waitFor("the failure's message", () -> ledger.getString(R.string.fail_message).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());
    }

    @Test
    public void ledgerWithNoDealerChosenIsRefused() {
        LedgerActivity ledger = fromHome(R.id.home_layLedger, LedgerActivity.class);
        // With no dealer chosen the refusal is immediate, so the toast is asserted without
        // waiting.
        ledger.findViewById(R.id.btnExport).performClick();
        assertEquals("Please select dealer", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void ageWiseDuesPerCompanyShowTheirPdfAndShareIt() throws Exception {
        signIn("9876543210");
        AgeWiseDueActivity dues = start(AgeWiseDueActivity.class, new Intent());
        ViewPager pager = dues.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Moving to the second tab makes its fragment request its own PDF address.
        pager.setCurrentItem(1);
        // the second tab's PDF is shown once its address has come: sharing downloads that address
        waitFor("the second tab's PDF", () -> {
            try {
                // The wait reads the private field pdfUrl of PdfReportFragment by reflection,
                // because a non-null value is the only sign that the address has arrived. A
                // renamed field fails the test through the AssertionError.
                java.lang.reflect.Field url = sales.fragment.PdfReportFragment.class.getDeclaredField("pdfUrl");
                url.setAccessible(true);
                return url.get(dues.getSupportFragmentManager().getFragments().get(1)) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        shadowOf(dues).clickMenuItem(R.id.action_share);
        Intent share = nextShare();
        assertEquals("application/pdf", share.getType());
        String pdf = read((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The shared file must be a real PDF, shown by its %PDF header, for the second company.
        assertTrue(pdf.startsWith("%PDF"));
        assertTrue(pdf.contains("Age-wise dues: Acme Farm Network"));
    }

    @Test
    public void outstandingStatementShowsItsPdf() {
        signIn("9876543210");
        OutstandingActivity outstanding = start(OutstandingActivity.class, new Intent());
        WebView web = outstanding.findViewById(R.id.webview);
        // The statement arrives through loadData, so the wait polls until some data has been
        // loaded.
        waitFor("the statement", () -> shadowOf(web).getLastLoadData() != null);
        // The loaded data must embed the address of the statement PDF for this user.
        assertTrue(shadowOf(web).getLastLoadData().data.contains("/api/outstanding/1/0/outstanding.pdf"));
    }

    @Test
    public void schemesShowTheirImagesAndOneFullScreen() {
        SchemeActivity schemes = fromHome(4, SchemeActivity.class);
        ListView list = schemes.findViewById(R.id.listViewSchemes);
        waitFor("schemes", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // Tapping the second scheme must open a FullscreenImageDialog that is showing.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FullscreenImageDialog && dialog.isShowing());
    }

    @Test
    public void ourProductsLoadsItsPage() {
        OurProductActivity products = fromHome(R.id.home_layOurProducts, OurProductActivity.class);
        WebView web = products.findViewById(R.id.webview);
        // The products screen only loads a fixed web page, and the assertion pins its exact
        // address.
        assertEquals("https://www.acme.example/#portfolio", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void ourDetailsDocumentWithoutPicturesIsListedAndOpensAnEmptyPreview() {
        // Removes the pictures from record 4, which becomes the first row of page 0.
        server.find("documents", "id", "4").remove("image");
        OurDetailsActivity details = fromHome(3, OurDetailsActivity.class);
        ListView goods = page(details, 0, 2);
        View row = goods.getAdapter().getView(0, null, goods);
        row.findViewById(R.id.imageView).performClick();
        ImagePreview preview = start(ImagePreview.class, nextStarted());
        // The preview still sets some drawable when the document has no pictures.
        assertNotNull(((ImageView) preview.findViewById(R.id.ivImage)).getDrawable());
        // Nothing to download or open: the tap does nothing.
        assertEquals(View.VISIBLE, row.findViewById(R.id.llDownload).getVisibility());
        row.findViewById(R.id.llDownload).performClick();
        assertNull(nextStarted());
    }

    @Test
    public void ourDetailsDocumentTheServerFailsToSendIsNeitherSharedNorOffered() {
        OurDetailsActivity details = fromHome(3, OurDetailsActivity.class);
        ListView goods = page(details, 0, 2);
        server.failing.put("files/bank_details_goods.png", 500);
        boolean[] ended = new boolean[1];
        // The adapter's change notice marks the end of the download, whether it succeeds or fails.
        goods.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                ended[0] = true;
            }
        });
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.llDownload).performClick();
        waitFor("the download to end", () -> ended[0]);
        assertNull(nextStarted());
        // A failed download must leave no file behind in Downloads.
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "bank_details_goods.png").exists());
    }

    @Test
    public void ledgerTheServerFailsToSendIsNotShared() {
        signIn("9876543210");
        // The viewer is started directly with the extras the ledger screen would send, so only the
        // share step is tested.
        ReportViewerActivity viewer = start(ReportViewerActivity.class, new Intent()
                .putExtra("reportUrl", "http://127.0.0.1:8765/api/ledger/1/2025-2026/1/ledger_1_2025-2026.pdf")
                .putExtra("year", "2025-2026").putExtra("company_type", "1").putExtra("dealer_id", "1"));
        // Sharing from the viewer goes through exportOrder, so making that path fail blocks the
        // share.
        server.failing.put("exportOrder", 500);
        shadowOf(viewer).clickMenuItem(R.id.action_share);
        // The wait relies on the latest dialog being the progress dialog that the share opened.
        waitFor("the reply", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted());
    }

    @Test
    public void priceListPageRebuiltShowsItsDocumentsOnce() {
        DocumentsActivity documents = fromHome(R.id.home_layDocuments, DocumentsActivity.class);
        page(documents, 0, 2);
        // The page's view is let go and built again, as a pager does with pages out of reach.
        androidx.fragment.app.Fragment first = documents.getSupportFragmentManager().getFragments().get(0);
        // commitNow applies each step at once: detaching destroys the page's view and attaching
        // builds it again, so the page loads a second time.
        documents.getSupportFragmentManager().beginTransaction().detach(first).commitNow();
        documents.getSupportFragmentManager().beginTransaction().attach(first).commitNow();
        ListView again = first.requireView().findViewById(R.id.listViewItems);
        // Exactly two rows proves the reload replaces the earlier rows instead of appending to
        // them.
        waitFor("the documents again", () -> again.getAdapter() != null && again.getAdapter().getCount() - again.getFooterViewsCount() == 2);
    }

    @Test
    public void ageWiseDueWhosePdfCannotBeHadSaysSo() {
        // The user id comes from the sign-in reply and is used to build the failing path.
        String user = signIn("9876543210").path("id").asText();
        // The first company's age-wise PDF path answers 500, so the first tab cannot load it.
        server.failing.put("outstanding/" + user + "/1/age_wise_due_1.pdf", 500);
        start(AgeWiseDueActivity.class, new Intent());
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // throwing before any toast appears.
        waitFor("the message", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Failed to load Url :"));
    }
}
