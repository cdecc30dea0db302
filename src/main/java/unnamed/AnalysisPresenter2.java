/*
 * Presenter contract over PresenterView that adds a scanning check, showing the record for an
 * analysis item, and access to the application context.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface AnalysisPresenter2 extends BasePresenter<PresenterView> {
    boolean isScanning();

    void showRecord(@NonNull AnalysisItem type);

    Context getApplicationContext();
}
