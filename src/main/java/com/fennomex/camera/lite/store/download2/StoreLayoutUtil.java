/*
 * Layout constants for store grids, chosen by asset type id, with 900000 getting its own values
 * and other ids, or null, falling back to defaults.
 */
package com.fennomex.camera.lite.store.download2;

public final class StoreLayoutUtil {
    public static final StoreLayoutUtil INSTANCE = new StoreLayoutUtil();

    private StoreLayoutUtil() {
    }

    /**
     * Returns 0.283, or 0.207 for id 900000; a null id takes the default.
     */
    public static final float getScaleRatio(Integer assetId) {
        float ratio = 0.283F;
        if(assetId != null) {
            switch (assetId){
                case 900000:
                    ratio = 0.207F;
                    break;
            }
        }
        return ratio;
    }

    /**
     * Three columns by default, four for id 900000; a null id gives three.
     */
    public static final int getColumnCount(Integer assetId) {
        int span = 3;
        if(assetId != null) {
            switch (assetId){
                case 900000:
                    span = 4;
                    break;
            }
        }
        return span;
    }
}
