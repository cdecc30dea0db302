/*
 * Click handler made for each bound row; it hands the row's fixed position and country to the
 * adapter's region listener.
 */
package org.ellalor.account.ui.region;

import android.view.View;

import org.ellalor.account.ui.data.LocalCountry;

class RegionClickListener implements View.OnClickListener {

    final RegionAdapter adapter;
    final int position;
    final LocalCountry country;

    RegionClickListener(RegionAdapter adapter, int position, LocalCountry country) {
        this.adapter = adapter;
        this.position = position;
        this.country = country;
    }

    @Override
    public void onClick(View view) {
        RegionAdapter.OnRegionClickListener listener = adapter.listener;
        // Clicks that arrive before any listener is set are ignored.
        if (listener != null) {
            listener.onRegionClick(position, country);
        }
    }
}
