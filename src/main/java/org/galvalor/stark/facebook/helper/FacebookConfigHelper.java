package org.galvalor.stark.facebook.helper;

import android.content.Context;

import org.d.core.legacy.LegacyCloudConfigCompat;

/**
 * The Facebook adapters' cloud settings (stark_facebook.prop): the click guard of a native unit
 * and the back-button hold of the full-screen ad screen.
 */
public class FacebookConfigHelper extends LegacyCloudConfigCompat {
    private static volatile FacebookConfigHelper instance;

    private FacebookConfigHelper(Context context) {
        super(context, "stark_facebook.prop");
    }

    public static FacebookConfigHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (FacebookConfigHelper.class) {
                if (instance == null) {
                    instance = new FacebookConfigHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** Milliseconds after showing during which clicks on the unit's native ad are held; 1000 by default. */
    public long getClickGuardDelay(String unitId) {
        return getLong(unitId + ".click.guard.ms", 1000L);
    }

    /** Whether back presses on the full-screen ad screen are held for a while (off by default). */
    public boolean isBackInterceptEnabled() {
        return getInt("back.intercept.on", 0) == 1;
    }

    /** How long back presses are held at most, in milliseconds. */
    public long getBackBlockMillis() {
        return getLong("back.block.ms", 3000L);
    }
}
