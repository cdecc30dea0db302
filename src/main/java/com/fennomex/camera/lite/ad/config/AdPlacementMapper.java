/*
 * Translates placement string keys into the numeric ad type ids used for config lookups. Several
 * placements share one id; for example, "edit_btn" and "edit_page" both give 18.
 */
package com.fennomex.camera.lite.ad.config;

import android.text.TextUtils;

/**
 * 把广告位的标识转换成相应的广告配置ID
 *
 */
public class AdPlacementMapper {

    /**
     * 通过广告位的标识 获取对应的广告类型ID
     *
     * @param key 广告位标识
     * @return int 广告ID
     */
    public static int getAdType(String key) {
        // A null or empty key returns -1 early, because switching on a null String would throw.
        if (TextUtils.isEmpty(key)) {
            return -1;
        }
        int adType = -1;
        // Matching is exact and case-sensitive; any unlisted key falls through and returns -1.
        switch (key) {
            case "cuteditov_btn":
            case "cuteditov_edit_page":
            case "cuteditov_cut_page":
                adType = 30;
                break;
            case "edit_btn":
            case "edit_page":
                adType = 18;
                break;
            case "status_btn":
            case "status_edit_page":
                adType = 38;
                break;
            case "faceswap_btn":
            case "faceswap_edit_page":
            case "faceswap_photograph_page":
                adType = 39;
                break;
            case "photograph_btn":
            case "photograph_page":
                adType = 40;
                break;
            case "sticker_btn":
            case "sticker_edit_page":
                adType = 32;
                break;
        }
        return adType;
    }
}
