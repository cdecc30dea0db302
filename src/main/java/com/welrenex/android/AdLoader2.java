/*
 * Manages at most one pending AdController for a placement. load creates a controller when none
 * exists, show moves a ready one into lastController before showing it, and detach and destroy
 * drop it so the next load starts fresh. The synchronized methods guard the controller field,
 * while attach and detach hand the controller's work to a background executor.
 */
package com.welrenex.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import welrenex.AttachTask;
import welrenex.DetachTask;
import welrenex.LoaderListener;
import welrenex.WrappedExecutor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AdLoader2 {
    public final Context appContext;
    public final AdEventListener2 listener;
    public final String placementId;

    public AdController controller;
    public AdController lastController;
    public Activity activity;
    public Map<String, String> options;
    public Applicability applicability;
    public ConsentState consent;
    /**
     * The inner pool has no core threads, at most one thread and an unbounded queue, so tasks run
     * one at a time in submission order, and the idle thread exits after 60 seconds.
     */
    public final Executor executor = new WrappedExecutor(new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>()));
    public boolean loadOnCreate;

    public AdLoader2(Context appContext, String placementId, AdEventListener2 listener) {
        this.appContext = appContext.getApplicationContext();
        this.placementId = placementId;
        this.listener = listener;
        options = new HashMap<String, String>();
    }

    public static AdEventListener2 getListener(AdLoader2 loader) {
        return loader.listener;
    }

    public static AdController setController(AdLoader2 loader, AdController controller) {
        loader.controller = controller;
        return controller;
    }

    public static AdController getController(AdLoader2 loader) {
        return loader.controller;
    }

    /**
     * After the controller's destroy, the field is cleared so the next load builds a new
     * controller.
     */
    public synchronized void destroy() {
        try {
            if (controller != null) {
                controller.destroy();
                controller = null;
            }
        } catch (Exception ex) {
            Log.e("ERROR", "error");
        }
    }

    /**
     * The activity is stored even when there is no controller, so a later load passes it to the
     * new controller's constructor.
     */
    public synchronized void attach(Activity activity) {
        try {
            this.activity = activity;
            final AdController cont = controller;
            if (cont != null) {
                executor.execute(new AttachTask(this, cont, activity));
            }
        } catch (Exception ex) {
            Log.e("ERROR", "error");
        }
    }

    /**
     * Stored by reference and read only at the next load that creates a controller.
     */
    public void setOptions(Map<String, String> options) {
        this.options = options;
    }

    /**
     * A null id falls back to placementId; if a controller already exists the call does nothing,
     * so repeated loads never create a second one.
     */
    public synchronized void load(String controllerId) {
        try {
            if (controllerId == null) {
                controllerId = placementId;
            }
            if (controller == null) {
                AdEventListener2 adEventListener = new LoaderListener(this);
                lastController = null;
                // The controller reports to a LoaderListener wrapping this loader rather than to
                // the caller's listener, and loadOnCreate becomes its autoLoad flag.
                controller = new AdController(appContext, controllerId, adEventListener, activity, options, applicability, consent, this.loadOnCreate);
            }
        } catch (Exception ex) {
            Log.e("ERROR", "error");
        }
    }

    /**
     * Read only when load next creates a controller; an existing controller keeps its earlier
     * values.
     */
    public void setState(Applicability applicability, ConsentState consent) {
        this.applicability = applicability;
        this.consent = consent;
    }

    public void enableLoadOnCreate() {
        loadOnCreate = true;
    }

    /**
     * The controller field is nulled under the lock before the task is queued, so a load right
     * after detach builds a fresh controller.
     */
    public synchronized void detach() {
        try {
            activity = null;
            final AdController cont = controller;
            controller = null;
            if (cont != null) {
                executor.execute(new DetachTask(this, cont));
            }
        } catch (Exception ex) {
            Log.e("ERROR", "error");
        }
    }

    public synchronized void show() {
        try {
            // A missing or not-ready controller makes this a no-op; a shown controller is removed
            // from controller, so the next load creates another.
            if (controller != null && controller.isReady()) {
                lastController = controller;
                controller = null;
                lastController.show();
            }
        } catch (Exception ex) {
            Log.e("ERROR", "error");
        }
    }

}
