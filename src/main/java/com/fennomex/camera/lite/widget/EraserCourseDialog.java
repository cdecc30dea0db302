/*
 * Shows a full-screen tutorial dialog that plays a JSON animation from the guide assets. The
 * constructor sets the layout, the animation source and two buttons that both just dismiss. show
 * starts playback unless it is already running, and dismiss cancels a running one.
 * onContentChanged makes the window full screen with a transparent background, and onStart sizes
 * the animation height from the screen width.
 */
package com.fennomex.camera.lite.widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.photoeditor.cutpaste.R;

import app.ui.dialog.FullScreenDialog;
import org.uma.utils.DisplayUtils;

public class EraserCourseDialog extends FullScreenDialog {
    /**
     * False, so every Log call below is skipped.
     */
    private static final Boolean DEBUG = false;
    private JsonAnimationView animationView;

    public EraserCourseDialog(@NonNull Context context) {
        super(context);

        setContentView(R.layout.dialog_eraser_course);

        animationView = findViewById(R.id.eraser_course_animation_view);

        //Comfirm button
        TextView mainButton = findViewById(R.id.eraser_course_button);
        ImageView btnCancel = findViewById(R.id.eraser_course_cancel_img);

        animationView.setImageAssetsFolder("guide/images");
        animationView.setAnimation("guide/eraser_course_guide.json");
        animationView.setInterruptWaitTime(1500);

        mainButton.setOnClickListener(view -> {
            if (DEBUG)
                Log.d("EraserCourseDialog", "EraserCourseDialog() Click OK Button");
            dismiss();
        });

        btnCancel.setOnClickListener(view -> {
            if (DEBUG)
                Log.d("EraserCourseDialog", "EraserCourseDialog() Click Cancel Button");
            dismiss();
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (DEBUG)
            Log.d("EraserCourseDialog", "dismiss() ");
        // Stops playback so the animation does not keep running after the dialog closes.
        if (animationView.isAnimating())
            animationView.cancelAnimation();

    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Window window = getWindow();
        if (window != null) {
            // Runs when content is set, so the constructor's setContentView already gets these
            // window settings.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            int colorTransparent = getContext().getResources().getColor(R.color.transparent);
            window.setBackgroundDrawable(new ColorDrawable(colorTransparent));
        }
    }



    @Override
    protected void onStart() {
        super.onStart();

        Point screenSize = DisplayUtils.getScreenSize(getContext());
        int width = screenSize.x;
        // Height is the screen width minus twice 35 dp; on a 1080 px wide screen where 35 dp is
        // 105 px, that gives 1080 - 210 = 870 px.
        int height = width - (DisplayUtils.dpToPx(getContext(), 35f) * 2);
        ViewGroup.LayoutParams layoutParams = animationView.getLayoutParams();
        layoutParams.height = height;
        animationView.setLayoutParams(layoutParams);
    }

    @Override
    public void show() {
        super.show();
        if (DEBUG)
            Log.d("EraserCourseDialog", "show() ");
        if(!animationView.isAnimating())
            animationView.playAnimation();
    }
}
