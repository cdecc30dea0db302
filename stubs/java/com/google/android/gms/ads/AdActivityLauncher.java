// Stand-in helper of the Google Mobile Ads stand-ins: lets the rewarded-video stand-in (another
// package) open AdActivity.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdActivityLauncher {
    public interface Session extends AdActivity.Session {
    }

    public static void show(Context context, String title, Session session) {
        AdActivity.show(context, title, session);
    }
}
