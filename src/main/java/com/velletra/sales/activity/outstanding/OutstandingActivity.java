/*
 * Loads the outstanding statement through OutstandingRepository and shows the returned document
 * address inside a WebView. The WebView wraps that address in an embedded viewer iframe and shows
 * load progress until it reaches 100%. A static field tracks the live instance so other code can
 * reach it. Leaving the screen by back or by the home menu item always leads to HomeActivity.
 */
package com.velletra.sales.activity.outstanding;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velletra.sales.HomeActivity;
import com.velletra.sales.R;
import com.velletra.sales.model.outstanding_model.OutstandingModel;

import base.BaseActivity;

import app.databinding.OutstandingBinding;

import outstanding.OutstandingCallback;
import com.velletra.app.outstanding.OutstandingRepository;

public class OutstandingActivity extends BaseActivity {

    OutstandingBinding binding;
    /**
     * Set in onCreate to the most recently created instance, cleared when that one is destroyed.
     * getInstance returns null while none exists.
     */
    static OutstandingActivity instance;

    /**
     * Only success is handled here; the response's data is passed on and treated as a document
     * URL.
     */
    private void loadOutstanding(){
        OutstandingRepository.getInstance().getOutstanding(this, new OutstandingCallback(){

            @Override
            public void onSuccess(OutstandingModel body) {
                showOutstanding(body);
            }
        });
    }

    public static OutstandingActivity getInstance(){
        return instance;
    }

    private void showOutstanding(OutstandingModel model){
        showDocument(model.getData());
    }

    /**
     * The superclass call finishes this screen, and then HomeActivity is started explicitly, so
     * back always lands on home.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check stops an older instance being destroyed from clearing the reference
        // to a newer one.
        if (instance == this) instance = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        binding = OutstandingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        loadOutstanding();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_pending, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The home action opens HomeActivity and closes this screen; other items fall through to
        // the superclass.
        if (id == R.id.action_goto_home) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

     /**
      * The URL is embedded, encoded as a query value, in an iframe pointing at the Google Docs
      * viewer. String.valueOf turns a null URL into the text "null".
      */
     void showDocument(String url){
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        binding.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Progress is mirrored into the bar and the percentage text. The card holding them is
        // hidden at 100 and nothing in this class shows it again.
        binding.webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                binding.progressBar.setProgress(progress);
                binding.progressPercent.setText(progress+" %");
                if (progress == 100){
                    binding.progressCard.setVisibility(View.GONE);
                }
            }
        });
        binding.webView.getSettings().setAllowFileAccess(true);
        // The document is shown through the Google Docs viewer embedded in an iframe
        String html = "<iframe src='http://docs.google.com/gview?embedded=true&url="+TextUtils.htmlEncode(Uri.encode(String.valueOf(url), ":/"))+"' width = '100%' height = '100%' style = 'border: none;' ></iframe > ";
        binding.webView.loadData(html, "text/html", "UTF-8");
    }

    void setupToolbar(){
        setSupportActionBar(binding.header.toolbar);
        // The title is set after setSupportActionBar, because getSupportActionBar only returns the
        // toolbar once it is installed.
        getSupportActionBar().setTitle("Outstanding");
    }
}
