/*
 * Prepares, ahead of the app's own startup, the providers and device id that the tests rely on.
 */
package com.velletra.sales;

import android.provider.Settings;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

/**
 * The app under test. Robolectric does not start the manifest's content providers, so this starts
 * FirebaseInitProvider and PicassoProvider as Android would, before the app's own onCreate; and it
 * gives the device the ANDROID_ID a real one always has (Robolectric's is null).
 */
public class TestApp extends MyApplication {
    @Override
    public void onCreate() {
        // FirebaseApp keeps its instances statically, so a fresh application would otherwise meet
        // the default app left by an earlier test.
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.velletra.sales.firebaseinitprovider");
        Robolectric.setupContentProvider(PicassoProvider.class, "com.velletra.sales.com.squareup.picasso");
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5f1d3c9a7b2e4d60");
        super.onCreate();
    }
}
