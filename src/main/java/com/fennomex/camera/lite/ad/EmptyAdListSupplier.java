package com.fennomex.camera.lite.ad;

import java.util.ArrayList;
import java.util.List;

/**
 * Each b() call returns a new, empty, mutable ArrayList. It is the supplier behind cachedAdsLazy.
 */
final class EmptyAdListSupplier extends f.c.b.k_2<List<org.galvalor.stark.openapi.NativeAd2>>
        implements f.c.a.a_2<List<org.galvalor.stark.openapi.NativeAd2>> {
    public static final EmptyAdListSupplier INSTANCE = new EmptyAdListSupplier();

    @Override
    public final List<org.galvalor.stark.openapi.NativeAd2> b() {
        return (List) new ArrayList<>();
    }

    EmptyAdListSupplier() {
        super(0);
    }
}
