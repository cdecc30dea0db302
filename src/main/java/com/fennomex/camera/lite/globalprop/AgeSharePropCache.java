/*
 * Keeps one lazily loaded AgeShareProp, read from a compressed asset, and returns one of its two
 * upload hosts. reload swaps in a fresh copy only after the prop has been loaded and only for
 * paths naming the asset.
 */
package com.fennomex.camera.lite.globalprop;

import android.text.TextUtils;

import com.fennomex.camera.lite.MainApplication;

import org.d.core.legacy.PropertyConfig;
import org.bridevo.asset.AssetVersionReader;

public class AgeSharePropCache {
  private static AgeShareProp cachedProp;

  // Refreshes the prop only when it has already been loaded.
  public static void reload(String path) {
    synchronized (AgeShareProp.class) {
      if (!TextUtils.isEmpty(path)
              && path.contains(KEY) && cachedProp != null) {
        cachedProp = AgeShareProp.getRootAsAgeShareProp(AssetVersionReader.readCompressedAsset
                (MainApplication.getAppContext(), KEY));
      }
    }
  }

  public static String getUploadHost(){
    if(cachedProp == null){
      cachedProp = AgeShareProp.getRootAsAgeShareProp(AssetVersionReader.readCompressedAsset(MainApplication.getAppContext(), KEY));
    }
    // A result of 1 from PropertyConfig.randomInRange(2, 1) picks uploadHost1, and any other
    // result picks uploadHost2.
    int realRandom = PropertyConfig.randomInRange(2, 1);
    if (realRandom == 1) {
      return cachedProp.uploadHost1();
    } else {
      return cachedProp.uploadHost2();
    }
  }

  /**
   * Asset name that is both loaded and matched against reload paths.
   */
  private static final String KEY = "age_share_model.p2";
}
