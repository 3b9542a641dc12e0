/*
 * Shows an exported ledger report from the URL in the launching Intent and lets the user share it
 * as a file. onCreate records the instance and starts ReportDownloadTask, which opens the URL off
 * the main thread and hands the resulting stream to the viewer in the binding; it then sets up the
 * toolbar. The share action asks DocumentDownloader to fetch the report with the Intent's year,
 * company type and dealer id, and passes the saved path to FileShareHelper.
 */
package com.velletra.sales.activity.ledger;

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

import app.download.DocumentDownloader;

import app.session.FileShareHelper;

import base.BaseActivity;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ReportViewerActivity extends BaseActivity {
    ReportViewerBinding binding;
    /**
     * Set in onCreate and never cleared in this class, so getInstance returns the most recently
     * created viewer.
     */
    static ReportViewerActivity instance;

    public static ReportViewerActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        binding = ReportViewerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadReport();
        setupToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_report_viewer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_share) {
            // From API level 33 on, no storage permission is requested before the download.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                //Request for android 13
                DocumentDownloader.getInstance().downloadReport(getIntent().getStringExtra("reportUrl"),
                        this, getIntent().getStringExtra("year"), getIntent().getStringExtra("company_type"),
                        getIntent().getStringExtra("dealer_id"),
                        path -> shareReportAndroid13(path));
            } else {
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // When the permission is missing, this tap only requests it with code 121; the
                    // download runs from this method only on a tap made after the permission is
                    // granted.
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            121);
                } else {
                    DocumentDownloader.getInstance().downloadReport(getIntent().getStringExtra("reportUrl"),
                            this, getIntent().getStringExtra("year"), getIntent().getStringExtra("company_type"),
                            getIntent().getStringExtra("dealer_id"),
                            path -> shareReportLegacy(path));
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void shareReportAndroid13(String path) {
        FileShareHelper.shareFile(path, this);
    }

    /**
     * Both share callbacks hand the path to the same helper, so the two branches differ only in
     * the permission check before the download.
     */
    private void shareReportLegacy(String path) {
        FileShareHelper.shareFile(path, this);
    }

    void loadReport() {
        try {
            // Only errors thrown while starting the task reach this catch; failures inside
            // doInBackground end as a null stream.
            new ReportDownloadTask().execute(getIntent().getStringExtra("reportUrl"));
        } catch (Exception e) {
            Toast.makeText(this, "Failed to load Url :" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    void setupToolbar() {
        setSupportActionBar(binding.header.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.header.titleText.setText("");
    }

    class ReportDownloadTask extends AsyncTask<String, Void, InputStream> {

        @Override
        protected InputStream doInBackground(String... strings) {
            InputStream iStream = null;
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // Any answer other than HTTP 200, or an IOException, leaves the stream null, and
                // that null is what onPostExecute passes to the viewer.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    iStream =
                            new BufferedInputStream(urlConnection.getInputStream());
                }
            } catch (IOException e) {

            }
            return iStream;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            // show the downloaded report in the viewer
            binding.webview.fromStream(inputStream).load();
        }
    }
}
