// Stand-in for the company's update promo screen (nox.promo): the pending intents of update
// notifications (open the dialog, install, later, web fallback, dismissed).
package nox.promo;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.miralor.data.NoxInfo;

public final class NotificationIntents {
    static final String ACTION_PRIMARY = "nox.promo.action.PRIMARY";
    static final String ACTION_SECONDARY = "nox.promo.action.SECONDARY";
    static final String ACTION_FALLBACK = "nox.promo.action.FALLBACK";
    static final String ACTION_DELETE = "nox.promo.action.DELETE";

    private NotificationIntents() {
    }

    private static int flags() {
        return PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
    }

    private static PendingIntent broadcast(Context context, String action, NoxInfo info, long createTime, String source) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        intent.putExtra("package", info.package_name);
        intent.putExtra("created", createTime);
        intent.putExtra("source", source);
        return PendingIntent.getBroadcast(context, (action + info.package_name).hashCode(), intent, flags());
    }

    /** Opens the update dialog. */
    public static PendingIntent viewIntent(Context context, NoxInfo info, long createTime, String source) {
        Intent intent = new Intent(context, PromoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("package", info.package_name);
        intent.putExtra("source", source);
        return PendingIntent.getActivity(context, info.package_name.hashCode(), intent, flags());
    }

    public static PendingIntent primaryIntent(Context context, NoxInfo info, long createTime, String source) {
        return broadcast(context, ACTION_PRIMARY, info, createTime, source);
    }

    public static PendingIntent secondaryIntent(Context context, NoxInfo info, long createTime, String source) {
        return broadcast(context, ACTION_SECONDARY, info, createTime, source);
    }

    public static PendingIntent fallbackIntent(Context context, NoxInfo info, long createTime, String source) {
        return broadcast(context, ACTION_FALLBACK, info, createTime, source);
    }

    /** Sent when the notification is swiped away. */
    public static PendingIntent buildIntent(Context context, NoxInfo info, long createTime, String source) {
        return broadcast(context, ACTION_DELETE, info, createTime, source);
    }
}
