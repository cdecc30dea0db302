/*
 * Shows a cancelable loading dialog with a title and a progress wheel. On startSuccessAnimation it
 * swaps the wheel for a tick frame and animates the masks and the tick. onCreateView fills every
 * view field, so showProgress and startSuccessAnimation only work after it has run. The finished
 * flag, set by dismissDialog and by LoadingAnimationListener, decides what onDetach does: a detach
 * before finishing calls onDismiss on a host activity that implements Listener, while a
 * self-dismissal reports nothing. show and dismissDialog commit with state loss allowed, so they
 * do not throw after the activity has saved its state.
 */
package com.fennomex.camera.lite.views;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.lite.widget.AnimationLoader;
import com.fennomex.camera.lite.widget.ProgressWheel;
import com.fennomex.camera.lite.widget.SuccessTickView;

public class LoadingDialogFragment extends DialogFragment {
    private TextView titleView;
    private String title;
    private ProgressWheel progressWheel;
    private FrameLayout successFrame;
    private SuccessTickView successTick;
    private View maskLeft, maskRight;
    /**
     * Its first two child animations go to the left and right masks in startSuccessAnimation, so
     * the loaded set needs at least two.
     */
    private AnimationSet animatonSet;
    private Listener listener = null;
    /**
     * Package-private so LoadingAnimationListener can set it; true means the dialog ended itself
     * rather than being cancelled.
     */
    boolean finished = false;

    /**
     * setCancelable(true) matters beyond back-press handling, because onAttach and onDetach both
     * check isCancelable before touching the listener.
     */
    public LoadingDialogFragment() {
        // Required empty public constructor
        setCancelable(true);
    }

    /**
     * The title travels in the arguments Bundle, so it survives fragment recreation; onCreateView
     * reads it back under the same key.
     */
    public static LoadingDialogFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * finished is set before the removal, so the onDetach that follows sees a completed load and
     * skips onDismiss.
     */
    public void dismissDialog() {
        finished = true;
        // Does nothing once detached; the state-loss commit lets the removal go through after the
        // activity's state was saved.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.getSupportFragmentManager().beginTransaction().remove(this).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                .commitAllowingStateLoss();
        // After the removal, a BaseActivity host gets a chance to refresh its immersive state.
        if (activity != null && activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.refreshImmersive();
        }
    }

    public void startSuccessAnimation() {
        Animation successBowAnim = AnimationLoader.loadAnimation(getContext(), R.anim.success_bow_roate);
        progressWheel.setVisibility(View.GONE);
        successFrame.setVisibility(View.VISIBLE);
        maskLeft.startAnimation(animatonSet.getAnimations().get(0));
        maskRight.startAnimation(animatonSet.getAnimations().get(1));
        // Hands SuccessTickView a LoadingAnimationListener, whose onAnimationEnd sets finished and
        // dismisses this dialog.
        successTick.startTickAnim(new LoadingAnimationListener(LoadingDialogFragment.this));
        maskRight.startAnimation(successBowAnim);
    }

    /**
     * Called at the end of onCreateView, so every newly built view starts in the progress state
     * rather than on the tick.
     */
    public void showProgress() {
        progressWheel.setVisibility(View.VISIBLE);
        successFrame.setVisibility(View.GONE);
    }

    /**
     * A host that does not implement Listener throws ClassCastException here, which is swallowed,
     * so listener stays null and onDetach notifies no one.
     */
    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            if (listener == null && isCancelable()) {
                listener = (Listener) activity;
            }
        } catch (Exception ignored) {
        }
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.snippet_progressbar_loading, container);
        // Window features must be requested before content is set, and DialogFragment installs
        // this view only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        animatonSet = (AnimationSet) AnimationLoader.loadAnimation(getContext(), R.anim.success_mask_layout);
        successFrame = (FrameLayout) v.findViewById(R.id.success_frame);
        successTick = (SuccessTickView) v.findViewById(R.id.success_tick);
        successTick.setPaintColor(R.color.loading_dialog_bar_color);
        successTick.setLineWidth(2);

        progressWheel = (ProgressWheel) v.findViewById(R.id.progressWheel);
        progressWheel.setBarColor(getContext().getResources().getColor(R.color.loading_dialog_bar_color));
        maskLeft = successFrame.findViewById(R.id.mask_left);
        maskRight = successFrame.findViewById(R.id.mask_right);
        titleView = (TextView) v.findViewById(R.id.tv_title);
        // Requires the arguments from newInstance; a fragment made with the bare constructor has
        // no Bundle here.
        title = getArguments().getString("title");
        titleView.setText(title);
        showProgress();
        return v;
    }

    /**
     * For example, a back press on this cancelable dialog detaches it with finished still false,
     * so the host's onDismiss runs.
     */
    @Override public void onDetach() {
        if (!finished && isCancelable()) {
            if (listener != null) {
                listener.onDismiss();
            }
        }
        super.onDetach();
    }

    @Override public void onStart() {
        super.onStart();
        // Outside taps no longer dismiss, but the back key still can because the dialog stays
        // cancelable.
        getDialog().setCanceledOnTouchOutside(false);
    }

    public interface Listener {
        void onDismiss();
    }

    /**
     * Overridden to commit with state loss allowed; if the transaction still throws
     * IllegalStateException, the dialog is simply not shown.
     */
    @Override public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException ignored) {
        }
    }
}
