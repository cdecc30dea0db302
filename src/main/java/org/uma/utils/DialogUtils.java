/*
 * Closes a dialog that is showing and clears its listeners; null is ignored.
 */
package org.uma.utils;

import android.app.Dialog;

import androidx.annotation.Nullable;

import org.uma.dialog.DialogDismisser;

public class DialogUtils {

	public static final void dismissDialog(@Nullable Dialog dialog) {
		if (dialog == null) return;

		if (dialog.isShowing()) DialogDismisser.dismiss(dialog);

		// This runs even for a dialog that was not showing.
		dialog.setOnDismissListener(null);
		dialog.setOnShowListener(null);
		dialog.setOnKeyListener(null);
		dialog.setOnCancelListener(null);
	}

}
