/*
 * Static entry point: newBuilder stores the application context and returns a shared Builder,
 * initConfiguration sets the ConfigProvider, and build calls initialize, which starts token
 * binding and message dispatching. newBuilder must run first, since BindManager and
 * PushMessageDispatcher read the context it stores, and initialize throws without a config.
 * getConfig returns EmptyConfig until a config is set.
 */
package com.sdk.push;

import android.content.Context;

import androidx.annotation.Keep;

public class PushSdk {

  public static long startTimeMillis = System.currentTimeMillis();

  static Builder builder = null;

  private static Context appContext;

  private static ConfigProvider emptyConfig = new EmptyConfig();

  private static LogWatcher logWatcher = new DefaultLogWatcher();

  public PushSdk() {
  }

  private static void setContext(Context context) {
    // Keeping the application context avoids holding a caller's Activity for the process lifetime.
    appContext = context.getApplicationContext();
  }

  @Keep
  public static Builder newBuilder(Context context) {
    if (builder == null) {
      // Double-checked locking so concurrent first calls share one Builder.
      synchronized (PushSdk.class) {
        if (builder == null) {
          builder = new Builder();
        }
      }
    }
    PushSdk.setContext(context);
    return builder;
  }

  @Keep
  public static ConfigProvider getConfig() {
    ConfigProvider config = getOrCreateBuilder().config;
    if (config == null) {
      return emptyConfig;
    }
    return config;
  }

  @Keep
  public static LogWatcher getAlexLogWatcher() {
    return logWatcher;
  }

  public static Context getContext() {
    return appContext;
  }

  public static void initialize() throws Exception {
    if (builder == null || builder.config == null) {
      throw new Exception("config must not be null");
    }
    BindManager.getInstance().register();
    PushMessageDispatcher service = PushMessageDispatcher.getInstance();
    service.start();
  }

  private static synchronized Builder getOrCreateBuilder() {
    if (builder == null) {
      builder = new Builder();
    }
    return builder;
  }

  public static class Builder {

    ConfigProvider config;

    @Keep
    public Builder initConfiguration(ConfigProvider config) {
      this.config = config;
      return this;
    }

    @Keep
    public void build() throws Exception {
      PushSdk.initialize();
    }
  }
}
