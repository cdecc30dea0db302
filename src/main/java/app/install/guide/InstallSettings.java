/*
 * Helpers for the unknown-sources permission and for measuring short text. The settings and
 * permission checks use the per-app install permission on API 26 and up and the global setting
 * below it. buildLayout makes an end-ellipsized StaticLayout, trying a reflected constructor first
 * and recording failure in reflectionFailed so later calls go straight to the public constructor.
 */
package app.install.guide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import java.lang.reflect.Constructor;

public class InstallSettings {
    private static boolean reflectionFailed;

    static boolean openUnknownSourcesSettings(Context context) {
        Intent intent;
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                // The package: URI points the per-app screen at this app's own entry.
                intent.setData(Uri.parse("package:" + context.getPackageName()));
            } else {
                intent = new Intent("android.settings.SECURITY_SETTINGS");
            }
            if (!(context instanceof Activity)) {
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000), needed when starting an
                // activity from a context that is not an Activity.
                intent.addFlags(268435456);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // Any failure, such as no activity handling the action, returns false so GuideLauncher
            // installs directly instead.
            return false;
        }
    }

    public static boolean canInstallUnknownApps(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            return context.getPackageManager().canRequestPackageInstalls();
        }
        try {
            // Below API 26 a setting value of 1 means allowed; any other value, or a missing
            // setting, means not allowed.
            if (Settings.Secure.getInt(context.getContentResolver(), "install_non_market_apps") == 1) {
                return true;
            }
            return false;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }

    private static Constructor<StaticLayout> layoutConstructor;

    // Uses the hidden constructor to limit the layout to two lines; falls back to the public one
    @SuppressLint({"NewApi"})
    private static Layout buildLayout(CharSequence text, int end, TextPaint paint, int width, Layout.Alignment alignment, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        if (!reflectionFailed) {
            try {
                if (layoutConstructor == null) {
                    // Looked up once and cached in the static field for later calls.
                    layoutConstructor = StaticLayout.class.getConstructor(new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, TextPaint.class, Integer.TYPE, Layout.Alignment.class, TextDirectionHeuristic.class, Float.TYPE, Float.TYPE, Boolean.TYPE, TextUtils.TruncateAt.class, Integer.TYPE, Integer.TYPE});
                    layoutConstructor.setAccessible(true);
                }
                // Fixed arguments: start 0, first-strong LTR direction, spacing multiplier 1 and
                // extra 0, no include-pad, and a final 2 as the line limit.
                return (Layout) layoutConstructor.newInstance(new Object[]{text, Integer.valueOf(0), Integer.valueOf(end), paint, Integer.valueOf(width), alignment, TextDirectionHeuristics.FIRSTSTRONG_LTR, Float.valueOf(1.0f), Float.valueOf(0.0f), Boolean.valueOf(false), ellipsize, Integer.valueOf(ellipsizedWidth), Integer.valueOf(2)});
            } catch (Exception e) {
                // Any reflection error turns the reflected path off for the rest of the process.
                reflectionFailed = true;
            }
        }
        // Same settings through the public constructor, but without the line limit, so text may
        // wrap over more lines.
        return new StaticLayout(text, 0, end, paint, width, alignment, 1.0f, 0.0f, false, ellipsize, ellipsizedWidth);
    }

    private static final CharSequence EMPTY = "";

    public static Layout buildLayout(CharSequence text, TextPaint paint, int width) {
        if (text == null) {
            // Null text becomes empty, so its length is 0 and an empty layout is built.
            text = EMPTY;
        }
        // The width doubles as the ellipsis width, e.g. width 300 truncates the text at its end to
        // fit 300 pixels.
        return buildLayout(text, text.length(), paint, width, Layout.Alignment.ALIGN_NORMAL, TextUtils.TruncateAt.END, width);
    }
}
