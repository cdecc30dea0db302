/*
 * Callback for batch preloading: a start signal, then the loaded images.
 */
package org.galvalor.stark.openapi;

import java.util.ArrayList;

public interface PreloadCallback {
    void onStart();

    void onLoaded(ArrayList<AdImage> arrayList);
}
