/*
 * Forwards check changes to the CAPreference's checkedChangeListener, reading the field on each
 * event so a listener set later still receives them; while the field is null the event is dropped.
 */
package com.fennomex.camera.lite.widget;

import android.widget.CompoundButton;

class PreferenceCheckedListener implements CompoundButton.OnCheckedChangeListener {
    PreferenceCheckedListener(CAPreference caPreference) {
        mCaPreference = caPreference;
    }

    final CAPreference mCaPreference;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (mCaPreference.checkedChangeListener != null) {
            mCaPreference.checkedChangeListener.onCheckedChanged(buttonView, isChecked);
        }
    }
}
