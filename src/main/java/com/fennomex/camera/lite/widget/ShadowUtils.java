package com.fennomex.camera.lite.widget;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Gives a view a rounded outline and an elevation, so the platform draws a soft shadow under it.
 */
public final class ShadowUtils {

    private ShadowUtils() {
    }

    /**
     * @param cornerRadius the outline's corner radius in px
     * @param shadowColor  ARGB colour of the shadow (used from API 28)
     * @param elevation    shadow size in px
     * @param dx           horizontal shift of the outline
     * @param dy           vertical shift of the outline
     */
    public static void applyShadow(View view, final float cornerRadius, int shadowColor, float elevation,
                                   final int dx, final int dy) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(dx, dy, v.getWidth() + dx, v.getHeight() + dy, cornerRadius);
            }
        });
        view.setElevation(elevation);
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            view.setOutlineAmbientShadowColor(shadowColor);
            view.setOutlineSpotShadowColor(shadowColor);
        }
    }
}
