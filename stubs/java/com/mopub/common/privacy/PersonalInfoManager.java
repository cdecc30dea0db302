// Stand-in for the MoPub SDK (com.mopub.common.privacy.PersonalInfoManager): keeps whether the user consented to the
// collection of personal information (grant/revoke under the names the adapters call).
package com.mopub.common.privacy;

public final class PersonalInfoManager {
    private volatile boolean consent;

    public boolean canCollectPersonalInformation() {
        return consent;
    }

    public void grantFirebsent() {
        consent = true;
    }

    public void revokeFirebsent() {
        consent = false;
    }
}
