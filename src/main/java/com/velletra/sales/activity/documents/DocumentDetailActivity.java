/*
 * Lists the image URLs of one document received through the launching Intent. From the menu action
 * or the share button, it downloads each image in turn into the public Downloads folder and offers
 * them together in a share chooser. downloadAll starts a chain of ImageDownloadTask runs: each
 * task saves one file and adds its content URI to sharedUris. Its onPostExecute then either starts
 * the task for the next index or, once sharedUris holds as many entries as imageUrls, calls
 * shareImages. downloadIndex and sharedUris are the state shared across this chain, which relies
 * on one task finishing before the next starts.
 */
package com.velletra.sales.activity.documents;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomFontTextView;
import com.velletra.sales.model.document_model.DocumentDataItem;

import app.adapter.DocumentListAdapter;

import base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DocumentDetailActivity extends BaseActivity {
    ListView imageList;
    Button shareButton;
    CustomFontTextView titleView;
    Toolbar toolbar;
    ProgressDialog progressDialog;
    DocumentListAdapter adapter;
    /**
     * Content URIs of the files saved in the current round; comparing its size with imageUrls
     * decides when to share.
     */
    ArrayList<Uri> sharedUris = new ArrayList<>();
    ArrayList<String> imageUrls = new ArrayList<String>();
    DocumentDataItem documentItem;
    /**
     * Position in imageUrls of the download in progress; reset to 0 when a round starts and after a
     * full round has been shared.
     */
    int downloadIndex = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_image_list);
        initViews();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_download, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_download) {
            downloadAll();
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    void initViews() {
        imageList = (ListView) findViewById(R.id.listViewItems);
        shareButton = (Button) findViewById(R.id.btnShare);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = findViewById(R.id.toolbar_title);
        shareButton.setOnClickListener(v -> downloadAll());
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.please_wait));
        }

        // The Intent must carry this extra, since its title and image list are read from it right
        // after.
        documentItem = (DocumentDataItem) getIntent().getSerializableExtra("documentsData");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        titleView.setText(documentItem.getTitle());
        populateImages();
    }

    /** A document that came without an image list shows none. */
    void populateImages() {
        if (documentItem.getImage() != null) imageUrls.addAll(documentItem.getImage());
        adapter = new DocumentListAdapter(this, imageUrls);
        imageList.setAdapter(adapter);
    }

    /**
     * Starts a round from the first URL with nothing saved yet, so files of an earlier round that
     * stopped after a failed download are not shared again. A document without images has none.
     */
    void downloadAll() {
        downloadIndex = 0;
        sharedUris.clear();
        if (!imageUrls.isEmpty()) new ImageDownloadTask().execute(imageUrls.get(0));
    }

    void shareImages() {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, sharedUris);
        // The flag lets the receiving app read the FileProvider URIs placed in EXTRA_STREAM.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share image via"));
        sharedUris.clear();
        adapter.notifyDataSetChanged();
    }

    class ImageDownloadTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            // Only one URL is handled per task; the next one is started from onPostExecute.
            String imageUrl = params[0];
            try {
                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                File downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                // The file is named after the URL text following its last slash, so a URL ending
                // in /docs/page1.png saves as page1.png, and two URLs with the same last segment
                // write to the same file.
                File file = new File(downloadsFolder, url.toString().substring(url.toString().lastIndexOf('/') + 1));
                if (!downloadsFolder.exists()) {
                    downloadsFolder.mkdirs();
                }
                FileOutputStream outputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];

                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
                outputStream.close();
                inputStream.close();
                Date today = Calendar.getInstance().getTime();
                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                String date = formatter.format(today);
                System.out.println("Current time => " + date);
                SimpleDateFormat simpleDate1 = new SimpleDateFormat("dd/MM/yyyy");
                simpleDate1.parse(date);
                // Stamps the saved file with the current time as its last-modified time.
                file.setLastModified(today.getTime());
                System.out.println("Latest Last Modified Date : " + file.lastModified());
                // The URI is added only after the whole file is written; any exception above skips
                // this line, so a failed download leaves sharedUris one short for the round.
                sharedUris.add(FileProvider.getUriForFile(DocumentDetailActivity.this, "com.velletra.sales.fileprovider", file));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            hideProgress();
            Log.d("count::1:", "" + (sharedUris.isEmpty() ? null : sharedUris.get(0).getPath()));
            Log.d("count::1:", "" + imageUrls.size());
            Log.d("count::2:", "" + downloadIndex);
            Log.d("count::3:", "" + (sharedUris.size() == imageUrls.size()));
            // Images are downloaded one after another; share once all of them are saved
            if (sharedUris.size() == imageUrls.size()) {
                // Example with three URLs: the tasks for indexes 0, 1 and 2 each add one URI, and
                // after the third the sizes are 3 and 3, so the files are shared and the index
                // goes back to 0.
                downloadIndex = 0;
                shareImages();
                if (progressDialog != null)
                    if (progressDialog.isShowing()) progressDialog.dismiss();
            } else {
                // If one of three downloads failed, the last task leaves sizes of 2 and 3; the
                // index moves to 3, the check below fails, and the chain ends without sharing
                // until downloadAll starts a new round.
                downloadIndex = downloadIndex + 1;
                if (imageUrls.size() > downloadIndex)
                    new ImageDownloadTask().execute(imageUrls.get(downloadIndex));
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each task in the chain shows progress before it runs, and its onPostExecute hides
            // it.
            showProgress();
        }
    }
}
