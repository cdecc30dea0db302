/*
 * Opens a URL for an update entry. It tries three routes in order: the image loader's openUrl
 * hook, a plain ACTION_VIEW intent, then a store launch through MarketLauncher with the entry and
 * the fallback.
 */
package intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.miralor.ContextCallback;
import com.miralor.core.UpdateManager;
import com.miralor.data.NoxInfo;

import app.market.MarketLauncher;

public class UrlOpener implements ContextCallback {
  private final String url;
  private final NoxInfo info;
  private final String fallback;

  public UrlOpener(String url, NoxInfo info, String fallback) {
    this.url = url;
    this.info = info;
    this.fallback = fallback;
  }

  private boolean tryOpen(Context context) {
    final Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(url));
    // NEW_TASK lets startActivity work from a non-Activity context such as the application
    // context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      context.startActivity(intent);
      return true;
    } catch (Exception ex) {
      final MarketLauncher launcher = new MarketLauncher(info, fallback);
      return launcher.openStore(context);
    }
  }

  @Override public boolean handle(Object arg) {
    // arg must be a Context; anything else throws ClassCastException.
    return open((Context) arg);
  }

  public boolean open(Context context) {
    if (UpdateManager.getInstance().getImageLoader().openUrl(context, url)) return true;
    return tryOpen(context);
  }
}
