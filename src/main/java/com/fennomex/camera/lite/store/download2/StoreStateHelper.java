/*
 * Syncs a store item's UI selection and pricing with its saved database record, changing both the
 * ImageView's selected state and the material object.
 */
package com.fennomex.camera.lite.store.download2;

import android.content.Context;
import android.widget.ImageView;

import com.fennomex.camera.lite.store.material.StoreMaterial;
import com.fennomex.camera.lite.store.db.MaterialDao;
import com.fennomex.camera.lite.store.db.MaterialDbBean;

import kotlin.text.StringsKt;

public final class StoreStateHelper {
    public static final StoreStateHelper INSTANCE = new StoreStateHelper();

    private StoreStateHelper() {
    }

    public static final void updateSelectState(ImageView view, StoreMaterial storeInfo) {
        if (view != null) {
            Context ctx = view.getContext();
            MaterialDbBean bean = MaterialDao.queryByMaterialId(ctx, storeInfo.getMaterialId());
            // No saved record clears selection and the VIP flag.
            if (bean == null) {
                view.setSelected(false);
                storeInfo.setVip(false);
            } else {
                // A record with non-blank extra text marks the item selected and VIP and copies
                // that text onto the material.
                if (bean.extraText != null && !StringsKt.isBlank(bean.extraText)) {
                    view.setSelected(true);
                    storeInfo.setVip(true);
                    storeInfo.setExtraText(bean.extraText);
                } else {
                    // Without extra text, an unlocked record sets the price to 0; the view's
                    // selected state and the VIP flag are left as they were.
                    if (bean.isUnLock()) {
                        storeInfo.setPrice(0);
                    }
                }
            }
        }
    }
}
