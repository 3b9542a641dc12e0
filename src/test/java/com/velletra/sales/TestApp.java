package com.velletra.sales;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

/**
 * The app under test. Robolectric does not start the manifest's content providers, so this starts
 * FirebaseInitProvider as Android would, before the app's own onCreate.
 */
public class TestApp extends MyApplication {
    @Override
    public void onCreate() {
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.velletra.sales.firebaseinitprovider");
        Robolectric.setupContentProvider(PicassoProvider.class, "com.velletra.sales.com.squareup.picasso");
        super.onCreate();
    }
}
