/*
 * Shared base for the update dialogs. A subclass builds the platform Dialog in createDialog, and
 * show then wires the stored callbacks to the dialog's cancel, show and dismiss events, makes it
 * cancelable, optionally dismisses the last tracked dialog, and shows it. The four callbacks are
 * set through the setters, and CancelListener, ShowListener, PositiveClickListener and the dismiss
 * lambda read them only when their events fire. One static weak reference is shared by every
 * instance of every subclass.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.miralor.ContextCallback;
import com.miralor.UpdateDialog;
import com.miralor.data.NoxInfo;

import java.lang.ref.WeakReference;

@SuppressLint("LongLogTag")
abstract class BaseUpdateDialog implements UpdateDialog {
    /**
     * Weak, so the last shown dialog and the activity behind it can still be collected; get()
     * returns null once that has happened.
     */
    private static WeakReference<Dialog> lastDialog = new WeakReference<>(null);
    private final boolean dismissPrevious, keepReference;

    private ContextCallback<Context> positiveCallback;
    private ContextCallback<Context> cancelCallback;
    private ContextCallback<Context> dismissCallback;
    private ContextCallback<Context> showCallback;

    /**
     * Stamped at construction, not at show; DialogLauncher uses it as the start time of every
     * tracking event for this dialog.
     */
    private long createdTime = System.currentTimeMillis();

    public BaseUpdateDialog(boolean dismissPrevious, boolean keepReference) {
        this.dismissPrevious = dismissPrevious;
        this.keepReference = keepReference;
    }

    @Override
    public final void setDismissCallback(ContextCallback<Context> callback) {
        this.dismissCallback = callback;
    }

    @Override
    public final void setPositiveCallback(ContextCallback<Context> callback) {
        this.positiveCallback = callback;
    }

    @Override
    public final void setCancelCallback(ContextCallback<Context> callback) {
        this.cancelCallback = callback;
    }

    @Override
    public final void setShowCallback(ContextCallback<Context> callback) {
        this.showCallback = callback;
    }

    @NonNull
    protected DialogInterface.OnClickListener createClickListener(Context context) {
        return new PositiveClickListener(this, context);
    }

    protected final ContextCallback<Context> getPositiveCallback() {
        return positiveCallback;
    }

    protected final ContextCallback<Context> getCancelCallback() {
        return cancelCallback;
    }

    protected final ContextCallback<Context> getShowCallback() {
        return showCallback;
    }

    @Override
    public final Dialog show(Activity activity, NoxInfo noxInfo) {
        // The listeners get the application context, so the callbacks they run hold no reference
        // to the activity.
        Context outerContext = activity.getApplicationContext();
        Dialog dialog = createDialog(activity, noxInfo);

        // add callbacks to dialog
        dialog.setOnCancelListener(new CancelListener(this, outerContext));
        dialog.setOnShowListener(new ShowListener(this, outerContext));
        dialog.setOnDismissListener(d -> dismissCallback.call(outerContext));

        // set dialog behaviors
        dialog.setCancelable(true);
        // A back press or an outside touch cancels, which fires CancelListener and then the
        // dismiss listener.
        dialog.setCanceledOnTouchOutside(true);

        // Dismissal is wrapped because the old dialog's window may already be gone; any failure is
        // ignored and showing continues.
        if (dismissPrevious) {
            Dialog lastDia = lastDialog.get();
            if (lastDia != null && lastDia.isShowing())
                try {
                    lastDia.dismiss();
                } catch (Exception ignore) {
                }
        }
        if (keepReference) {
            lastDialog = new WeakReference<>(dialog);
        }

        // A failed show is swallowed, so the caller still gets the dialog back even if it never
        // appeared.
        try {
            dialog.show();
        } catch (Exception ignore) {
        }
        return dialog;
    }

    protected abstract Dialog createDialog(Activity activity, NoxInfo noxInfo);

    @Override
    public long getCreatedTime() {
        return createdTime;
    }
}
