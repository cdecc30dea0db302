/*
 * Sends Firebase Analytics events whose names are built by putting the placement into fixed
 * templates, one for each ad kind (it or nt) and outcome. The placement is fixed at construction.
 * Each named log method formats one template with it and passes the resulting name to log.
 */
package com.nortetro.helper;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class CpAnalytics {
    /**
     * Each %s takes the placement, so for the placement home, IT_CLICK becomes cp_it_home_click.
     */
    final static public String IT_IMPRESSION = "cp_it_%s_impress";
    final static public String IT_CLICK = "cp_it_%s_click";
    final static public String IT_ERROR = "cp_it_%s_error";
    final static public String IT_SUCCESS = "cp_it_%s_success";
    final static public String NT_IMPRESSION = "cp_nt_%s_impress";
    final static public String NT_CLICK = "cp_nt_%s_click";
    final static public String NT_ERROR = "cp_nt_%s_error";
    final static public String NT_SUCCESS = "cp_nt_%s_success";

    private FirebaseAnalytics firebaseAnalytics;
    private String placement;

    public CpAnalytics(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // With no placement the name keeps an empty slot, for example cp_nt__impress.
        placement = "";
    }

    public CpAnalytics(Context context, String placement) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        this.placement = placement;
    }

    public void log(String event) {
        // A null bundle logs the event with no parameters.
        this.log(event, null);
    }

    public void log(String event, Bundle bundle) {
        firebaseAnalytics.logEvent(event, bundle);
    }

    public void logInterAdClick() {
        log(String.format(IT_CLICK, placement));
    }

    public void logInterAdError() {
        log(String.format(IT_ERROR, placement));
    }

    public void logInterAdImpress() {
        log(String.format(IT_IMPRESSION, placement));
    }

    public void logInterAdSuccess() {
        log(String.format(IT_SUCCESS, placement));
    }

    public void logNativeAdClick() {
        log(String.format(NT_CLICK, placement));
    }

    public void logNativeAdError() {
        log(String.format(NT_ERROR, placement));
    }

    public void logNativeAdImpress() {
        log(String.format(NT_IMPRESSION, placement));
    }

    public void logNativeAdSuccess() {
        log(String.format(NT_SUCCESS, placement));
    }
}
