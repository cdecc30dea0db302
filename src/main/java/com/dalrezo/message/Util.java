package com.dalrezo.message;

import android.content.Context;
import android.net.Uri;

/** Resources of the message center, looked up by name in the host app. */
final class Util {
    private Util() {
    }

    static int getViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    static int getLayout(Context context, String name) {
        return getLayoutId(context, name);
    }

    /** A link to a YouTube video (youtube.com or youtu.be, any subdomain). */
    static boolean isYoutubeLink(String link) {
        String host = Uri.parse(link).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        return host.equals("youtu.be") || host.equals("youtube.com") || host.endsWith(".youtube.com");
    }

    static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
