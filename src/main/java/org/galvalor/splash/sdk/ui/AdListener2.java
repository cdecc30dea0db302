/*
 * Callback for the outcome of one load attempt; AdSequencer treats a null model as a failed
 * attempt.
 */
package org.galvalor.splash.sdk.ui;

import org.galvalor.splash.sdk.ui.model.AdModel;

public interface AdListener2 {
    void onAdSelected(AdModel adModel);

}
