/*
 * Keeps one process-wide IConfig that host code installs and that the material module reads back
 * to launch screens and send events. The outer static methods and the ConfigRegistry held in
 * companion read and write the same static field, so the last setConfig from either path wins.
 */
package com.fennomex.camera.lite.materialugc.config2;

import android.app.Activity;
import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MaterialUgcConfig {
    /**
     * Config
     * 接入的配置项等集中在这里进行设置
     */
    public interface IConfig {
        void launch(Activity activity, int cameraIndex, String scene, ArrayList<String> filePaths, int limit);

        void onEvent(int eventId, Bundle arguments);
    }

    /**
     * Null until a config is registered, so callers of getConfig must handle null.
     */
    private static IConfig config = null;

    public static final ConfigRegistry companion = new ConfigRegistry();

    public static final IConfig getConfig() {
        return config;
    }

    public static final void setConfig(final IConfig config) {
        MaterialUgcConfig.config = config;
    }

    public static final class ConfigRegistry {
        /**
         * 注册一个IConfig实现
         * @param config 配置实现
         */
        public final void setConfig(final IConfig config) {
            // Unlike the outer static setConfig, this path rejects null, so it can install a
            // config but not clear one.
            Intrinsics.checkParameterIsNotNull(config, "config");
            MaterialUgcConfig.setConfig(config);
        }

        private ConfigRegistry() {
        }

        public ConfigRegistry(DefaultConstructorMarker marker) {
            this();
        }

        public final IConfig getConfig() {
            return MaterialUgcConfig.getConfig();
        }
    }
}
