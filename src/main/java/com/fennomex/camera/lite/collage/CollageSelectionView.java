/*
 * LinearLayout that paints itself with the collage_selection drawable from either constructor,
 * choosing the background setter by the AppConfig2.supportsSetBackground flag.
 */
package com.fennomex.camera.lite.collage;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.utils.AppConfig2;

public class CollageSelectionView extends LinearLayout {

    public CollageSelectionView(Context context) {
        super(context);
        applyBackground();
    }

    @TargetApi(16)
    private void applyBackground() {
        // setBackground needs API 16 and @TargetApi only silences lint, so this flag must be false
        // on older devices.
        if (AppConfig2.supportsSetBackground) {
            setBackground(ContextCompat.getDrawable(getContext(),
                    R.drawable.collage_selection));
        } else {
            setBackgroundDrawable(ContextCompat.getDrawable(getContext(),
                    R.drawable.collage_selection));
        }
    }

    public CollageSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBackground();
    }
}
