// Stand-in for the AppLovin SDK's native ad helper (com.applovin.api.AdEventHandler): opens a native ad's click address.
package com.applovin.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public final class AdEventHandler {
    public static void handleClick(Context context, String clickUrl) {
        if (context == null || TextUtils.isEmpty(clickUrl)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
