/*
 * Reads integer settings from RemoteConfig under fixed keys and turns them into a timeout, an
 * on/off flag and a detect state, each with its own default.
 */
package com.fennomex.camera.lite.config3;

import org.dorravio.library.RemoteConfig;

public class CloudConfig {
    public static int getTimeoutSeconds(){
        int timeout= RemoteConfig.getInt("ZGpEn2H",600);
        // Zero or negative stored values are replaced by 600, the same as the default.
        return timeout<=0?600:timeout;
    }

    public static boolean isFeatureOn(){
        return RemoteConfig.getInt("zGYF9kc",1)==1;
    }

    public static boolean isDetectAllowed(){
        int when= RemoteConfig.getInt("NKY5Yb",0);
        return when==1 || when==2;
    }

    public static int getDetectState(){
        return RemoteConfig.getInt("NKY5Yb",0);
    }
}
