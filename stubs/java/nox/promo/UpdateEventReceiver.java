// Stand-in for the company's update promo screen (nox.promo): runs the answers given on update
// notifications.
package nox.promo;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Pair;

import com.miralor.data.NoxInfo;
import com.miralor.data.NoxInfoStore;
import com.miralor.update.DownloadInfo2;

import app.fallback.WebFallbackLauncher;
import app.market.MarketLauncher;
import app.throttle.UpdateThrottle;

public final class UpdateEventReceiver extends BroadcastReceiver {
    public static void register(Application application) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(NotificationIntents.ACTION_PRIMARY);
        filter.addAction(NotificationIntents.ACTION_SECONDARY);
        filter.addAction(NotificationIntents.ACTION_FALLBACK);
        filter.addAction(NotificationIntents.ACTION_DELETE);
        application.registerReceiver(new UpdateEventReceiver(), filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Pair<NoxInfo, DownloadInfo2> pair = NoxInfoStore.loadInfoPair(context, intent.getStringExtra("package"));
        if (pair == null || intent.getAction() == null) {
            return;
        }
        String source = intent.getStringExtra("source");
        switch (intent.getAction()) {
            case NotificationIntents.ACTION_PRIMARY:
                new MarketLauncher(pair.first, source).call(context);
                break;
            case NotificationIntents.ACTION_FALLBACK:
                new WebFallbackLauncher(pair.first, false, source).call(context);
                break;
            case NotificationIntents.ACTION_DELETE:
                UpdateThrottle.recordSkipTime(context, pair.first);
                break;
            default:
                break;
        }
    }
}
