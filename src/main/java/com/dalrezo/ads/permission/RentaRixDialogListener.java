/*
 * Receives the grant and later button clicks of a RentaRixDialog.
 */
package com.dalrezo.ads.permission;

import android.app.Dialog;

public interface RentaRixDialogListener {

    void onGrant(Dialog dialog);

    void onLater(Dialog dialog);
}
