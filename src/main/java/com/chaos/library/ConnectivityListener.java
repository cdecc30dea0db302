package com.chaos.library;

/** Told the connection type (ConnectivityManager.TYPE_*) when it changes, -1 when offline. */
public interface ConnectivityListener {
    void onConnectivityChanged(int connectivity);
}
