/*
 * Supplies request paths for the material store. Relative paths come from the
 * camera_solid_store.prop cloud config and the host from HostConfig. The full-path getters
 * concatenate host and path. The single instance is created lazily from the application context of
 * the first caller.
 */
package com.fennomex.camera.lite.globalprop;

import android.content.Context;

import com.fennomex.camera.lite.host.HostConfig;

import org.d.core.legacy.RegisteredSecureCloudConfig;

public class StoreConfig extends RegisteredSecureCloudConfig {

    private static volatile StoreConfig instance;
    private Context context;
    /**
     * Keys into the cloud config; each path getter passes one of them to the inherited
     * getStringValue.
     */
    private final String classifyTreeKey = "path.ace.m.classify.tree.list";
    private final String thirdClassifyKey = "path.ace.m.third.classify.list";
    private final String materialKey = "path.ace.m.material.list";
    private final String storeBannerKey = "path.ace.m.store.banner";
    private final String recommendBannerKey = "path.ace.recommend.banner.info";

    private StoreConfig(Context context) {
        super(context, "camera_solid_store.prop");
        this.context = context;
    }

    public static StoreConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (StoreConfig.class) {
                if (instance == null) {
                    // Storing the application context instead of the caller's keeps the long-lived
                    // singleton from referencing a short-lived component.
                    instance = new StoreConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    // ========================== 便捷方法 ==========================
    public String getClassifyTreePath() {
        return getStringValue(classifyTreeKey);
    }

    public String getMaterialPath() {
        return getStringValue(materialKey);
    }


    public String getThirdClassifyPath() {
        return getStringValue(thirdClassifyKey);
    }


    public String getRootPath() {
        return HostConfig.companion.getCutStoreHost();
    }

    public String getFullClassifyTreePath() {
        // Plain concatenation with no separator, so host and path together must supply the slash
        // between them. A null part is appended as the text "null".
        return getRootPath() + getClassifyTreePath();
    }

    public String getFullMaterialPath() {
        return getRootPath() + getMaterialPath();
    }

    public String getFullThirdClassifyPath() {
        return getRootPath() + getThirdClassifyPath();
    }
}
