/*
 * Full-screen progress dialog with a settable message, shown by BaseActivity while work runs.
 */
package org.ellalor.account.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.TextView;

import org.ellalor.account.core.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, boolean cancelable) {
        super(context, R.style.dialog);
        setContentView(R.layout.cd_loading_progress);
        // ALT_FOCUSABLE_IM keeps this focusable dialog from interacting with the soft keyboard.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setCanceledOnTouchOutside(false);
        setCancelable(cancelable);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * The text view is looked up on each call and must exist in the inflated layout.
     */
    public void setMessage(String message) {
        TextView contentTextView = findViewById(R.id.content);
        contentTextView.setText(message);
    }
}
