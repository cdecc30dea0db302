/*
 * Runs on the UI thread with the countries loaded in the background. It drops the loading
 * indicator, fills the region list through a new RegionAdapter and routes row taps to
 * CountrySelectCallback. It then shows the incoming selection and starts locating the user.
 */
package org.ellalor.account.ui.view;

import java.util.List;

import org.ellalor.account.ui.region.RegionAdapter;

class CountryListRunnable implements Runnable {

    final LoadCountriesRunnable owner;
    final List countries;

    CountryListRunnable(LoadCountriesRunnable owner, List countries) {
        this.owner = owner;
        this.countries = countries;
    }

    @Override
    public void run() {
        owner.activity.dismissLoading();
        owner.activity.adapter = new RegionAdapter(owner.activity, countries);
        owner.activity.regionList.setAdapter(owner.activity.adapter);

        owner.activity.adapter
                .setOnRegionClickListener(new CountrySelectCallback(this));

        owner.activity.showCountry(owner.activity.selectedCountry);

        owner.activity.locateUser();
    }
}
