package com.fennomex.camera.lite.square.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.photoeditor.cutpaste.R;

/**
 * Shown after a moment was uploaded: the moment is being reviewed and will appear in the square
 * later. "Got it" confirms (the guide is then not shown again), the close button cancels.
 */
public class UploadProgressDialog extends Dialog {

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    private Listener callback;

    public UploadProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        TextView message = new TextView(context);
        message.setText(R.string.square_moment_upload_success);
        message.setTextColor(Color.DKGRAY);
        message.setTextSize(15);
        message.setGravity(Gravity.CENTER);
        root.addView(message);

        TextView confirm = new TextView(context);
        confirm.setText(android.R.string.ok);
        confirm.setTextColor(Color.BLACK);
        confirm.setPadding(pad, pad / 2, pad, 0);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        root.addView(confirm);

        TextView cancel = new TextView(context);
        cancel.setText(android.R.string.cancel);
        cancel.setTextColor(Color.GRAY);
        cancel.setPadding(pad, pad / 2, pad, 0);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        root.addView(cancel);
        setContentView(root);
    }

    public void setCallback(Listener callback) {
        this.callback = callback;
    }
}
