/*
 * Shows a themed, untitled dialog with a title, a description and cancel and confirm buttons.
 * Clicks go through CancelClickListener and ConfirmClickListener to the package-visible
 * clickListener, and then the dialog is dismissed. Views are looked up in onCreate, which runs on
 * the first show(), so show() must come before any setter or adjustDialogWidth, or those calls
 * meet null views.
 */
package org.solrirel.libexportedwebview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.solrirel.libexportedwebview.R;

public class WebPermissionDialog extends Dialog {
    private Activity activity;
    /**
     * Package-visible so the two button listeners can read it; while it is null, a click only
     * dismisses.
     */
    WebPermissionClickListener clickListener;
    private LinearLayout container;
    private TextView descView;
    private TextView titleView;

    public WebPermissionDialog(Activity context) {
        super(context, R.style.tersearch_dialog);
        this.activity = context;
    }

    /**
     * Rounds dp to pixels by adding 0.5 before truncating: at density 2.625, 50dp gives 131.25 +
     * 0.5 = 131.75, which becomes 131.
     */
    private int toPixels(Context context, float dp) {
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    public void adjustDialogWidth() {
        // The cast requires the container's parent to use FrameLayout parameters. Width is the
        // screen width less 50dp, so 1080 - 150 = 930 pixels at density 3; gravity 17 is
        // Gravity.CENTER.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.container.getLayoutParams();
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels - toPixels(this.activity, 50.0f);
        this.container.setGravity(17);
        this.container.setLayoutParams(lp);
    }

    @Override
    public void setTitle(int res) {
        this.titleView.setText(res);
    }

    public void setCancelText(int res) {
        this.cancelView.setText(res);
    }

    public void setDescription(String description) {
        this.descView.setText(description);
    }

    public void setClickListener(WebPermissionClickListener listener) {
        this.clickListener = listener;
    }

    public void setConfirmText(int res) {
        this.confirmView.setText(res);
    }

    private TextView cancelView;
    private TextView confirmView;

    public interface WebPermissionClickListener {
        void onConfirm();

        void onDeny();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tersearch_dialog_web_permission);
        this.container = findViewById(R.id.search_web_permission_layout);
        this.titleView = findViewById(R.id.search_web_permission_title);
        this.descView = findViewById(R.id.search_web_permission_desc);
        this.cancelView = findViewById(R.id.search_web_permission_cancel);
        this.confirmView = findViewById(R.id.search_web_permission_confirm);
        this.cancelView.setOnClickListener(new CancelClickListener(this));
        this.confirmView.setOnClickListener(new ConfirmClickListener(this));
    }
}
