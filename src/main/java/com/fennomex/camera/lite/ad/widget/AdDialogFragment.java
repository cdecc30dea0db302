/*
 * Hosts AdDialog inside a DialogFragment and keeps the current ad in a static field so it survives
 * activity recreation. showAd stores the ad and plays the success animation. On recreation,
 * onActivityCreated restores the title from saved state and setupDialog reapplies the title, the
 * ad and a click listener. Cancel, dismiss and an ad click all lead to removeFragment, which
 * removes the fragment, notifies the Listener and clears the shared ad.
 */
package com.fennomex.camera.lite.ad.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import org.galvalor.stark.openapi.NativeAd2;

public class AdDialogFragment extends DialogFragment implements AdDialog.Listener {
    private Listener listener;
    private String title;
    /**
     * Static, so it is shared by all instances and outlives recreation on a configuration change.
     * removeFragment clears it, as does onDestroy when the activity is not being recreated.
     */
    private static NativeAd2 nativeAd;
    AdDialog dialog;

    private void setupDialog() {
        if (dialog == null) return;

        // References have already been set, set content back.
        if (title != null) {
            dialog.setTitle(title);
        }

        if (nativeAd != null) {
            dialog.showContent();
            dialog.setNativeAd(nativeAd);
            nativeAd.setEventListener(new DialogAdClickListener(this));
        }
    }

    final void removeFragment() {
        // commitAllowingStateLoss lets removal go ahead after state is saved. Any exception, such
        // as requireActivity throwing when detached, skips the listener, but the ad is still
        // cleared below.
        try {
            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .remove(this)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                    .commitAllowingStateLoss();
            if (listener != null)
                listener.onDialogClosed();
        } catch (Exception e) {
        }
        nativeAd = null;
    }

    @Override
    public void onCancelled() {
        removeFragment();
    }

    @Override
    public void onDestroy() {
        Activity activity = getActivity();
        // During a configuration change the new fragment reuses the static ad, so the ad is
        // cleared only on a real teardown or when no activity is attached.
        if (activity == null || !activity.isChangingConfigurations()) {
            nativeAd = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            setupDialog();
        }
    }

    public interface Listener {
        void onDialogClosed();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            if (this.listener == null)
                this.listener = (Listener) activity;
        } catch (Exception ignore) {
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Arguments must come from newInstance; a fragment created without them fails here.
        title = arguments.getString("title");
        boolean cancelable = arguments.getBoolean("cancelable");

        if (dialog == null) {
            dialog = new AdDialog(getContext(), this, title, cancelable);
        }
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("title", title);
        super.onSaveInstanceState(outState);
    }

    public void showLoading() {
        if (dialog != null)
            dialog.showLoading();
    }

    @Override
    public void dismiss() {
        try {
            // Hides the dialog; removeFragment then also notifies the listener and clears the ad.
            super.dismissAllowingStateLoss();
        } catch (Exception ignore) {
        }
        removeFragment();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void updateTitle(String title) {
        this.title = title;
        if (dialog != null) {
            dialog.setTitle(title);
            // With a null listener the tick plays with no follow-up, so this call does not reveal
            // the ad.
            dialog.playSuccessAnimation(null);
        }
    }

    public static AdDialogFragment newInstance(String title, boolean cancelable) {
        AdDialogFragment f = new AdDialogFragment();
        // Supply title input as an argument.
        f.setCancelable(cancelable);
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putBoolean("cancelable", cancelable);
        f.setArguments(args);
        return f;
    }

    public void showAd(NativeAd2 ad, String title) {
        // Stored even before the dialog exists, so setupDialog can show it after recreation.
        nativeAd = ad;
        this.title = title;
        if (dialog != null) {
            dialog.setTitle(title);
            dialog.playSuccessAnimation(new AdAnimationListener(this, ad));
        }
    }
}
