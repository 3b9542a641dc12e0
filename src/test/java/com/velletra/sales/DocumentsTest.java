package com.velletra.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.velletra.sales.activity.Agewise_due.AgeWiseDueActivity;
import com.velletra.sales.activity.OurProduct.OurProductActivity;
import com.velletra.sales.activity.documents.DocumentDetailActivity;
import com.velletra.sales.activity.documents.DocumentsActivity;
import com.velletra.sales.activity.our_detail.OurDetailsActivity;
import com.velletra.sales.model.document_model.DocumentDataItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;
import java.util.function.Supplier;

import android.webkit.WebView;

/**
 * Issue 9: price lists and pamphlets, our details, age-wise dues and our products, on the stand-in.
 */
public class DocumentsTest extends StandInTest {

    /**
     * Robolectric puts the public Downloads folder outside the external storage the FileProvider
     * serves, and a new folder for each test while FileProvider keeps its first roots: one fixed,
     * emptied folder for both, as on a device.
     */
    @Before
    public void oneExternalStorage() throws Exception {
        Path storage = Paths.get(System.getProperty("java.io.tmpdir"), "velletra-external-storage");
        if (Files.exists(storage)) {
            try (Stream<Path> files = Files.walk(storage)) {
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        Files.createDirectories(storage);
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
    }

    /** The list of the pager's page at position, once its rows have loaded. */
    private static ListView page(Activity activity, int position, int rows) {
        ViewPager pager = activity.findViewById(R.id.pager);
        ListView[] list = new ListView[1];
        waitFor("page " + position + " rows", () -> {
            View page = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()
                    .get(position).getView();
            list[0] = page == null ? null : page.findViewById(R.id.listViewItems);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() - list[0].getFooterViewsCount() == rows;
        });
        assertNotNull(pager.getAdapter());
        return list[0];
    }

    /** The chooser started next, and the stream it offers (one Uri or a list). */
    private static Intent nextShare() {
        Intent[] chooser = new Intent[1];
        waitFor("share chooser", () -> {
            Intent next = nextStarted();
            if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) {
                chooser[0] = next;
            }
            return chooser[0] != null;
        });
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        return share;
    }

    /** The file behind a FileProvider address (its "external" root is the external storage). */
    private static String read(Uri uri) throws Exception {
        assertEquals("com.velletra.sales.fileprovider", uri.getAuthority());
        File file = new File(Environment.getExternalStorageDirectory(), uri.getPath().replaceFirst("^/external/", ""));
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void priceListsPerCompanyOpenADocumentsImagesAndShareThem() throws Exception {
        signIn("9876543210");
        DocumentsActivity documents = start(DocumentsActivity.class, new Intent());
        ListView first = page(documents, 0, 2);
        page(documents, 1, 1);
        View row = first.getAdapter().getView(0, null, first);
        assertEquals("Price list April", ((android.widget.TextView) row.findViewById(R.id.txtDocumentTitle)).getText().toString());

        row.performClick();
        Intent detail = nextStarted();
        assertEquals(DocumentDetailActivity.class.getName(), detail.getComponent().getClassName());
        DocumentDataItem item = (DocumentDataItem) detail.getSerializableExtra("documentsData");
        assertEquals(2, item.getImage().size());

        DocumentDetailActivity screen = start(DocumentDetailActivity.class, detail);
        ListView images = screen.findViewById(R.id.listViewItems);
        assertEquals(2, images.getAdapter().getCount());
        screen.findViewById(R.id.btnShare).performClick();
        Intent share = nextShare();
        assertEquals("image/*", share.getType());
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        for (String name : new String[]{"price_list_april_1.png", "price_list_april_2.png"}) {
            assertTrue(name, new String(Files.readAllBytes(new File(downloads, name).toPath()), StandardCharsets.ISO_8859_1).startsWith("\u0089PNG"));
        }
    }

    @Test
    public void ourDetailsPerCompanyCopyATitleAndShareADownloadedDocument() throws Exception {
        signIn("9876543210");
        OurDetailsActivity details = start(OurDetailsActivity.class, new Intent());
        ListView first = page(details, 0, 2);
        page(details, 1, 1);
        View bank = first.getAdapter().getView(0, null, first);
        View gst = first.getAdapter().getView(1, null, first);
        assertEquals(View.GONE, gst.findViewById(R.id.cbCheck).getVisibility());

        bank.findViewById(R.id.ivCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("0012345678"));
        assertEquals(details.getString(R.string.msg_copy_clipboard), ShadowToast.getTextOfLatestToast());

        bank.findViewById(R.id.llDownload).performClick();
        Intent share = nextShare();
        Uri file = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("image/*", share.getType());
        assertTrue(file.toString().endsWith("bank_details_goods.png"));
        assertTrue(read(file).startsWith("\u0089PNG"));
    }

    @Test
    public void ageWiseDuesPerCompanyShowTheirPdfAndShareIt() throws Exception {
        signIn("9876543210");
        AgeWiseDueActivity dues = start(AgeWiseDueActivity.class, new Intent());
        ViewPager pager = dues.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        Supplier<String> url = () -> {
            try {
                java.lang.reflect.Field field = sales.fragment.PdfReportFragment.class.getDeclaredField("pdfUrl");
                field.setAccessible(true);
                return (String) field.get(dues.getSupportFragmentManager().getFragments().get(1));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        };
        waitFor("second tab's PDF", () -> url.get() != null);
        assertTrue(url.get().endsWith("/2/age_wise_due_2.pdf"));

        pager.setCurrentItem(1);
        shadowOf(dues).clickMenuItem(R.id.action_share);
        Intent share = nextShare();
        assertEquals("application/pdf", share.getType());
        String pdf = read(share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(pdf.startsWith("%PDF"));
        assertTrue(pdf.contains("Age-wise dues: Acme Farm Network"));
    }

    @Test
    public void ourProductsLoadsItsPage() {
        OurProductActivity products = start(OurProductActivity.class, new Intent());
        WebView web = products.findViewById(R.id.webview);
        assertEquals("https://www.acme.example/#portfolio", shadowOf(web).getLastLoadedUrl());
    }
}
