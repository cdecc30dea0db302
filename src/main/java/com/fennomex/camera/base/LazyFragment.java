/*
 * Fragment that delays building its real content until it becomes visible, for pages created ahead
 * of time. When not yet visible, initViews installs an empty FrameLayout placeholder as root; the
 * first visible hint calls onLazyLoad, whose setContentView or setRootView fills the placeholder's
 * children. Pause, resume and destroy are forwarded as onLazy callbacks only once loaded, and
 * onVisibleStart and onVisibleStop fire in alternating pairs.
 */
package com.fennomex.camera.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

@SuppressWarnings({"deprecation", "unused"})
public class LazyFragment extends BaseFragment {

    private FrameLayout contentLayout;
    // True once onLazyLoad has run for the current view; reset in onDestroyView so a recreated
    // view loads again.
    private boolean loaded = false;
    // Defaults to true; the argument "intent_boolean_lazyLoad" set to false makes content load as
    // soon as the view is created.
    private boolean lazyLoad = true;
    // Saved state from view creation, replayed to onLazyLoad when loading is deferred to
    // setUserVisibleHint.
    private Bundle initBundle;
    // -1 until setUserVisibleHint is called, then 1 for visible and 0 for hidden, so a hint given
    // before the view existed decides the branch in initViews.
    private int userVisibleState = -1;
    // Guards the visible callbacks so onVisibleStart and onVisibleStop alternate.
    private boolean visibleCallbackFired = false;

    @Deprecated
    @Override
    protected final void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        this.initBundle = savedInstanceState;

        Bundle arguments = getArguments();
        if (arguments != null) {
            lazyLoad = arguments.getBoolean("intent_boolean_lazyLoad", lazyLoad);
        }

        boolean userVisibleHint;
        if (userVisibleState == -1) {
            userVisibleHint = this.getUserVisibleHint();
        } else {
            userVisibleHint = userVisibleState == 1;
        }

        // Example: created hidden, the placeholder becomes root and a later
        // setUserVisibleHint(true) loads into it. Created visible, onLazyLoad runs now with
        // contentLayout null, so its setContentView goes straight to BaseFragment.
        if (lazyLoad) {
            if (userVisibleHint && !loaded) {
                contentLayout = null;
                this.loaded = true;
                onLazyLoad(savedInstanceState);
            } else {
                // Falls back to an inflater from the application context when none was stored.
                LayoutInflater layoutInflater = (this.layoutInflater != null) ? this.layoutInflater : LayoutInflater.from(getAppContext());
                contentLayout = new FrameLayout(layoutInflater.getContext());
                View view = createLazyView(layoutInflater, contentLayout);
                if (view != null) {
                    contentLayout.addView(view);
                }
                contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                super.setRootView(contentLayout);
            }
        } else {
            this.loaded = true;
            onLazyLoad(savedInstanceState);
        }
    }

    protected View createLazyView(LayoutInflater layoutInflater, ViewGroup contentLayout) {
        return null;
    }

    @Override
    public void setContentView(int layoutId) {
        // Children are swapped only while the placeholder is the root and already attached to a
        // parent; otherwise the call inflates a new root as usual.
        if (lazyLoad && contentLayout != null && getRootView() == contentLayout && getRootView().getParent() != null) {
            this.contentLayout.removeAllViews();
            // Inflating against the placeholder gives the view FrameLayout layout params without
            // attaching it.
            View view = this.layoutInflater.inflate(layoutId, this.contentLayout, false);
            this.contentLayout.addView(view);
        } else {
            super.setContentView(layoutId);
        }
    }

    protected void onLazyLoad(Bundle savedInstanceState) {
    }

    @Override
    @Deprecated
    public final void onDestroyView() {
        super.onDestroyView();
        if (loaded) {
            this.onLazyDestroyView();
        }
        loaded = false;
    }

    protected void onLazyDestroyView() {
    }

    @Override
    @Deprecated
    public final void onPause() {
        super.onPause();
        if (loaded) {
            this.onLazyPause();
        }
    }

    protected void onLazyPause() {
    }

    @Override
    @Deprecated
    public final void onResume() {
        super.onResume();
        if (loaded) {
            this.onLazyResume();
        }
    }

    protected void onLazyResume() {
    }

    @Override
    @Deprecated
    public final void onStart() {
        super.onStart();
        // The visible hint is also required, so a hidden page kept alive does not report itself
        // visible.
        if (loaded && !visibleCallbackFired && this.getUserVisibleHint()) {
            visibleCallbackFired = true;
            this.onVisibleStart();
        }
    }

    protected void onVisibleStart() {
    }

    @Override
    @Deprecated
    public final void onStop() {
        super.onStop();
        if (loaded && visibleCallbackFired && this.getUserVisibleHint()) {
            visibleCallbackFired = false;
            this.onVisibleStop();
        }
    }

    protected void onVisibleStop() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisibleState = isVisibleToUser ? 1 : 0;
        // Before the view exists getRootView is null, so only the state is recorded and initViews
        // uses it later.
        if (isVisibleToUser && !loaded && getRootView() != null) {
            loaded = true;
            onLazyLoad(initBundle);
            // onLazyResume follows directly because onResume forwards it only once loaded.
            onLazyResume();
        }
        if (loaded && getRootView() != null) {
            if (isVisibleToUser && !visibleCallbackFired) {
                visibleCallbackFired = true;
                onVisibleStart();
            } else if (!isVisibleToUser && visibleCallbackFired) {
                visibleCallbackFired = false;
                onVisibleStop();
            }
        }
    }

    @Override
    public void setRootView(View view) {
        // Same condition as setContentView: an attached placeholder keeps its place and receives
        // the view as its only child.
        if (lazyLoad && contentLayout != null && getRootView() == contentLayout && getRootView().getParent() != null) {
            this.contentLayout.removeAllViews();
            this.contentLayout.addView(view);
        } else {
            super.setRootView(view);
        }
    }
}
