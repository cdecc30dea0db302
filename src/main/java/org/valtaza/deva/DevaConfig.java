package org.valtaza.deva;

import android.content.Context;

import org.d.core.legacy.LegacyCloudConfigCompat;

public class DevaConfig extends LegacyCloudConfigCompat {

    private static volatile DevaConfig instance;

    private DevaConfig(Context context) {
        super(context, "deva.prop");
    }

    /**
     * @return DevaConfig
     */
    public static DevaConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (DevaConfig.class) {
                if (instance == null) {
                    instance = new DevaConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

}
