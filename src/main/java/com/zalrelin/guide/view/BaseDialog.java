/*
 * Base for full-width dialogs that subclasses fill through getLayoutId and initView, with each
 * lifecycle step logged under getPageName. The dialog makes itself its own show, dismiss and
 * cancel listener, then passes cancel, dismiss and back-key events on to its listener lists. Show
 * starts a home-key watcher that dismiss unregisters, and two static fields record, across all
 * instances, whether a dialog is up and which one was shown last.
 */
package com.zalrelin.guide.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.zalrelin.core.AppConfig2;
import com.zalrelin.core.event.EventLogger;
import com.zalrelin.guide.activity.HomeKeyReceiverHolder;

import java.util.ArrayList;

public abstract class BaseDialog extends Dialog implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener, View.OnClickListener, HomeKeyReceiverHolder.OnHomePressedListener {
    /**
     * Shared by every subclass: show sets it and dismiss clears it, so it reflects the most recent
     * show or dismiss of any dialog.
     */
    private static boolean showing = false;
    private static Dialog currentDialog = null;
    private boolean dismissPending;
    protected boolean homeKeyEnabled;
    protected Activity activity;
    private ArrayList<OnDismissListener> dismissListeners = new ArrayList<>();
    private ArrayList<OnCancelListener> cancelListeners = new ArrayList<>();
    private ArrayList<OnDialogKeyClickListener> keyClickListeners = new ArrayList<>();
    private boolean cancelable = true;
    private HomeKeyReceiverHolder homeKeyWatcher;

    public static boolean isAnyDialogShowing() {
        return showing;
    }

    public BaseDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        this.homeKeyEnabled = AppConfig2.getInstance().isHomeKeyEnabled();
    }

    public abstract void initView();

    public abstract int getLayoutId();

    public abstract String getPageName();

    @Override
    public void onLongHomePressed() {
        EventLogger.logEvent(this.getPageName(), "press_long_home");
    }

    @Override
    public void onHomePressed() {
        EventLogger.logEvent(this.getPageName(), "press_home");
    }

    /**
     * Key listeners run before the event is logged and before the framework's handling; because
     * onCreate makes the dialog non-cancelable, the super call does not cancel unless a subclass
     * turns cancelling back on.
     */
    public void onBackPressed() {
        for (OnDialogKeyClickListener listener : this.keyClickListeners) {
            listener.onKeyClick(this);
        }

        EventLogger.logEvent(this.getPageName(), "on_back");
        super.onBackPressed();
    }

    public void onCancel(DialogInterface dialog) {
        EventLogger.logEvent(this.getPageName(), "cancel");
        for (OnCancelListener listener : this.cancelListeners) {
            listener.onCancel(this);
        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        this.requestWindowFeature(1);
        this.setContentView(this.getLayoutId());
        Window window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = -1;
            attributes.height = -2;
            window.setAttributes(attributes);
        }

        // These run before initView, so a subclass can change them there.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.setOnDismissListener(this);
        this.setOnShowListener(this);
        this.setOnCancelListener(this);
        this.initView();
    }

    /**
     * Dismiss listeners are notified, and then both the dismiss and cancel lists are emptied, so
     * each registered listener fires for one dismissal only; key-click listeners are kept.
     */
    public void onDismiss(DialogInterface dialog) {
        if (!this.dismissPending) {
            showing = false;
        }

        this.dismissPending = false;
        // The shared reference is cleared only if no later dialog has replaced it.
        if (currentDialog == this) {
            currentDialog = null;
        }

        for (OnDismissListener listener : this.dismissListeners) {
            listener.onDismiss(this);
        }

        EventLogger.logEvent(this.getPageName(), "dismiss");
        if (this.homeKeyWatcher != null) {
            this.homeKeyWatcher.unregister();
        }

        this.dismissListeners.clear();
        this.cancelListeners.clear();
    }

    /**
     * A new watcher is created on every show and unregistered in onDismiss, so each show and
     * dismiss pair registers and releases one receiver.
     */
    public void onShow(DialogInterface dialog) {
        EventLogger.logPageShow(this.getPageName());
        this.homeKeyWatcher = new HomeKeyReceiverHolder(this.getContext());
        this.homeKeyWatcher.setOnHomePressedListener(this);
        this.homeKeyWatcher.register();
    }

    public final void setCancelable(boolean flag) {
        super.setCancelable(flag);
        this.cancelable = flag;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }

    /**
     * The static flags are set after super.show returns; the logging and watcher setup in onShow
     * arrive through the show listener.
     */
    public void show() {
        super.show();
        showing = true;
        currentDialog = this;
    }

    public interface OnDialogKeyClickListener {
        void onKeyClick(BaseDialog dialog);
    }
}
