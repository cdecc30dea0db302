/*
 * Looks up a postal address for one location in the background, asking the Geocoder for at most
 * one match and returning the first one or null. Exceptions from the Geocoder, such as an
 * IOException when the lookup service can't be reached, pass through call and fault the Bolts
 * task.
 */
package org.ellalor.account.ui.view;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.List;
import java.util.concurrent.Callable;

class ReverseGeocodeCallable implements Callable {

    final SelectRegionActivity activity;
    final Geocoder geocoder;
    final Location location;

    ReverseGeocodeCallable(SelectRegionActivity activity, Geocoder geocoder, Location location) {
        this.activity = activity;
        this.geocoder = geocoder;
        this.location = location;
    }

    public Address fetchAddress() throws Exception {
        @SuppressWarnings("deprecation") List<Address> addresses =
                geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        if (addresses != null && addresses.size() > 0) {
            return addresses.get(0);
        }
        return null;
    }

    @Override
    public Object call() throws Exception {
        return fetchAddress();
    }
}
