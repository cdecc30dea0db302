/*
 * Builds the alternative update dialog as a platform AlertDialog in a Holo light theme. Title,
 * message and positive button come from the NoxInfo, and the positive listener is the same one the
 * custom dialog uses.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.miralor.data.NoxInfo;

@SuppressLint("LongLogTag")
public class SystemStyleDialog extends BaseUpdateDialog {
    public SystemStyleDialog(boolean dismissPrevious, boolean keepReference) {
        super(dismissPrevious, keepReference);
    }

    @Override
    protected Dialog createDialog(Activity activity, NoxInfo noxInfo) {
        Context outerContext = activity.getApplicationContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth)
                .setTitle(noxInfo.title)
                .setMessage(noxInfo.text)
                .setPositiveButton(noxInfo.button, createClickListener(outerContext));

        noxInfo.shouldShowForceDialog();

        final AlertDialog dialog = builder.create();
        // The window is styled between create() and the show() in BaseUpdateDialog: no title
        // feature, a transparent background and a 0.6 dim behind the dialog.
        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // setup the background dim amount
            window.setDimAmount(0.6f);
        }
        return dialog;
    }
}
