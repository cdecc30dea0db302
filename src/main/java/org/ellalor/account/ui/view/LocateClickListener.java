/*
 * Restarts positioning when the location text is tapped. It shows the positioning message and sets
 * forceUpdate, so the next address replaces any current selection. It then subscribes to updates
 * from the network provider, or from GPS as a fallback. Without permission, hasLocationPermission
 * asks for it and this click goes no further.
 */
package org.ellalor.account.ui.view;

import android.location.LocationManager;
import android.view.View;

class LocateClickListener implements View.OnClickListener {

    final SelectRegionActivity activity;

    LocateClickListener(SelectRegionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAddress(null);
        activity.forceUpdate = true;
        if (activity.hasLocationPermission()) {
            if (activity.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                activity.requestLocationUpdates(LocationManager.NETWORK_PROVIDER);
            } else if (activity.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                activity.requestLocationUpdates(LocationManager.GPS_PROVIDER);
            }
        }
    }
}
