/*
 * Application subclass that keeps state for the whole process: a static instance set in onCreate,
 * plus the auth token, selected index, coordinates, dealer, route, visit list and tracking flag,
 * reached through getters and setters. getInstance returns null until onCreate has run. All of
 * this state lives only in memory and is lost when the process ends. isNetworkAvailable reports
 * whether an active network exists.
 */
package com.velletra.sales;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velletra.sales.model.Dealer;
import com.velletra.sales.model.RouteModel;
import com.velletra.sales.model.RouteVisitListModel;

import core.BaseApplication;

import java.util.List;

public class MyApplication extends BaseApplication {
    /**
     * Assigned in onCreate, which Android runs before any activity starts.
     */
    private static MyApplication instance;
    private String authToken;
    private int selectedIndex = 0;
    /**
     * The coordinates stay 0 until a caller sets them.
     */
    private double latitude = 0;
    private double longitude = 0;
    private Dealer dealer;
    private RouteModel route;
    private List<RouteVisitListModel> visitList;
    private boolean tracking = false;

    public static MyApplication getInstance() {
        return instance;
    }

    public String getAuthToken() {
        return authToken;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public double getLongitude() {
        return longitude;
    }

    public Dealer getDealer() {
        return dealer;
    }


    public List<RouteVisitListModel> getVisitList() {
        return visitList;
    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network, and true while a network is still
        // connecting as well as when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public void setTracking(boolean tracking) {
        this.tracking = tracking;
    }

    public void setAuthToken(String token) {
        authToken = token;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setDealer(Dealer dealer) {
        this.dealer = dealer;
    }

    public void setRoute(RouteModel route) {
        this.route = route;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
