/*
 * Drives one analysis session. The constructor links this presenter to its host and reads the
 * threshold. onStart registers an AnalysisCallback with the ImageCleaner singleton and starts a
 * scan. onStop and onRelease tear the session down. The callback reads and replaces currentGroup,
 * similarGroup and host, so onStop nulls them, and later callbacks then return early on their null
 * checks.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class AnalysisPresenter implements PresenterView {

    AtomicInteger runningCount;
    DuplicateGroupItem currentGroup = new DuplicateGroupItem();
    SimilarGroupItem similarGroup = new SimilarGroupItem();
    AnalysisPresenter2 host;
    private final Long threshold;

    private ImageCleaner.ScanObserver analysisListener;
    public AnalysisPresenter(AnalysisPresenter2 host) {
        (this.host = host).setAnalysisTask(this);
        // Read once per presenter, so a config change only reaches presenters created afterwards.
        threshold = new AnalysisConfigPrefs(host.getApplicationContext()).getImageSizeLimit();
    }

    private void register() {
        analysisListener = new AnalysisCallback(this);

        // register observer to manage(or modify) the analysis group data
        // and scanning status
        ImageCleaner.getInstance().addObserver(analysisListener);

        // start to analysis the all photo related to us
        if (null != host) {
            // The threshold is set before startScan so that it applies to this scan.
            ImageCleaner.getInstance().setThreshold(threshold);
            ImageCleaner.getInstance().startScan(host.getApplicationContext());
        }
    }

    /**
     * Creates the counter that AnalysisCallback updates; call it before onStart, because the first
     * scan event uses the counter directly.
     */
    public void initCounter() { runningCount = new AtomicInteger(); }

    @Override
    public boolean isCompleted() {
        return runningCount.get() > 0 ;
    }

    @Override
    public void onStop() {
        ImageCleaner.getInstance().release();

        similarGroup = null;
        currentGroup = null;
        host = null;
    }

    @Override
    public void onRelease() {

        // Removes the observer only if onStart created one.
        if (null != analysisListener)
            ImageCleaner.getInstance().removeObserver(analysisListener);
    }

    @Override
    public void onStart() {
        register();
    }
}
