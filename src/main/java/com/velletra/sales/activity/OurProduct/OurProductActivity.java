/*
 * Shows a fixed web page inside a WebView under a toolbar whose title comes from a string resource
 * and whose up arrow closes the screen. onCreate inflates the binding, sets the toolbar up, then
 * starts the load with a progress indicator that the page-finished callback hides.
 */
package com.velletra.sales.activity.OurProduct;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velletra.sales.R;

import app.databinding.OurProductBinding;

import base.BaseActivity;

public class OurProductActivity extends BaseActivity {
    OurProductBinding binding;
    /**
     * Points at the newest created screen; onDestroy clears it only when it still points at the
     * one being destroyed, so an older screen closing later leaves a newer one's reference in
     * place.
     */
    static OurProductActivity instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        binding=OurProductBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        loadWebView();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) instance = null;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    void loadWebView(){
        showProgress();
        binding.webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                hideProgress();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });
        binding.webView.loadUrl("https://www.acme.example/#portfolio");
    }
    void setupToolbar() {
        setSupportActionBar(binding.header.toolbar);
        binding.header.titleText.setText(getString(R.string.label_our_product));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
