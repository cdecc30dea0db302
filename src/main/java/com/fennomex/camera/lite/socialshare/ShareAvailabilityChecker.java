/*
 * Contract with one check: whether sharing can proceed from a given activity.
 */
package com.fennomex.camera.lite.socialshare;

import android.app.Activity;

public interface ShareAvailabilityChecker {

    boolean canShare(Activity activity);

}
