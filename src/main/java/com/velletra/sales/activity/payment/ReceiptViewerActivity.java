/*
 * Shows a payment receipt as a PDF and lets the user share it. On creation, the PaymentHistory
 * from the intent gives the id that ReceiptRepository uses to fetch the receipt's address. That
 * address is downloaded on a background task and streamed into the viewer; with no address, a
 * dialog closes the screen. Sharing downloads the document through DocumentDownloader and passes
 * the local file path to FileShareHelper. Below Android 13 this needs storage permission first.
 */
package com.velletra.sales.activity.payment;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.velletra.sales.R;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.PaymentHistory;

import app.databinding.ReportViewerBinding;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.session.FileShareHelper;

import app.download.DocumentDownloader;
import app.download.ResultCallback;

import receipt.ReceiptCallback;
import receipt.ReceiptRepository;

import base.BaseActivity;

public class ReceiptViewerActivity extends BaseActivity {

    /**
     * Points to the most recently created instance and is cleared only by that same instance when
     * it is destroyed.
     */
    static ReceiptViewerActivity instance;

    ReportViewerBinding binding;

    PaymentHistory payment;

    private void handleResponse(BaseResponse response) {
        // The data must be non-null and have a non-empty string form to count as a PDF address.
        // Otherwise the "no PDF" dialog is shown with a callback whose buttons both close this
        // screen.
        if ((response.getData() != null) && (response.getData().toString().length() > 0)) {
            showPdfUrl(String.valueOf(response.getData()));
        } else {
            showMessageDialog(0, R.string.no_pdf, R.string.ok, 0, new ReceiptViewerCallback(this));
        }
    }

    private void shareReceipt(String filePath) {
        FileShareHelper.shareFile(filePath, this);
    }

    private void shareReceiptLegacy(String filePath) {
        FileShareHelper.shareFile(filePath, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) instance = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        binding = ReportViewerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The payment must be present under "data", because both loading and sharing call its
        // getId.
        payment = (PaymentHistory) getIntent().getSerializableExtra("data");
        setupToolbar();
        // The false flag is passed to the repository as its progress argument.
        loadReceipt(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_report_viewer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_share) {
            // No storage permission is needed from Android 13 on
            if (Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.TIRAMISU) {
                 DocumentDownloader.getInstance().downloadDocument(payment.getId(), this, true, new ResultCallback() {
                    @Override
                    public void onResult(String filePath) {
                        shareReceipt(filePath);
                    }
                });
            } else {
                // When permission is missing, this tap only asks for it with request code 121; the
                // download runs only when permission is already granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 121);
                } else {
                    // The true flag and payment id go to the downloader, whose callback receives
                    // the saved file's path for sharing.
                    DocumentDownloader.getInstance().downloadDocument(payment.getId(), this, true, new ResultCallback() {
                        @Override
                        public void onResult(String filePath) {
                            shareReceiptLegacy(filePath);
                        }
                    });
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    void loadReceipt(boolean progress) {
        ReceiptRepository.getInstance().getReceipt(payment.getId(), this, progress, new ReceiptCallback() {
            @Override
            public void onSuccess(BaseResponse body) {
                handleResponse(body);
            }
        });
    }

    /**
     * Fetches the PDF off the main thread. A buffered stream is returned only for HTTP 200; any
     * other status, or an IOException, yields null.
     */
    class PdfDownloadTask extends AsyncTask<String, Void, InputStream> {
        @Override
        protected InputStream doInBackground(String... urls) {
            InputStream stream = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    stream = new BufferedInputStream(connection.getInputStream());
                }
            } catch (IOException e) {
                return null;
            }
            return stream;
        }

        @Override
        protected void onPostExecute(InputStream result) {
            // The result is handed to the viewer's fromStream as it is, including the null from a
            // failed download.
            binding.webview.fromStream(result).load();
        }
    }

    void showPdfUrl(String url) {
        // The catch only covers starting the task; download failures surface later as a null
        // stream rather than as an exception here.
        try {
            new PdfDownloadTask().execute(url);
        }catch(Exception e){
            Toast.makeText(this, "Failed to load Url :"+e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    void setupToolbar() {
        setSupportActionBar(binding.header.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title text is emptied, so the toolbar shows only the up button.
        binding.header.titleText.setText("");
    }
}
