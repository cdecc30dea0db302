package com.fennomex.camera.lite.ad;

import java.util.List;

import org.galvalor.stark.core.b_2;
import org.galvalor.stark.openapi.p;
import org.galvalor.stark.openapi.s;

class NativeAdBatchListener implements s {
    final NativeGalleryFlowAdLoader owner;
    final List adList;
    NativeAdBatchListener(NativeGalleryFlowAdLoader owner, List list) {
        this.owner = owner;
        this.adList = list;
    }

    @Override
    public void a(p ad) {
        if (owner.adList != null) {
            owner.adList.add(ad);
        }

        this.adList.add(ad);
        ad.a(new NativeAdEventListener(this, ad));
    }

    @Override
    public void a(b_2 errorCode) {
    }
}
