/*
 * Shows a full-screen, non-cancelable dialog whose layout and view ids are looked up by name at
 * runtime, and forwards clicks on its grant and later buttons to the registered listener.
 * setListener, setTextMessage and setGrantButtonMessage return the dialog for chaining; the two
 * text setters need the views that onCreate binds, so they work only after show().
 */
package com.dalrezo.ads.permission;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class RentaRixDialog extends Dialog implements View.OnClickListener {
    private RentaRixDialogListener listener;

    private int viewGrantId;
    private int viewLaterId;
    private Button mGrantButton;
    private TextView mTextMessage;

    public RentaRixDialog(Context context) {
        super(context);
    }

    public RentaRixDialog setListener(RentaRixDialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, since Android rejects window feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(getContext().getResources().getIdentifier("conomix_dialog", "layout", getContext().getPackageName()));

        // The ids are kept so onClick can tell the two buttons apart.
        viewGrantId = getContext().getResources().getIdentifier("grant_button", "id", getContext().getPackageName());
        viewLaterId = getContext().getResources().getIdentifier("later_button", "id", getContext().getPackageName());

        findViewById(viewGrantId).setOnClickListener(this);
        mGrantButton = findViewById(viewGrantId);
        mGrantButton.setOnClickListener(this);
        findViewById(viewLaterId).setOnClickListener(this);

        mTextMessage = findViewById(getContext().getResources().getIdentifier("text_message", "id", getContext().getPackageName()));

        // Back presses and outside taps do not close the dialog, so closing is left to the
        // listener's handling of the buttons.
        setCancelable(false);
    }

    public RentaRixDialog setTextMessage(String message) {
        mTextMessage.setText(message);
        return this;
    }

    public RentaRixDialog setGrantButtonMessage(String message) {
        mGrantButton.setText(message);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == viewGrantId) {
            // Without a listener set, clicks on either button do nothing.
            RentaRixDialogListener listener = this.listener;
            if (listener != null) {
                listener.onGrant(this);
            }
        } else if (v.getId() == viewLaterId) {
            RentaRixDialogListener listener = this.listener;
            if (listener != null) {
                listener.onLater(this);
            }
        }
    }


    // 绘制并弹出dialog
    @Override
    public void show() {
        try {
            // A color of 0 is fully transparent, dropping the default window background so only
            // the layout's own drawing shows; a failure here is logged and the dialog still shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.show();
        try {
            // Stretches the window to the full screen once it has been shown.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
