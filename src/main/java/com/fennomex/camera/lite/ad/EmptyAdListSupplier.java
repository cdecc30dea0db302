package com.fennomex.camera.lite.ad;

import java.util.ArrayList;
import java.util.List;

/**
 * Each invoke() call returns a new, empty, mutable ArrayList. It is the supplier behind cachedAdsLazy.
 */
final class EmptyAdListSupplier extends kotlin.jvm.internal.Lambda<List<org.galvalor.stark.openapi.NativeAd2>>
        implements kotlin.jvm.functions.Function0<List<org.galvalor.stark.openapi.NativeAd2>> {
    public static final EmptyAdListSupplier INSTANCE = new EmptyAdListSupplier();

    @Override
    public final List<org.galvalor.stark.openapi.NativeAd2> invoke() {
        return (List) new ArrayList<>();
    }

    EmptyAdListSupplier() {
        super(0);
    }
}
