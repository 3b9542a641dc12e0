/*
 * Opens a PayU payment page in a WebView by POSTing a form-encoded parameter string built on the
 * device, with a SHA-512 checksum over the same values. buildPaymentParams assembles the fields,
 * uses buildProductInfo for the productinfo JSON and uses bytesToHex to turn the digest into the
 * hash field. A WebViewClient keeps every navigation inside the WebView and shows a progress
 * dialog while pages load. The page reports the result through the PayUJsBridge object registered
 * as "PayUMoney", whose callbacks show a toast on the UI thread.
 */
package com.velletra.sales;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayUWebActivity extends Activity {

    ProgressDialog progressDialog;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payuweb);

        // The same dialog is shown on every page start and dismissed on every page finish, so
        // redirects between payment pages show it again.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("PayUMoney");
        progressDialog.setMessage("Please wait...");

        webView = (WebView) findViewById(R.id.payuWebview);
        // JavaScript must be enabled both for the payment page itself and for it to call the
        // PayUMoney bridge.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // LOAD_NO_CACHE makes every payment page load fresh from the network instead of from the
        // WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // pass object of the PayUJsBridge class
        webView.addJavascriptInterface(new PayUJsBridge(), "PayUMoney");

        String url = "https://test.payu.in/_payment";
        Log.e("MainActivity","call url "+ url);
        // postUrl sends the string as the raw POST body. The bytes are UTF-8, but the values
        // themselves are concatenated without URL encoding.
        webView.postUrl(url, buildPaymentParams().getBytes(Charset.forName("UTF-8")));

        // This client is installed after postUrl has been called; its start and finish callbacks
        // drive the progress dialog.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressDialog.dismiss();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressDialog.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps redirects, including the surl and
                // furl pages, inside this WebView rather than in an external browser.
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * JavaScript interface through which the payment page reports the
     * status of the transaction.
     */
    private final class PayUJsBridge {

        /**
         * Called from JavaScript when the transaction succeeds.
         *
         * @param id        transaction id passed by the page
         * @param mihpayyid payment id shown to the user
         */
        @JavascriptInterface
        public void success(long id, final String mihpayyid) {
            // Methods reached through @JavascriptInterface run on a WebView background thread, so
            // the toast is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(PayUWebActivity.this, "Status is txn is success  payment id is " + mihpayyid, Toast.LENGTH_LONG).show();
                }
            });
        }

        /**
         * Called from JavaScript when the transaction fails.
         *
         * @param id        transaction id passed by the page
         * @param mihpayyid payment id shown to the user
         */
        @JavascriptInterface
        public void failure(long id, final String mihpayyid) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(PayUWebActivity.this, "Status is txn is failed  payment id is " + mihpayyid, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Converts the bytes to a lowercase hex string.
     *
     * @param hexString The bytes to convert.
     */
    private static String bytesToHex(byte[] hexString) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < hexString.length; ++i) {
            // Masking with 0xff gives the unsigned value. For example, byte -1 becomes "ff", and
            // 0x0A becomes "a", which the check below pads to "0a".
            String hex = Integer.toHexString(hexString[i] & 0xff);
            if (hex.length() == 1) {
                stringBuffer.append('0');
            }
            stringBuffer.append(hex);
        }
        return stringBuffer.toString();
    }

    /**
     * Builds the transaction parameters, including the SHA-512 checksum,
     * that are posted to the payment page.
     *
     * @return The POST params to add in the webview.
     */
    private String buildPaymentParams() {
        String key = "YOUR_MERCHANT_KEY";
        String salt = "YOUR_MERCHANT_SALT";
        // txnid, amount, productinfo, firstname and email each appear both in the posted fields
        // and in the checksum, so a value changed in one place must be changed in the other.
        String transactionId = "TXN_"+1;
        String amount = "500";
        String firstName = "test";
        String email = "test@gmail.com";
        // The checksum builds the product JSON again rather than reusing this string, so both
        // calls must serialize identically for the hash to match the posted productinfo.
        String productInfo = buildProductInfo().toString();
        // Every pair here ends with '&', so hash and service_provider can be appended directly
        // after it.
        String params = "key="
                + key +
                "&" + "txnid=" + transactionId + "&" + "amount=" + amount + "&"
                + "productinfo=" + productInfo + "&" + "firstname="
                + firstName +
                "&" + "email=" + email + "&"
                + "phone=" + "9999999999" + "&"
                + "surl=" + "https://www.shop.example/api/orderSuccess" + "&" +
                 "furl=" + "https://www.shop.example/api/orderFail" + "&";

        StringBuilder checkSumStringBuilder = new StringBuilder();
        MessageDigest messageDigest;
        byte[] digest = null;
        String hash = null;
        try {
            messageDigest = MessageDigest.getInstance("SHA-512");
            // Checksum layout: key|txnid|amount|productinfo|firstname|email, then eleven
            // separators that leave ten empty fields, then the salt. phone, surl and furl are
            // posted but are not part of this string.
            checkSumStringBuilder.append(key)
                    .append("|")
                    .append(transactionId)
                    .append("|")
                    .append(amount).append("|")
                    .append(buildProductInfo().toString()).append("|").append(firstName)
                    .append("|").append(email).append("|||||||||||")
                    .append(salt);

            messageDigest.update(checkSumStringBuilder.toString().getBytes());

            digest = messageDigest.digest();
            // SHA-512 produces 64 bytes, which bytesToHex turns into 128 lowercase hex characters.
            hash = bytesToHex(digest);

            // The hash field is added only when SHA-512 is available; if getInstance throws, the
            // params are posted without a hash.
            params = params + "hash=" + hash + "&";

            Log.i("MainActivity", "SHA result is " + hash);

        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();

        }

        // Appended last without a trailing '&', so the finished string never ends in a separator,
        // whether or not the hash was added.
        params = params + "service_provider=" + "payu_paisa";

        Log.d("tag", "Params:" + params);

        return params;
    }

    /**
     * Builds a JSON object holding one paymentParts entry and one paymentIdentifiers entry, each
     * wrapped in an array, and returns null if a JSONException is thrown.
     */
    private JSONObject buildProductInfo() {
        JSONObject productInfo = null;

        try {
            productInfo = new JSONObject();
            JSONObject pInfo = new JSONObject();

            pInfo.put("name", "TapFood");
            pInfo.put("description", "Lunchcombo");
            pInfo.put("value", "500");
            pInfo.put("isRequired", "true");
            pInfo.put("settlementEvent", "EmailConfirmation");

            JSONArray paymentParts = new JSONArray();
            paymentParts.put(pInfo);

            JSONObject paymentIdentifier = new JSONObject();
            paymentIdentifier.put("field", "CompletionDate");
            paymentIdentifier.put("value", "31/10/2012");

            JSONArray paymentIdentifiers = new JSONArray();
            paymentIdentifiers.put(paymentIdentifier);

            productInfo.put("paymentParts", paymentParts);
            productInfo.put("paymentIdentifiers", paymentIdentifiers);

            Log.e("MainActivity", "product Info = " + productInfo.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return productInfo;
    }

}
