/*
 * Base for the splash fragments: subclasses supply a layout id and bind their views in initViews,
 * which onCreateView calls right after inflating. A subclass calls markReady once the user taps
 * the ad, and when the fragment resumes after that, the host Activity is finished.
 */
package org.galvalor.splash.sdk.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public abstract class BaseSplashFragment extends Fragment {

    /**
     * Set by markReady and never cleared; read by onResume and by the delayed close tasks.
     */
    private boolean ready;

    public abstract int getLayoutId();

    public abstract void initViews(View rootView);

    public void markReady() {
        this.ready = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root params are not resolved against the
        // container.
        View root = inflater.inflate(getLayoutId(), null);
        initViews(root);
        return root;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isActivityFinishing() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ready) {
            finishActivity();
        }
    }

    public void finishActivity() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        } else {
            activity.finish();
        }
    }

}
