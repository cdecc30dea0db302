/*
 * Attaches one click handler to a view and every descendant, and removes listeners from a whole
 * view tree again.
 */
package org.galvalor.stark.core.natives;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.galvalor.stark.util.NullChecks;

public class ClickListenerBinder {
    @NonNull
    private final Context appContext;

    /**
     * Keeps the application context rather than the caller's, so an Activity passed in is not
     * held.
     */
    public ClickListenerBinder(@NonNull Context context) {
        NullChecks.checkNotNull(context);
        this.appContext = context.getApplicationContext();
    }

    /**
     * Null inputs go through the non-throwing checks and are skipped; one adapter instance is
     * shared by every view in the tree.
     */
    public void setClickListener(@NonNull View view, @NonNull ClickInterface clickInterface) {
        if (NullChecks.NoThrow.checkNotNull(view, "Cannot set click listener on a null view")) {
            if (NullChecks.NoThrow.checkNotNull(clickInterface, "Cannot set click listener with a null ClickInterface")) {
                setClickListenerRecursive(view, new ClickListenerAdapter(this, clickInterface));
            }
        }
    }

    public void clearClickListeners(View view) {
        if (view == null) {
            return;
        }
        // Android's setOnClickListener marks a view clickable even when given null, so
        // setClickable(false) must come after it.
        view.setOnClickListener(null);
        view.setClickable(false);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                clearClickListeners(viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * Sets the parent first and then recurses into each child, so a tap on any nested view reaches
     * the same handler.
     */
    private void setClickListenerRecursive(@NonNull View view, @Nullable View.OnClickListener onClickListener) {
        view.setOnClickListener(onClickListener);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                setClickListenerRecursive(viewGroup.getChildAt(i), onClickListener);
            }
        }
    }
}
