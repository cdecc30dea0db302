// Stand-in for the consent manager SDK's callback (privacy.consent.callback): the answer of the
// consent stand-in (consent.gdpr.sdk) handed on as granted or denied.
package privacy.consent.callback;

import com.zalrelin.manager.api.ConsentFeature;

import java.util.ArrayList;

public abstract class ConsentCallback extends consent.gdpr.sdk.ConsentCallback {

    @Override
    public final void onConsentResult(boolean granted) {
        if (granted) {
            onGranted(true, new ArrayList<ConsentFeature>());
        } else {
            onDenied(true, new ArrayList<ConsentFeature>());
        }
    }

    /** The consent was given; supported: the feature is available. */
    protected abstract void onGranted(boolean supported, ArrayList<ConsentFeature> features);

    /** The consent was refused; declined: the user said no. */
    protected abstract void onDenied(boolean declined, ArrayList<ConsentFeature> features);
}
