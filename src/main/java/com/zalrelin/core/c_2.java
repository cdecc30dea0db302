package com.zalrelin.core;

import android.content.Context;
import android.os.Bundle;

/**
 * Short-named state hook of the guide library, as the app's analytics state callback calls it:
 * adds whether the user agreed to the privacy guide.
 */
public final class c_2 {

    private c_2() {
    }

    public static void a(Bundle bundle, Context context) {
        bundle.putBoolean("privacy_agreed_b", FantasyUtils.isPrivacyAgreed(context));
    }
}
