/*
 * Receives each model to display and the end of the splash session.
 */
package org.galvalor.splash.sdk.ui;

import org.galvalor.splash.sdk.ui.model.AdModel;

public interface SplashListener {
    void onFinish();

    void onAdReady(AdModel adModel);

}
