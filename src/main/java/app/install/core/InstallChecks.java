/*
 * Install-policy checks whose bodies return constants: no source is reported as blocked and the
 * guide is always allowed.
 */
package app.install.core;

import android.content.Context;

public class InstallChecks {

    public static boolean isBlockedSource(String source) {
        return false;
    }

    public static boolean allowInstallGuide(Context context, String first, String second, Callback2 callback) {
        return true;
    }

    public interface Callback2 {
    }
}
