/*
 * OK callback that, when invoked with a Context, asks the UpdateManager singleton to try the
 * update's deep link.
 */
package com.miralor.core;

import android.content.Context;

import com.miralor.ContextCallback;
import com.miralor.data.NoxInfo;

final class DeepLinkAction implements ContextCallback {
    final NoxInfo info;

    DeepLinkAction(NoxInfo info) {
        this.info = info;
    }

    @Override
    public boolean invoke(Object param) {
        return invoke((Context) param);
    }

    public boolean invoke(Context ctx) {
        UpdateManager.getInstance().tryDeepLink(ctx, info);
        // Reports true whatever tryDeepLink returned.
        return true;
    }
}
