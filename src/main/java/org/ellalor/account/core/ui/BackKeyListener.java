/*
 * Key listener that the loading dialog uses while it shows as not cancelable.
 */
package org.ellalor.account.core.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {

    final BaseActivity activity;

    BackKeyListener(BaseActivity mActivity) {
        this.activity = mActivity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returns true only on the release of back, marking it handled; the press and all other
        // keys pass through.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP;
    }
}
