/*
 * Adapts Android's View.OnClickListener to a ClickInterface by passing the clicked view straight
 * through.
 */
package org.galvalor.stark.core.natives;

import android.view.View;

class ClickListenerAdapter implements View.OnClickListener {
    final ClickListenerBinder outer;
    final ClickInterface clickHandler;

    ClickListenerAdapter(ClickListenerBinder clickListenerBinder, ClickInterface clickInterface) {
        this.outer = clickListenerBinder;
        this.clickHandler = clickInterface;
    }

    /**
     * There is no null guard because the binder builds this adapter only after checking the
     * handler.
     */
    @Override
    public void onClick(View view) {
        this.clickHandler.handleClick(view);
    }
}
