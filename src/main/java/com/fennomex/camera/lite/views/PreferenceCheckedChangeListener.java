/*
 * Relays a checked-state change to SLPreference: it updates the preference's own status first,
 * then passes the event on to its outside listener when one is set.
 */
package com.fennomex.camera.lite.views;

import android.widget.CompoundButton;

class PreferenceCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final SLPreference preference;

    PreferenceCheckedChangeListener(SLPreference sLPreference) {
        preference = sLPreference;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The internal update runs before the external callback, so that callback is invoked only
        // after the preference has recorded isChecked.
        preference.setItemStatusInner(isChecked);
        if (preference.checkedChangeListener != null) {
            preference.checkedChangeListener.onCheckedChanged(button, isChecked);
        }
    }
}
