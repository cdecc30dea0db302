/*
 * Callback for an action on a store item, given the item's material, its list position and a
 * source string.
 */
package com.fennomex.camera.lite.store;

import android.content.Context;

import com.fennomex.camera.lite.store.material.StoreMaterial;

public interface StoreActionListener {
    void onItemAction(Context context, StoreMaterial storeMaterial, int position, String fromSource);
}
