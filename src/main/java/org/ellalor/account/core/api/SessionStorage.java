package org.ellalor.account.core.api;

import android.content.Context;
import android.os.Bundle;

/**
 * Opens the pages the account's web content links to.
 */
public interface SessionStorage {

    void openUrl(Context context, String url, Bundle extras);
}
