/*
 * Static wrapper over the GdprConsent SDK. It checks whether a feature is granted, requests
 * consent, opens the privacy policy, and combines check-then-request for sharing.
 */
package com.fennomex.camera.lite.gdpr;

import android.content.Context;

import consent.gdpr.sdk.ConsentCallback;
import consent.gdpr.sdk.GdprConsent;

public class GdprManager {
  public static boolean isFeatureAllowed(Context context, String scence, String feature, String model) {
    return GdprConsent.isGranted(context, feature, model);
  }

  public static void requestFeatureConsent(Context context, String scence, String feature, String model, ConsentCallback consentListner) {
    // Passes null as the second SDK argument. The outcome is delivered through the callback, not
    // returned.
    GdprConsent.requestConsent(context, null, scence, feature, model, consentListner);
  }

  public static void openPrivacyPolicy(Context context, String subtitle, String urlPath) {
    GdprConsent.openPolicy(context, subtitle, urlPath);
  }

  public static boolean checkShareConsent(Context context,ConsentCallback consentListner){
    // Returns true only when share consent is already granted. Otherwise it starts a consent
    // request and returns false at once, and the answer arrives later through consentListner.
    if(!GdprConsent.isGranted(context, "FM_161", "MD_37")){
      GdprConsent.requestConsent(context,null,"gdpr_feature_share","FM_161","MD_37",consentListner);
      return false;
    }
    return true;
  }

}
