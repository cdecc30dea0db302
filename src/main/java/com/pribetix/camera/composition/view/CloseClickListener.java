/*
 * Forwards a click on the selector's close view to CompositionSelectorContainer.onCloseClick.
 * DebouncingOnClickListener filters out rapid repeat clicks before doClick runs.
 */
package com.pribetix.camera.composition.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {
    final CompositionSelectorContainer_ViewBinding binding;
    final CompositionSelectorContainer container;

    CloseClickListener(CompositionSelectorContainer_ViewBinding binding, CompositionSelectorContainer container) {
        this.binding = binding;
        this.container = container;
    }

    @Override
    public void doClick(View view) {
        container.onCloseClick();
    }
}
