/*
 * Parses the configured app id as an int; an empty or non-numeric id, such as abc, yields 0.
 */
package com.sdk.push;

import android.text.TextUtils;

public class AppIdReader {

  public static int getAppIdInt() {
    String id = PushSdk.getConfig().getAppId();
    if (TextUtils.isEmpty(id)) {
      id = "0";
    }
    int appId = 0;
    try {
      appId = Integer.parseInt(id);
    } catch (Exception e) {
      appId = 0;
    }
    return appId;
  }

}
