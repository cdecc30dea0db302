/*
 * Runs on the UI thread after the background task and applies its result to the activity's install
 * button, taking the text colour from the wrapper's swatch and using the state drawable as the
 * background. It does nothing when the task or its result is missing, the activity is finishing,
 * or the drawable is absent.
 */
package org.galvalor.stark.core.wrapperads;

import bolts.Continuation;
import bolts.Task;

import org.galvalor.stark.util.StateDrawableFactory;

/**
 *  Set up background
 */

class BackgroundLoadCallback implements Continuation<Object, Object> {

    final InterstitialAdActivity activity;

    BackgroundLoadCallback(InterstitialAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) {
        if (task == null || task.getResult() == null) {
            return null;
        }

        // The activity may have closed while the drawable was built in the background.
        if (activity.isFinishing()) {
            return null;
        }

        StateDrawableFactory.StateListDrawableWrapper stateListDrawableWrapper =
            (StateDrawableFactory.StateListDrawableWrapper) task.getResult();

        if (stateListDrawableWrapper == null || stateListDrawableWrapper.stateDrawable == null) {
            return null;
        }

        // If styling throws, the button keeps its default look.
        try {
            activity.installButton.setTextColor(stateListDrawableWrapper.swatch.getBodyTextColor());
            activity.installButton.setBackgroundDrawable(stateListDrawableWrapper.stateDrawable);
        } catch (Exception e) {
            // ignore
        }

        return null;
    }

}
