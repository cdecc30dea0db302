package org.uma.dialog;

import android.app.Dialog;

/**
 * Dismisses a dialog, ignoring the error thrown when its window is no longer attached.
 */
public class DialogDismisser {

	public static void dismiss(Dialog dialog) {
		try {
			dialog.dismiss();
		} catch (IllegalArgumentException e) {
			// the window was already detached from the window manager
		}
	}
}
