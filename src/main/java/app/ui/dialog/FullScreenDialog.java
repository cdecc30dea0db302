/*
 * Dialog that sizes its own window whenever content is set. onContentChanged reapplies the style,
 * so setContentView must run before the transparent background and the size take effect.
 * FULL_STYLE fills the screen, and HALF_FULL_STYLE wraps the content. The two constructors differ
 * in style and in whether an outside touch cancels.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class FullScreenDialog extends Dialog {

    public enum FullDialogStyle {

        FULL_STYLE,
        HALF_FULL_STYLE

    }


    /**
     * Defaults to FULL_STYLE and is changed only by the two-argument constructor.
     */
    private FullDialogStyle style = FullDialogStyle.FULL_STYLE;
    protected final Resources resources;

    public FullScreenDialog(Context context) {
        super(context);
        resources = context.getResources();
        // The title feature must be requested before content is added, so it is done in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Apply full screen style.
     */
    protected void applyFullScreenStyle(){
        final Window window = getWindow();
        if (null == window){
            return;
        }
        // Color 0 is fully transparent, so only the content view draws.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = window.getAttributes();
        switch (style){
            case FULL_STYLE:
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
            case HALF_FULL_STYLE:
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                break;
        }
        window.setAttributes(lp);
        // FLAG_TRANSLUCENT_STATUS exists from KitKat on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void dismiss() {
        // Turns dismiss into a no-op when the dialog is not showing, so repeated calls do nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        applyFullScreenStyle();
    }

    public FullScreenDialog(Context context, FullDialogStyle style) {
        super(context);
        resources = context.getResources();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.style = style;
        // Unlike the one-argument form, an outside touch does not cancel here, but back still
        // does.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }
}
