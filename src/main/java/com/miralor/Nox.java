/*
 * Static entry point. init hands the Application and config to the UpdateManager singleton once,
 * and startUpdate asks it for a manual check with a checker, a no-update action and an error
 * action.
 */
package com.miralor;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.miralor.core.ManualUpdatePrompt;
import com.miralor.core.UpdateManager;
import com.miralor.update.DownloadInfo2;

import java.util.List;

public class Nox {
	private static boolean initialized;
	private Nox() {}
	
	public static void init(Application app, NoxConfig noxConfig) {
		synchronized (Nox.class) {
			// Later calls return here, so a config passed to a second init is ignored.
			if (initialized) return;
			initialized = true;
		}
		UpdateManager.getInstance().init(app, noxConfig);
	}
	
	public static void startUpdate(Context context, String eventTag, @NonNull UpdateChecker checker, final ContextBoundAction<List<DownloadInfo2>> noUpdate, @NonNull final ContextBoundAction<Context> noxErrorAction) {
		UpdateManager.getInstance().checkManually(context, eventTag, checker, noUpdate, noxErrorAction);
	}
	
	public static void startUpdate(Context context) {
		// This form uses the package name as the event tag, a ManualUpdatePrompt as the checker
		// and no no-update action.
		startUpdate(context, context.getPackageName(), new ManualUpdatePrompt(context), null, new UpdateManager.NoUpdateCallback(context));
	}

	public static void stopUpdate() {
		UpdateManager.getInstance().startMainActivity();
	}

}
