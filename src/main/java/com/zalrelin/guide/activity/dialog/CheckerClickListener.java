/*
 * Click handler for Checker that flips its state, forces a redraw so the background updates, and
 * then reports the new value to the checked-change listener.
 */
package com.zalrelin.guide.activity.dialog;

import android.view.View;

class CheckerClickListener implements View.OnClickListener {

    final Checker checker;

    CheckerClickListener(Checker checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(View v) {
        checker.toggle();
        checker.invalidate();
        if (checker.checkedListener != null) {
            checker.checkedListener.onCheckedChanged((Checker) v, checker.isChecked());
        }
    }

}
