// Stand-in for the GDPR consent SDK (consent.gdpr.sdk): the answer to a consent request.
package consent.gdpr.sdk;

public abstract class ConsentCallback {

    /** Called once with the user's answer for the feature asked about. */
    public abstract void onConsentResult(boolean granted);
}
