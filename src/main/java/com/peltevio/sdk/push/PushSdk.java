/*
 * Holds the push SDK's process-wide state as statics: the application context, one shared Builder
 * carrying the caller's PushConfig, a fallback default config and a log watcher. Setup runs
 * newBuilder(context), then initConfiguration(config), then build(), which calls start(). start
 * refuses to run until a config is set, then loads ExtraInfoProvider before starting PushManager.
 * getConfig answers with the builder's config or the default, so settings can be read before setup
 * completes.
 */
package com.peltevio.sdk.push;

import android.content.Context;

import androidx.annotation.Keep;

import com.peltevio.sdk.push.handler.MessageHandler;

public class PushSdk {

    /** 服务开启时间 */
    public static long startTime = System.currentTimeMillis();

    /** 创建builder，以后统一使用builder获取配置项 */
    static PushSdk.Builder builder = null;

    /** 默认配置 */
    private static PushConfig defaultConfig = new DefaultPushConfig();

    private static LogWatcher logWatcher = new DefaultLogWatcher();

    private static Context appContext;

    public static class Builder
    {
        PushConfig config;

        @Keep
        public PushSdk.Builder initConfiguration(PushConfig config) {
            this.config = config;
            return this;
        }

        @Keep
        public void build() throws Exception
        {
            PushSdk.start();
        }

    }

    private static void setContext(Context context){
        // Keeps the application context rather than the one passed in, so an Activity passed here
        // is not retained; a null context throws here.
        appContext = context.getApplicationContext();
    }

    public static void start() throws Exception {
        // getConfig() can create the builder lazily, so a non-null builder alone does not mean
        // initConfiguration was called.
        if(builder == null || builder.config == null){
            throw new Exception("config must not be null");
        }
        ExtraInfoProvider.getInstance().load();
        PushManager.getInstance().start();
    }

    private static synchronized Builder getBuilder() {
        if(builder == null){
            builder = new Builder();
        }
        return builder;
    }

    @Keep
    public static LogWatcher getAlexLogWatcher(){
        return logWatcher;
    }

    @Keep
    public static PushConfig getConfig() {
        PushConfig config = getBuilder().config;
        if (config == null){
            return defaultConfig;
        }
        return config;
    }


    /**
     * Initialize builder
     *
     * @param context Application context
     */
    @Keep
    public static PushSdk.Builder newBuilder(android.content.Context context) {
        // newBuilder and the synchronized getBuilder both lock on PushSdk.class, so both return
        // the same shared Builder.
        if (builder == null) {
            synchronized (PushSdk.class) {
                if (builder == null) {
                    builder = new PushSdk.Builder();
                }
            }
        }
        setContext(context);
        return builder;

    }

    /**
     * 注册一个MessageHandler用于处理不同Module的类型
     */
    public static void register(String module, MessageHandler messageHandler){
        PushManager.getInstance().register(module, messageHandler);
    }

    public static Context getContext(){
        return appContext;
    }

}
