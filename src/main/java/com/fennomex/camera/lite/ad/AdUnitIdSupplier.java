/*
 * Zero-argument Kotlin function that resolves the placement's ad unit id through StarkPidManager,
 * using the placement's own context. NativeAdPlacement wraps it in a lazy, so the lookup runs once
 * per placement.
 */
package com.fennomex.camera.lite.ad;

import com.fennomex.camera.lite.ad.pid.StarkPidManager;

final class AdUnitIdSupplier extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {
    final NativeAdPlacement owner;

    @Override
    public final String invoke() {
        return StarkPidManager.getInstance(NativeAdPlacement.getContext(owner))
                .resolvePid(NativeAdPlacement.getAdUnitId(owner));
    }

    AdUnitIdSupplier(NativeAdPlacement owner) {
        super(0);
        this.owner = owner;
    }
}
