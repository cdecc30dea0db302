package com.fennomex.camera.lite.socialshare;

import android.app.Activity;

/**
 * The host app's say before a share runs: true stops the share (for example while it asks for the
 * storage permission the share needs).
 */
public interface ShareOptions {

    boolean interceptShare(Activity activity);
}
