/*
 * Forwards the static init call to a single shared Companion. Its init gives MaterialUgcConfig's
 * companion a new GalleryChooser built from the context passed in.
 */
package com.fennomex.camera.lite.init;

import android.content.Context;

import com.fennomex.camera.lite.materialugc.config2.MaterialUgcConfig;

public final class UgcInit {
  /**
   * The only Companion there can be, since the Companion constructor is private.
   */
  public static final Companion instance = new Companion();

  public static final void init(Context context) {
    instance.init(context);
  }

  public static final class Companion {

    private Companion(){}

    /**
     * Gives MaterialUgcConfig a new GalleryChooser built from the context passed in.
     */
    public final void init(Context context) {
      MaterialUgcConfig.companion.setConfig(new GalleryChooser(context));
    }
  }
}
