// Stand-in for the StartApp SDK (com.startapp.android.publish.adsCommon.Ad): the base of the ad formats; keeps why a load
// failed.
package com.startapp.android.publish.adsCommon;

public class Ad {
    protected String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
