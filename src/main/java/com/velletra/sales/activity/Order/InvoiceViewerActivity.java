/*
 * Displays a document fetched from a URL passed in the launching intent and lets the user share it
 * from the toolbar. onCreate stores the activity in a static field, inflates the layout, starts a
 * background download of "reportUrl" and then sets up the toolbar. The share action asks
 * DocumentDownloader for the invoice with the intent's "id" and hands the returned path to
 * FileShareHelper. Below Android 13, the write-storage permission must be granted first.
 */
package com.velletra.sales.activity.Order;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velletra.sales.R;

import app.databinding.ReportViewerBinding;

import app.session.FileShareHelper;

import app.download.DocumentDownloader;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import base.BaseActivity;

public class InvoiceViewerActivity extends BaseActivity {

    /**
     * Holds the most recently created instance, which onCreate sets and getInstance returns.
     */
    static InvoiceViewerActivity instance;
    ReportViewerBinding binding;

    public static InvoiceViewerActivity getInstance() {
        return instance;
    }

    private void shareInvoice(String filePath) {
        FileShareHelper.shareFile(filePath, this);
    }

    private void shareInvoiceLegacy(String filePath) {
        FileShareHelper.shareFile(filePath, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        binding = ReportViewerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadReport();
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_report_viewer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        else if (item.getItemId() == R.id.action_share){
            // From Android 13 (TIRAMISU) the download starts without a permission check. Older
            // versions need WRITE_EXTERNAL_STORAGE granted first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // An intent without "id" passes -1 to the downloader.
                DocumentDownloader.getInstance().downloadInvoice(
                        getIntent().getIntExtra("id", -1), this,
                        path -> InvoiceViewerActivity.this.shareInvoice(path));
            }
            else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // In this branch the tap only requests the permission, and this method starts
                    // no download.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 121);
                } else {
                    DocumentDownloader.getInstance().downloadInvoice(
                            getIntent().getIntExtra("id", -1), this,
                            path -> InvoiceViewerActivity.this.shareInvoiceLegacy(path));
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    void loadReport() {
        try {
            // This catch covers only exceptions thrown while starting the task. Network errors
            // happen later on the background thread and are handled inside the task.
            new LoadReportTask().execute(getIntent().getStringExtra("reportUrl"));
        } catch (Exception e) {
            Toast.makeText(this, "Failed to load Url :" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    void setupViews() {
        setSupportActionBar(binding.header.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Clears the header title so the toolbar shows no text.
        binding.header.titleText.setText("");
    }

    class LoadReportTask extends AsyncTask<String, Void, InputStream> {
        @Override
        protected InputStream doInBackground(String... params) {
            InputStream inputStream = null;
            HttpURLConnection urlConnection = null;
            URL url;
            try {
                // A missing or malformed "reportUrl" throws MalformedURLException, which is an
                // IOException. The catch below takes it and leaves the result null.
                url = new URL(params[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                int code = urlConnection.getResponseCode();
                // Only an HTTP 200 response yields a stream; any other status, such as 404, leaves
                // inputStream null.
                if (code == HttpURLConnection.HTTP_OK) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                }
            } catch (IOException e) {
            }
            return inputStream;
        }

        @Override
        protected void onPostExecute(InputStream result) {
            // Runs on the main thread and hands the stream, or null, straight to the webview's
            // loader.
            binding.webview.fromStream(result).load();
        }
    }
}
