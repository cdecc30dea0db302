/*
 * A click anywhere on the attached guide fades it out; the guide is reached through its
 * AttachRunnable.
 */
package com.fennomex.floatview;

import android.view.View;

class HandClickListener implements View.OnClickListener {

    final AttachRunnable owner;

    HandClickListener(AttachRunnable attachRunnable) {
        this.owner = attachRunnable;
    }

    @Override
    public void onClick(View v) {
        owner.owner.fadeOut();
    }

}
