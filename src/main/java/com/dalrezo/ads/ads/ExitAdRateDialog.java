package com.dalrezo.ads.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.nortetro.Placement;
import com.photoeditor.cutpaste.R;

import java.lang.ref.WeakReference;

/**
 * The dialog on leaving the home screen: rate the app in the store, exit, or stay, with the house
 * ad of the back placement when one has loaded. loadAd prepares it for the activity that will show
 * it and starts loading the ad.
 */
public final class ExitAdRateDialog {
    private static WeakReference<Activity> preparedFor;
    private static AdMessageView adView;
    private static AlertDialog showing;

    private ExitAdRateDialog() {
    }

    public static void loadAd(Activity activity) {
        preparedFor = new WeakReference<>(activity);
        adView = new AdMessageView(activity, Placement.BACK);
        final Activity owner = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed != owner) {
                    return;
                }
                destroyed.getApplication().unregisterActivityLifecycleCallbacks(this);
                if (preparedFor != null && preparedFor.get() == destroyed) {
                    preparedFor = null;
                    adView = null;
                }
                if (showing != null && showing.getOwnerActivity() == destroyed) {
                    showing = null;
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }

    public static void show(final Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        if (showing != null && showing.isShowing()) {
            return;
        }
        if (preparedFor == null || preparedFor.get() != activity) {
            loadAd(activity);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (adView.getVisibility() == View.VISIBLE) {
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            builder.setView(adView);
        }
        showing = builder
                .setTitle(R.string.start_exit_title)
                .setMessage(R.string.start_exit_message)
                .setPositiveButton(R.string.start_exit_rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openStore(activity);
                    }
                })
                .setNegativeButton(R.string.start_exit_quit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNeutralButton(R.string.start_exit_cancel, null)
                .create();
        showing.setOwnerActivity(activity);
        showing.show();
    }

    static void openStore(Activity activity) {
        String pkg = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }
}
