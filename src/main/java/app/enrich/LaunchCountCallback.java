/*
 * Records the outcome of the status upload started by EventEnricher: result 0 resets one stored
 * counter to zero and increments another, any other result stores the captured launch count plus
 * one, and both paths apply the shared editor.
 */
package app.enrich;

import android.content.SharedPreferences;

import app.upload3.UploadManager;

import org.zenlatec.analytics.util.Preferences;

class LaunchCountCallback implements UploadManager.UploadCallback {
    final EventEnricher owner;
    final SharedPreferences.Editor editor;
    final SharedPreferences preferences;
    final int launchCount;

    LaunchCountCallback(EventEnricher owner, SharedPreferences.Editor editor, SharedPreferences preferences, int launchCount) {
        this.owner = owner;
        this.editor = editor;
        this.preferences = preferences;
        this.launchCount = launchCount;
    }

    @Override
    public void onResult(int i) {
        if (i == 0) {
            Preferences.setInt("", 0, this.editor);
            Preferences.setInt("", this.preferences.getInt("", 0) + 1, this.editor);
        } else {
            Preferences.setInt("", this.launchCount + 1, this.editor);
        }
        this.editor.apply();
    }
}
