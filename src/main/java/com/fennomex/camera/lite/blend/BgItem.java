/*
 * Background choice for the blend list: an asset path, a selection flag, and fromAsset, which
 * BlendAdapter and BlendView check before loading from assets.
 */
package com.fennomex.camera.lite.blend;

public class BgItem {

    public  String path;

    public boolean selected = false;

    public boolean fromAsset = true;

    public BgItem(String path) {
        this.path = path;
    }


    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean getSelected() {
        return selected;
    }
}
