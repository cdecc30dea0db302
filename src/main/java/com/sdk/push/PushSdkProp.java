/*
 * Reads push settings from the p.prop config through ConfigFacade, with defaults used when a value
 * is missing or not an integer: a fixed host, 30 for msg.del.day and 8 hours for the bind
 * interval.
 */
package com.sdk.push;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.w.sdk.push.http.LazyHolder;

import org.dorravio.library.context.ConfigFacade;

public class PushSdkProp {

  @Keep
  public static final String PROP_FILE = "p.prop";

  private static final LazyHolder<PushSdkProp> holder = new PushSdkPropFactory();

  public static PushSdkProp getInstance() {
    return holder.getValue();
  }

  public String getPushHost() {
    // Alternates between keys push_host1 and push_host2 by the current time: an even millisecond
    // count gives 0+1, an odd one gives 1+1.
    return ConfigFacade.getConfigString(PROP_FILE, appendRandom("push_host", 2),
            "http://push.example/v1/");
  }

  public int getMsgDelDay() {
    String day = ConfigFacade.getConfigString(PROP_FILE, "msg.del.day", null);
    if (!TextUtils.isEmpty(day)) {
      try {
        return Integer.valueOf(day);
      } catch (NumberFormatException e) {
        return 30;
      }
    }
    return 30;
  }

  /**
   * Hours between binds, as used by BindManager.isBindExpired.
   */
  public int getBindInterval() {
    String day = ConfigFacade.getConfigString(PROP_FILE, "bind.interval", null);
    if (!TextUtils.isEmpty(day)) {
      try {
        return Integer.valueOf(day);
      } catch (Exception e) {
        return 8;
      }
    }
    return 8;
  }

  PushSdkProp() {

  }

  private static int randomInRange(int total, int base) {
    return (int) (System.currentTimeMillis() % total + base);
  }

  private String appendRandom(String prefix, int total) {
    return prefix + randomInRange(total, 1);
  }

}
