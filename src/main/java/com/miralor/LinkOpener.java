/*
 * Opens an update's link with an Android VIEW intent. Each implementation acts only when the
 * NoxInfo marks its kind of link. It returns false otherwise, or when starting the activity
 * throws, so the boolean tells the caller whether the link was handled.
 */
package com.miralor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.miralor.data.NoxInfo;

@SuppressLint("LongLogTag")
public interface LinkOpener {

  boolean open(Context context, NoxInfo noxInfo, String link);

  static class GWebViewLauncher implements LinkOpener {

    /**
     * Ignores the link argument and opens the URI that the NoxInfo itself supplies.
     */
    @Override public boolean open(Context context, NoxInfo noxInfo, String link) {
      if (noxInfo.isGWebViewLink()) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(noxInfo.getGWebViewUri()));
        // A new task is required because the context may be an Application rather than an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
          context.startActivity(intent);
          return true;
        } catch (Exception ignored) {
        }
      }
      return false;
    }
  }

  static class MarketLinkLauncher implements LinkOpener {

    @Override public boolean open(Context context, NoxInfo noxInfo, String link) {
      if (noxInfo.isMarketDeepLink()) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
          context.startActivity(intent);
          return true;
        } catch (Exception ignored) {
        }
      }
      return false;
    }
  }
}
