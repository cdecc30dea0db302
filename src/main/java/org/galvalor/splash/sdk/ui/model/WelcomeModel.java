/*
 * Carries no ad data; its "welcome" type shows WelcomeFragment.
 */
package org.galvalor.splash.sdk.ui.model;

import org.galvalor.splash.sdk.ui.type.AdType;

public class WelcomeModel extends AdModel {

    @Override
    public String getAdType() {
        return AdType.WELCOME.name;
    }
}
