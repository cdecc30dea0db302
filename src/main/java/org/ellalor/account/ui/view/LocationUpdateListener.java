/*
 * Forwards each location fix to handleLocation, which geocodes it and stops further updates.
 * Status and enable changes are ignored; when the provider in use is disabled, the location text
 * switches to the positioning-failed message.
 */
package org.ellalor.account.ui.view;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import org.ellalor.account.ui.R;

class LocationUpdateListener implements LocationListener {

    final SelectRegionActivity activity;

    LocationUpdateListener(SelectRegionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        activity.handleLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
        activity.locationText.setText(R.string.common_positioning_failed);
    }
}
