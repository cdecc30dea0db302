/*
 * Handles a tap on a country row. The tapped country becomes the activity's selection and is shown
 * in the selected area, and a success message appears when AccountManager2 has a provider. The
 * choice is only stored here; it becomes the activity result later, in saveSelection.
 */
package org.ellalor.account.ui.view;

import org.ellalor.account.core.AccountManager2;
import org.ellalor.account.ui.R;
import org.ellalor.account.ui.data.LocalCountry;
import org.ellalor.account.ui.region.RegionAdapter;

class CountrySelectCallback implements RegionAdapter.OnRegionClickListener {

    final CountryListRunnable wrapper;

    CountrySelectCallback(CountryListRunnable wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onRegionClick(int position, LocalCountry country) {
        wrapper.owner.activity.selectedCountry = country;
        wrapper.owner.activity.showCountry(country);

        if (AccountManager2.getProvider() != null) {
            AccountManager2.getProvider().showMessage(wrapper.owner.activity.getApplicationContext(),
                    -4116,
                    wrapper.owner.activity.getString(R.string.common_success,
                            wrapper.owner.activity.getString(R.string.selected)));
        }
    }
}
