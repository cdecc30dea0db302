/*
 * Keeps one lazily loaded ArtFilterProfile, read from a compressed asset, and serves its request
 * host and enabled flag. reload refreshes the copy only once it exists and only for paths
 * containing the asset name.
 */
package com.fennomex.camera.lite.globalprop;

import android.text.TextUtils;

import com.fennomex.camera.lite.MainApplication;

import org.bridevo.asset.AssetVersionReader;

public class ArtFilterPropCache {
  private static ArtFilterProfile cachedProp;
  // Refreshes the prop only when it has already been loaded.
  public static void reload(String path) {
    synchronized (ArtFilterProfile.class) {
      // Before any getter has run, reload does nothing, and the first getter then loads the
      // current asset.
      if (!TextUtils.isEmpty(path)
              && path.contains(KEY) && cachedProp != null) {
        cachedProp = ArtFilterProfile.getRootAsArtFilterProfile(AssetVersionReader.readCompressedAsset(MainApplication.getAppContext(), KEY));
      }
    }
  }

  public static String getRequestHost(){
    if(cachedProp == null){
      cachedProp = ArtFilterProfile.getRootAsArtFilterProfile(AssetVersionReader.readCompressedAsset(MainApplication.getAppContext(), KEY));
    }
    return cachedProp.requestHost();
  }

  public static boolean isEnabled(){
    if(cachedProp == null){
      cachedProp = ArtFilterProfile.getRootAsArtFilterProfile(AssetVersionReader.readCompressedAsset(MainApplication.getAppContext(), KEY));
    }
    // Only exactly 1 counts as enabled. A missing field reads as 0, so it counts as disabled, as
    // does a value such as 2.
    return cachedProp.enable() == 1;
  }

  /**
   * Asset name that is both loaded and matched against reload paths.
   */
  private static final String KEY = "art_filter_prop.p2";
}
