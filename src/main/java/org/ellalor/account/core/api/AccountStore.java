package org.ellalor.account.core.api;

import android.os.Bundle;

/**
 * The host app's identity as the account server knows it.
 */
public interface AccountStore {

    String getAppId();

    String getEncodeKey();

    Bundle getChannelIds();
}
