// Stand-in for the MoPub SDK (com.mopub.common.MediationSettings): per-network settings of a request.
package com.mopub.common;

public interface MediationSettings {
}
