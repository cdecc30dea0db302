/*
 * Builds a pill-shaped button background with a normal and a pressed state, tinted from an image.
 * Palette reads swatches from the bitmap. The most populated swatch gives the normal color, and
 * the palette's light muted color gives the pressed color. The result pairs the StateListDrawable
 * with the chosen swatch, or is null when the drawable is null or any step throws.
 */
package org.galvalor.stark.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.palette.graphics.Palette;

import java.util.List;

public class StateDrawableFactory {
    public static StateListDrawableWrapper createStateDrawable(BitmapDrawable drawable, float density) {
        if (drawable == null)
            return null;
        // Sizes are in dp scaled by density: at 2.0 the radius is 48 px, the width 266 px and the
        // height 96 px. A radius of half the height gives fully round ends.
        float radius = 24 * density;
        float width = 133 * density;
        float height = 2 * radius;

        try {
            Palette palette = null;
            Bitmap bitmap = drawable.getBitmap();
            if (bitmap == null || bitmap.isRecycled()) {
                palette = null;
            } else {
                // Palette.generate runs synchronously on the caller's thread.
                palette = Palette.generate(bitmap);
            }
            // The most populated swatch becomes the normal-state color
            Palette.Swatch fillSwatch = null;
            if (palette != null) {
                List<Palette.Swatch> swatches = palette.getSwatches();
                if (swatches.size() > 0) {
                    int count = 0;
                    for (Palette.Swatch swatch : swatches) {
                        // Strictly greater keeps the first of equally populated swatches.
                        if (swatch.getPopulation() > count) {
                            fillSwatch = swatch;
                            count = swatch.getPopulation();
                        }
                    }
                }
            }
            // With a null palette or no swatch this throws, and the catch below returns null.
            int fillColor = fillSwatch.getRgb();
            GradientDrawable fillDrawable = new GradientDrawable();
            fillDrawable.setColor(fillColor);
            fillDrawable.setCornerRadius(radius);
            fillDrawable.setSize((int) width, (int) height);

            // fillColor is the fallback when the palette has no light muted swatch.
            int lightColor = palette.getLightMutedColor(fillColor);
            GradientDrawable pressDrawable = new GradientDrawable();
            pressDrawable.setColor(lightColor);
            pressDrawable.setCornerRadius(radius);
            pressDrawable.setSize((int) width, (int) height);

            StateListDrawable drawable1 = new StateListDrawable();
            // The negative attribute means "not pressed", so the two entries between them cover
            // every state.
            drawable1.addState(new int[]{-android.R.attr.state_pressed}, fillDrawable);
            drawable1.addState(new int[]{android.R.attr.state_pressed}, pressDrawable);

            StateListDrawableWrapper wrapper = new StateListDrawableWrapper();
            wrapper.stateDrawable = drawable1;
            wrapper.swatch = fillSwatch;
            return wrapper;
        } catch (Exception e) {
            return null;
        }
    }

    public static class StateListDrawableWrapper {
        public StateListDrawable stateDrawable;
        public Palette.Swatch swatch;
    }
}
