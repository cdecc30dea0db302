package org.obleren.prm;

import android.util.Log;

/**
 * Result of a request made through g_2: a(...) with the requested permissions when all are
 * granted, b(...) with the refused ones, c(...) with those refused for good ("don't ask again").
 */
public abstract class h_2 {

    public void a(String[] permissions) {
    }

    public void b(String[] permissions) {
    }

    public void c(String[] permissions) {
        Log.i("prm", "permissions refused for good: " + java.util.Arrays.toString(permissions));
    }
}
