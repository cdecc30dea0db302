/*
 * Adds a public text field and two empty hooks to BasePanel, and declares abstract methods for
 * locking, applying text and styles, returning the animation layout and reporting text mode.
 */
package com.fennomex.camera.lite.cutout.ui.panel;

import android.graphics.Bitmap;

import com.pribetix.camera.text.model.CustomTextInfo;
import com.fennomex.camera.lite.cutout.ui.loading.OperationAnimationLayout;

public abstract class ExtendedPanel<T> extends BasePanel<T> {
    public String text;


    public void setText(String text) {
        this.text = text;
    }

    public void onIndexChanged(int position) {

    }

    public abstract void setLocked(int page, boolean b);

    public abstract void applyText(Bitmap bitmap, CustomTextInfo info, boolean b);

    /**
     * This overload takes a Panel rather than a MenuBean and does nothing by default.
     */
    public void setData(Panel panel) {

    }

    public abstract void applyStyle(String imagePath, String packageName,
                                    String cartoonName, boolean refresh);

    public abstract OperationAnimationLayout getAnimationLayout();

    public abstract boolean isTextMode();
}
