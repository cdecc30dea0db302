package org.ellalor.account.core.api;

import android.os.Bundle;

/**
 * The host app's event log for the account and credit modules.
 */
public interface AccountHandler {

    void log(int eventId, Bundle params);
}
