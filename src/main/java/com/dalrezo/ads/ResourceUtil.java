package com.dalrezo.ads;

import android.content.Context;

/**
 * The support library's resources, looked up by name in the host app (the context SupportApp was
 * initialised with).
 */
public final class ResourceUtil {
    private ResourceUtil() {
    }

    public static int getViewId(String name) {
        return getIdentifier(name, "id");
    }

    public static int getLayout(String name) {
        return getIdentifier(name, "layout");
    }

    public static int getString(String name) {
        return getIdentifier(name, "string");
    }

    private static int getIdentifier(String name, String type) {
        Context context = SupportApp.getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
