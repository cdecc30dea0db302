/*
 * Feedback settings read from the question_rc.prop file through LegacySecureConfig, built from the
 * application context.
 */
package app.feedback;

import android.content.Context;

import org.d.core.legacy.LegacySecureConfig;

public class FeedbackConfig extends LegacySecureConfig {
	private FeedbackConfig(Context context) {
		super(context, "question_rc.prop");
	}

	public static FeedbackConfig create(Context context) {
		// Passing the application context keeps the config from holding on to the caller's own
		// context.
		return new FeedbackConfig(context.getApplicationContext());
	}

	public int identity(int i) {
		return i;
	}

	public String getAppPackage(Context context) {
		return context.getPackageName();
	}

	public String getFeedbackUrl() {
		// Falls back to the built-in feedback endpoint when no url value is configured.
		return getString("url", "http://feedback.poll-service.example/v2/fb/ginfo");
	}
}
