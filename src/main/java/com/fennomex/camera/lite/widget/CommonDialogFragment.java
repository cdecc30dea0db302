/*
 * Shows a permission-style dialog as a DialogFragment. newInstance packs the title, description,
 * type code, button texts and visibility flags into the arguments bundle, and onCreateDialog reads
 * them back to build a PermissionDialog with this fragment as its listener. Presses arrive in
 * onEnable or onCancel. Each reports the type to the Listener, removes the fragment with a
 * state-loss-tolerant transaction and asks a BaseActivity host to refresh immersive mode. The
 * Listener comes from setListener, or failing that from the host activity in onAttach.
 */
package com.fennomex.camera.lite.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fennomex.camera.base.BaseActivity;

import app.ui.dialog.PermissionDialog;

public class CommonDialogFragment extends DialogFragment implements PermissionDialog.Listener {

    /**
     * Receives confirm and cancel callbacks; while null, presses only dismiss the dialog.
     */
    private Listener listener = null;

    /**
     * Safely dismiss DialogFragment
     */
    private void dismissSafely() {
        // Does nothing once detached; commitAllowingStateLoss lets the removal go through after
        // the activity saved its state, where a plain commit would throw.
        Activity activity = getActivity();
        if (activity == null) return;
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .remove(CommonDialogFragment.this)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                .commitAllowingStateLoss();
    }

    public static CommonDialogFragment newInstance(Context context, String title, String description, int type, String cancelButtonText, String eventButtonText, boolean isCancelButtonVisible, boolean isEnableButtonVisible) {
        CommonDialogFragment dialogFragment = new CommonDialogFragment();
        dialogFragment.setCancelable(true);

        // Keys written here must match those onCreateDialog reads; the caller's eventButtonText is
        // stored under enableButtonText. Keeping the values in the arguments bundle lets the
        // fragment rebuild the dialog after recreation.
        Bundle arguments = new Bundle();

        arguments.putString("title", title);
        arguments.putString("description", description);
        arguments.putInt("type", type);
        arguments.putString("cancelButtonText", cancelButtonText);
        arguments.putString("enableButtonText", eventButtonText);
        arguments.putBoolean("isCancelButtonVisible", isCancelButtonVisible);
        arguments.putBoolean("isEnableButtonVisible", isEnableButtonVisible);
        dialogFragment.setArguments(arguments);

        return dialogFragment;
    }

    @Override
    public void onEnable(int type) {
        // The listener is told before dismissal; the removal commit is asynchronous, so
        // getActivity below still returns the host.
        if (listener != null)
            listener.onConfirm(type);
        dismissSafely();
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).refreshImmersive();
        }
    }

    @Override
    public void onCancel(int type) {
        if (listener != null)
            listener.onCancelled(type);
        dismissSafely();
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).refreshImmersive();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A listener given through setListener before attaching takes priority; otherwise the
        // activity is used if it implements Listener, and a failed cast leaves the field null.
        if (listener == null) {
            try {
                listener = (Listener) activity;
            } catch (Exception e) {
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Requires the bundle set by newInstance; absent booleans read as false and an absent type
        // as 0.
        Bundle arguments = getArguments();

        String title = arguments.getString("title");
        String description = arguments.getString("description");
        int type = arguments.getInt("type");
        String cancelButtonText = arguments.getString("cancelButtonText");
        String enableButtonText = arguments.getString("enableButtonText");
        Boolean isCancelButtonVisible = arguments.getBoolean("isCancelButtonVisible");
        Boolean isEnableButtonVisible = arguments.getBoolean("isEnableButtonVisible");

        // Passing this fragment as the listener routes the dialog's buttons back to onEnable and
        // onCancel.
        return new PermissionDialog(getContext(), this, title, description, type, cancelButtonText, enableButtonText, isCancelButtonVisible, isEnableButtonVisible);
    }

    /**
     * Contains hack to prevent java.lang.IllegalStateException:
     * Can not perform this action after onSaveInstanceState
     *
     * @param manager DialogFragment manager
     * @param tag     DialogFragment tag
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // Commits with state loss allowed; if the transaction still throws, the dialog is simply
        // not shown.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * Contains hack to prevent java.lang.IllegalStateException:
     * Can not perform this action after onSaveInstanceState
     *
     * @param transaction FragmentTransaction that will be committed
     * @param tag         DialogFragment tag
     * @return The identifier of the saved back stack entry.
     * If the transaction wasn't committed, -1 is returned
     */
    @Override
    public int show(FragmentTransaction transaction, String tag) {
        try {
            return super.show(transaction, tag);
        } catch (IllegalStateException ignored) {
            // Retries by committing the same transaction with state loss allowed; a second failure
            // falls through to -1.
            try {
                return transaction.commitAllowingStateLoss();
            } catch (IllegalStateException ignore) {
            }
        }
        return -1;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setListener4(Listener listener) {
        setListener(listener);
    }

    /**
     * onConfirm is required; the fragment calls only onCancelled, whose default hands off to
     * onCancel2.
     */
    public interface Listener {
        void onConfirm(int type);
        // Listeners name the cancel callback either way; the one not overridden does nothing.
        default void onCancelled(int type) {
            onCancel2(type);
        }

        default void onCancel2(int type) {
        }
    }
}
