/*
 * Answers whether the device is online by asking the system ConnectivityManager on every call;
 * nothing is cached.
 */
package com.privetix.skeleton.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import unnamed.AppComponents;

/**
 * Tells whether the device has a network connection.
 */
public class NetworkManager {
    private static final NetworkManager instance = new NetworkManager();

    public static NetworkManager getInstance() {
        return instance;
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppComponents.get().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both end in false below.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Delegates entirely to isConnected, so both always agree.
     */
    public boolean isNetworkAvailable() {
        return isConnected();
    }
}
