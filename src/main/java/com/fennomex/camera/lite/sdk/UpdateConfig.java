/*
 * Configures the update library. It supplies a default icon drawable, the NoxGlide singleton as
 * image loader, the official URL from AceBasePropCache as app key, and the installed version code.
 * No update listener or downloader is supplied; both getters return null.
 */
package com.fennomex.camera.lite.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.miralor.ImageLoader;
import com.miralor.NoxConfig;
import com.miralor.UpdateListener;
import com.miralor.core.UpdateManager;
import com.miralor.glide.NoxGlide;
import com.miralor.update.DownloadManager;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.globalprop.AceBasePropCache;
import org.d.device.PackageUtils;

public class UpdateConfig extends NoxConfig {

  @Override
  public Drawable getDefaultIcon (Context context) {
    return ContextCompat.getDrawable(context, R.drawable.default_update_bg);
  }

  @Override
  public UpdateListener getUpdateListener() {
    return null;
  }

  @Override
  public ImageLoader getImageLoader() {
    return NoxGlide.getInstance();
  }

  @Override
  protected DownloadManager createDownloader() {
    return null;
  }

  @Override
  public String getAppKey() {
    // The app key is the official URL held by AceBasePropCache, read again on each call.
    return AceBasePropCache.getOfficialUrl();
  }

  @Override
  public int getAppVersion() {
    // The version code comes from the package through the context held by the UpdateManager
    // singleton, not through a passed-in context.
    return PackageUtils.getVersionCode(UpdateManager.getInstance().getContext());
  }
}
