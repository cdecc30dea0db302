/*
 * Keeps one lazily loaded AceBaseProp, read from a compressed asset, and serves three of its
 * strings. Each getter loads the asset on its first use. reload replaces the copy when an update
 * path contains the asset name.
 */
package com.fennomex.camera.lite.globalprop;

import android.text.TextUtils;

import com.fennomex.camera.lite.MainApplication;

import org.bridevo.asset.AssetVersionReader;

public class AceBasePropCache {
  private static AceBaseProp cachedProp;
  // Refreshes the prop only when it has already been loaded.
  public static void reload(String path) {
    synchronized (AceBaseProp.class) {
      if (!TextUtils.isEmpty(path)
              && path.contains(KEY) && cachedProp != null) {
        cachedProp = AceBaseProp.getRootAsAceBaseProp( AssetVersionReader.readCompressedAsset(MainApplication.getAppContext(), KEY));
      }
    }
  }
  public static String getCrashUrlHost2(){
    if(cachedProp == null){
      cachedProp = AceBaseProp.getRootAsAceBaseProp( AssetVersionReader.readCompressedAsset( MainApplication.getAppContext(), KEY));
    }
    return cachedProp.crashUrlHost2();
  }

  public static String getOfficialUrl(){
    if(cachedProp == null){
      cachedProp = AceBaseProp.getRootAsAceBaseProp( AssetVersionReader.readCompressedAsset( MainApplication.getAppContext(), KEY));
    }
    return cachedProp.officialUrl();
  }

  public static String getCrashUrlHost1(){
    if(cachedProp == null){
      cachedProp = AceBaseProp.getRootAsAceBaseProp( AssetVersionReader.readCompressedAsset( MainApplication.getAppContext(), KEY));
    }
    return cachedProp.crashUrlHost1();
  }


  /**
   * Asset name that is both read and matched against the paths given to reload.
   */
  private static final String KEY = "ace_base_prop.p2";
}
