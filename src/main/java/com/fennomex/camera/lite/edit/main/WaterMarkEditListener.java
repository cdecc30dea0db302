/*
 * Implements the click callback of the watermark item list and the save callback of the watermark
 * style view. It also provides the isSaveEnabled and isSelected checks that the confirm and leave
 * listeners call before acting.
 */
package com.fennomex.camera.lite.edit.main;

import com.fennomex.camera.lite.makeup.internal.view.EasyAdapter;
import com.fennomex.camera.lite.views.EditWaterMarkStyleView;

public class WaterMarkEditListener implements
        EasyAdapter.OnItemClickListener,

        EditWaterMarkStyleView.SaveListerner {

    public boolean isSelected() {
        throw null;
    }

    public int getSelectedPosition(){
        throw null;
    }

    public void onItemDismiss() {
        throw null;
    }

    public boolean isSaveEnabled() {
        throw null;
    }

    @Override
    public void onItemClick(android.view.View view, int position) {
        throw null;
    }

    @Override
    public void onSave() {
        throw null;
    }
}
