/*
 * Loads the country list from resources off the UI thread and passes it to CountryListRunnable on
 * the UI thread. On a null list nothing is posted, so the loading indicator stays up and locating
 * never starts.
 */
package org.ellalor.account.ui.view;

import java.util.List;

import org.ellalor.account.ui.data.LocalCountry;

class LoadCountriesRunnable implements Runnable {

    final SelectRegionActivity activity;

    LoadCountriesRunnable(SelectRegionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final List countries = LocalCountry.loadFromRes(activity);
        if (countries == null) {
            return;
        }
        activity.runOnUiThread(new CountryListRunnable(this, countries));
    }
}
