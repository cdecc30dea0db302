/*
 * Positive callback that opens the update's Play Store page. call first notifies the global
 * listener's onMarketOpen. It then starts a view intent for the info's market URI, and falls back
 * to WebFallbackLauncher with the stored url if starting the activity throws.
 */
package app.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.miralor.BackClickListener;
import com.miralor.ContextCallback;
import com.miralor.core.UpdateManager;
import com.miralor.data.NoxInfo;

import app.fallback.WebFallbackLauncher;

import org.d.device.PackageUtils;

public class MarketLauncher implements ContextCallback {
    private final NoxInfo info;
    private String url;

    public MarketLauncher(NoxInfo info, String url) {
        this.info = info;
        this.url = url;
    }


    @Override
    public boolean call(Object context) {
        return openStore((Context) context);
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public boolean openStore(Context context) {
        BackClickListener backClickListener = UpdateManager.getInstance().getImageLoader().getUpdateListener();
        if (backClickListener != null) {
            backClickListener.onMarketOpen();
        }
        return launchMarket(context, this.info, this.url);
    }

    private static boolean launchMarket(Context context, NoxInfo info, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(info.getGooglePlayMarketUri()));
        // NEW_TASK lets the start work from a non-activity context, such as the application
        // context the dialog callbacks pass.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Setting the package forces the Play Store app when it is installed; otherwise any app
        // that handles the URI may open it.
        if (PackageUtils.isPackageInstalled(context, "com.android.vending")) {
            intent.setPackage("com.android.vending");
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception ex) {
            WebFallbackLauncher webFallbackLauncher = new WebFallbackLauncher(info, false, url);
            return webFallbackLauncher.launch(context);

        }
    }
}
