/*
 * Records app clicks in shared preferences and sends analytics events through AnalyticsProxy.
 * recordPackage writes whenever it gets a task with a package name, while each log method first
 * checks isLoggingEnabled, which needs the context from AppContextHolder and the log flag from
 * ConfigReader, and returns silently otherwise. Each log method fills a Bundle with an event name
 * under name_s and string values under keys ending in _s, then hands it to
 * AnalyticsProxy.logEvent.
 */
package com.tools.athene;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import com.tools.athene.resolve.ResolveResult;
import org.bridevo.sharedpref.SharedPref;
import org.lib.alexcommonproxy.AnalyticsProxy;

/**
 * 日志记录类
 */

public class EventLogger {

  public static void recordPackage(Context context, DrillTask drillTask) {
    if (drillTask == null || TextUtils.isEmpty(drillTask.getPackageName())) {
      return;
    }
    LogInfo logInfo = new LogInfo();
    logInfo.appName = drillTask.getPackageName();
    logInfo.clickTime = System.currentTimeMillis();
    logInfo.sessionId = drillTask.link;

    Set<String> set = SharedPref.getStringSet(context, "sp_athena", "app_name");
    // A missing set starts empty, so the first package creates it.
    if (set == null) {
      set = new HashSet<>();
    }
    set.add(logInfo.appName);
    SharedPref.setStringSetVal(context, "sp_athena", "app_name", set);
    SharedPref.setStringVal(context, "sp_athena", logInfo.appName, logInfo.sessionId + ";; " + logInfo.clickTime);
  }

  /**
   * Holds one click for recordPackage; its toString prints clickTime, sessionId and clickUrl.
   */
  public static class LogInfo implements Serializable {
    public String appName;
    public String clickUrl;
    public long clickTime;
    public String sessionId;

    @Override
    public String toString() {
      return "LogInfo{" +
          ", clickTime=" + clickTime +
          ", sessionId='" + sessionId + '\'' +
          ", clickUrl='" + clickUrl + '\'' +
          '}';
    }
  }


  /**
   * "replaced"
   */
  public static void logReplaced(String appName, long time, boolean category, boolean containAlexTag, String logInitiator) {
    if (!isLoggingEnabled()) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("name_s", "replaced");
    bundle.putString("package_s", appName);
    // Numbers and flags become text by concatenation, so time goes out in decimal and the flags as
    // true or false, while a null logInitiator becomes the text null.
    bundle.putString("from_position_s", time + "");
    bundle.putString("category_s", category + "");
    bundle.putString("container_s", containAlexTag + "");
    bundle.putString("trigger_s", logInitiator + "");
    AnalyticsProxy.logEvent(bundle);
  }

  public static void logIntentSent(String toPosition, String fromSource, int resultCode, String packageName) {
    if (!isLoggingEnabled()) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("name_s", "i_s");
    bundle.putString("to_position_s", toPosition);
    bundle.putString("from_source_s", fromSource);
    // resultCode goes out as decimal text, e.g. -1 as "-1".
    bundle.putString("result_code_s", resultCode + "");
    bundle.putString("package_s", packageName);
    AnalyticsProxy.logEvent(bundle);
  }

  /**
   * False when AppContextHolder holds no context; otherwise ConfigReader's log flag for that
   * context decides.
   */
  private static boolean isLoggingEnabled() {
    if (AppContextHolder.getContext() == null) {
      return false;
    }
    return ConfigReader.getInstance(AppContextHolder.getContext()).isLogEnabled();
  }

  /**
   * "intent fail"
   */
  public static void logIntentFailed(String key, String packageName, String action, int resultCode, String appName) {
    if (!isLoggingEnabled()) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("name_s", "i_f");
    // key is sent as to_position_s and packageName as from_source_s, while appName fills
    // package_s.
    bundle.putString("to_position_s", key);
    bundle.putString("from_source_s", packageName);
    bundle.putString("trigger_s", action);
    bundle.putString("result_code_s", resultCode + "");
    bundle.putString("package_s", appName);
    AnalyticsProxy.logEvent(bundle);
  }

  /**
   * "install"
   */
  public static void logInstall(String appName, long time, boolean category, boolean containAlexTag, String logInitiator) {
    // Same fields and conversions as logReplaced, under the event name install.
    if (!isLoggingEnabled()) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("name_s", "install");
    bundle.putString("package_s", appName);
    bundle.putString("from_position_s", time + "");
    bundle.putString("category_s", category + "");
    bundle.putString("container_s", containAlexTag + "");
    bundle.putString("trigger_s", logInitiator + "");
    AnalyticsProxy.logEvent(bundle);
  }

  /**
   * The byte action is sent in decimal, e.g. 3 as "3", and toPosition lands under from_position_s.
   */
  public static void logAnalyze(String fromSource, String packageName, String toPosition, String key, byte action, boolean category) {
    if (!isLoggingEnabled()) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("name_s", "analyze_s");
    bundle.putString("package_s", packageName);
    bundle.putString("from_source_s", fromSource);
    bundle.putString("from_position_s", toPosition);
    bundle.putString("url_s", key);
    bundle.putString("category_s", category + "");
    bundle.putString("type_s", action + "");
    AnalyticsProxy.logEvent(bundle);
  }

  /**
   * Like logAnalyze but named analyze_f, plus action as trigger_s and resultCode as result_code_s;
   * here actionType, not action, fills type_s.
   */
  public static void logAnalyzeFailed(String fromSource, String packageName, String toPosition, String key, String action, int resultCode, byte actionType, boolean category) {
    if (!isLoggingEnabled()) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("name_s", "analyze_f");
    bundle.putString("package_s", packageName);
    bundle.putString("from_source_s", fromSource);
    bundle.putString("from_position_s", toPosition);
    bundle.putString("url_s", key);
    bundle.putString("category_s", category + "");
    bundle.putString("type_s", actionType + "");
    bundle.putString("trigger_s", action);
    bundle.putString("result_code_s", resultCode + "");


    AnalyticsProxy.logEvent(bundle);
  }

  /**
   * Values go to keys by position: key to from_source_s, appName to url_s, the boolean resultCode
   * to to_destination_s, time to category_s, the int category to action_s and containAlexTag to
   * to_position_s.
   */
  public static void logJumpInfo(String key, String packageName, String toPosition, String appName, boolean resultCode, String
      action, byte actionType, boolean time, int category, boolean containAlexTag) {
    if (!isLoggingEnabled()) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("name_s", "jump_info");
    bundle.putString("package_s", packageName);
    bundle.putString("from_source_s", key);
    bundle.putString("from_position_s", toPosition);
    bundle.putString("url_s", appName);
    bundle.putString("to_destination_s", resultCode + "");
    bundle.putString("trigger_s", action);
    bundle.putString("type_s", actionType + "");
    bundle.putString("category_s", time + "");
    bundle.putString("action_s", category + "");
    bundle.putString("to_position_s", containAlexTag + "");
    AnalyticsProxy.logEvent(bundle);
  }

  /**
   * "jump_gp"
   */
  public static void logJumpGp(String key, String packageName, String toPosition, String appName, String
      action, byte resultCode, boolean time, boolean containAlexTag, String category, boolean actionType) {
    if (!isLoggingEnabled()) {
      return;
    }
    Bundle bundle = new Bundle();
    // containAlexTag fills result_code_s, the byte resultCode type_s, time category_s, the String
    // category container_s as given, and actionType to_position_s.
    bundle.putString("name_s", "jump_gp");
    bundle.putString("package_s", packageName);
    bundle.putString("from_source_s", key);
    bundle.putString("from_position_s", toPosition);
    bundle.putString("url_s", appName);
    bundle.putString("result_code_s", containAlexTag + "");
    bundle.putString("trigger_s", action);
    bundle.putString("type_s", resultCode + "");
    bundle.putString("category_s", time + "");
    bundle.putString("container_s", category);
    bundle.putString("to_position_s", actionType + "");
    AnalyticsProxy.logEvent(bundle);
  }

  /**
   * result_code_s joins result.code and result.message with &&, e.g. code 2 and message ok give
   * "2&&ok"; result must be non-null.
   */
  public static void logJumpInfoWeb(String fromSource, String packageName, String toPosition, String key, boolean to_destination_s, byte type_s, boolean category_s, ResolveResult result) {
    if (!isLoggingEnabled()) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("name_s", "jump_info_web");
    bundle.putString("package_s", packageName);
    bundle.putString("from_source_s", fromSource);
    bundle.putString("from_position_s", toPosition);
    bundle.putString("url_s", key);
    bundle.putString("to_destination_s", to_destination_s + "");
    bundle.putString("type_s", type_s + "");
    bundle.putString("category_s", category_s + "");
    bundle.putString("result_code_s", result.code + "&&" + result.message);
    AnalyticsProxy.logEvent(bundle);
  }

  /**
   * resultCode is already text and is sent unchanged; analysisType goes out in decimal and
   * escalation as category_s.
   */
  public static void logJumpEx(String fromSource, String packageName, String toPosition, String key, String resultCode, byte analysisType, boolean escalation) {
    if (!isLoggingEnabled()) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("name_s", "jump_ex");
    bundle.putString("package_s", packageName);
    bundle.putString("from_source_s", fromSource);
    bundle.putString("from_position_s", toPosition);
    bundle.putString("url_s", key);
    bundle.putString("result_code_s", resultCode);
    bundle.putString("type_s", analysisType + "");
    bundle.putString("category_s", escalation + "");
    AnalyticsProxy.logEvent(bundle);
  }
}
