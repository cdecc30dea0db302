/*
 * Keeps at most one of a set of OptionViews checked by listening to each view's state changes and
 * unchecking the view that was checked before.
 */
package com.zalrelin.guide.view;

import android.widget.Checkable;

public class SingleCheckGroup implements OptionView.OnCheckStateChangeListener {
    private Checkable checkedView;

    /**
     * The first checked view wins; later checked views are unchecked before the listener is
     * attached, so they cause no callback: with b and c both checked, c is cleared.
     */
    public SingleCheckGroup(OptionView... views) {
        for (OptionView v : views) {
            if (v.isChecked()) {
                if (checkedView == null) {
                    checkedView = v;
                } else {
                    v.setChecked(false);
                }
            }
            v.setOnCheckStateChangeListener(this);
        }
    }

    public static SingleCheckGroup of(OptionView... views) {
        return new SingleCheckGroup(views);
    }

    @Override
    public void onCheckStateChanged(int id, Checkable v, boolean checked) {
        // Unchecking the previous view calls back here with checked=false, which clears the
        // field before it is set to the new view.
        if (checked
                && v != this.checkedView) {
            if (this.checkedView != null) {
                this.checkedView.setChecked(false);
            }
            this.checkedView = v;
        } else if (!checked && v == this.checkedView) {
            this.checkedView = null;
        }
    }

    /**
     * Null when no view is checked.
     */
    public Checkable getCheckedView() {
        return checkedView;
    }
}
