/*
 * Shows a tooltip overlay anchored on the image-select button, limited by a counter kept in
 * private SharedPreferences. showGuide checks the counter, increments it, and then builds a white
 * GuideOverlay with an arrow and a title string inside its own layout; any touch inside or outside
 * dismisses it. It returns true only when an overlay was shown, so a caller can tell whether the
 * guide is on screen.
 */
package com.fennomex.camera.lite.cutout.ui.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.model.task.GuideOverlay;

public class CutoutGuideHelper {
    public static boolean showGuide(View selectButton) {
        Context context = selectButton.getContext();
        // With the limit of 2, the first two calls show the guide, and the third returns false
        // without writing preferences.
        if (!shouldShowGuide(context)) {
            return false;
        }
        int count = getGuideCount(context, GUIDE_KEY, 0);
        // The count is stored before the overlay is built, so a failure while building or showing
        // still uses up one of the two showings.
        setGuideCount(context, GUIDE_KEY, count + 1);

        int guideOverlayColor = context.getResources().getColor(R.color.white);

        GuideOverlay.Builder builder = new GuideOverlay.Builder(context.getApplicationContext());
        builder.anchorView(selectButton);
        builder.gravity(48);
        builder.backgroundColor(guideOverlayColor);
        builder.arrowColor(guideOverlayColor);
        builder.margin(0f);
        builder.overlayMode(com.nortetro.R.id.src_atop);
        builder.animated(false);
        builder.showArrow(true);

        // The title string from the next line is placed into the tv_title view of this layout.
        builder.contentView(R.layout.popup_cuteditov_guide_select_image, R.id.tv_title);
        builder.text(R.string.cuteditov_guide_select_image_title);

        builder.dismissOnInsideTouch(true);
        builder.dismissOnOutsideTouch(true);
        GuideOverlay guide = builder.build();

        guide.show();
        return true;
    }

    private static final String GUIDE_FILE_NAME = "cuteditov_guide_file";
    private static final String GUIDE_KEY = "p_k_c_s_i_g";

    private static int getGuideCount(Context context, String key, int def) {
        // Both read and write open the same preferences file, so the counter survives restarts. A
        // missing key reads as def, which is 0 for a first run.
        SharedPreferences sp = context.getSharedPreferences(GUIDE_FILE_NAME, Context.MODE_PRIVATE);
        return sp.getInt(key, def);
    }

    // the guide is shown at most twice
    private static boolean shouldShowGuide(Context context) {
        int count = getGuideCount(context, GUIDE_KEY, 0);
        return count < 2;
    }


    private static void setGuideCount(Context context, String key, int newCount) {
        SharedPreferences sp = context.getSharedPreferences(GUIDE_FILE_NAME, Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once and writes to disk later, so the next
        // shouldShowGuide in this process already sees the new count.
        sp.edit().putInt(key, newCount).apply();
    }
}
