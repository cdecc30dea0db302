package com.fennomex.camera.lite.ad.c.placeholder;

/**
 * 广告占位标识
 *
 */
public class AdPlaceholder {
}
