package org.zenlatec.analytics.util;

import android.text.TextUtils;

import org.dorravio.library.RemoteConfig;

/**
 * Per-module upload features from the remote config: the modules whose packets go AES-encrypted
 * ("alex_encrypt_modules") and those that send the extended basic parameters
 * ("alex_basic_param_modules"), comma separated. Read once and again after each upload.
 */
public final class FeatureUtils {
    private static volatile String encryptModules;
    private static volatile String basicParamModules;

    private FeatureUtils() {
    }

    public static boolean isReady() {
        return encryptModules != null;
    }

    public static void prepare() {
        encryptModules = RemoteConfig.getString("alex_encrypt_modules", "");
        basicParamModules = RemoteConfig.getString("alex_basic_param_modules", "");
    }

    public static boolean isCompressEnabled(String module) {
        if (!isReady()) {
            prepare();
        }
        return listed(encryptModules, module) || StatusStore.isEncrypt(module);
    }

    public static boolean isBasicParamsEnabled(String module) {
        if (!isReady()) {
            prepare();
        }
        return listed(basicParamModules, module);
    }

    private static boolean listed(String list, String module) {
        if (TextUtils.isEmpty(list) || module == null) {
            return false;
        }
        for (String item : list.split(",")) {
            if (module.equals(item.trim())) {
                return true;
            }
        }
        return false;
    }
}
