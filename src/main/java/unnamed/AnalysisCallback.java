/*
 * Receives ImageCleaner scan events for an AnalysisPresenter, adjusts its running counter and
 * shows each finished similar or duplicate group on the host. Each handler uses runningCount, so
 * the presenter's initCounter must run before any event arrives.
 */
package unnamed;

import bolts.Task;

class AnalysisCallback implements ImageCleaner.ScanObserver {
    final AnalysisPresenter owner;

    AnalysisCallback(AnalysisPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onScanStarted() {
        // Adds two to match the two handlers below, each of which subtracts one, so the count is
        // back at zero once both have fired.
        owner.runningCount.getAndAdd(2);
    }

    @Override
    public void onScanFinished() { }

    @Override
    public void onSimilarScanned(SimilarGroupItem item) {
        owner.runningCount.decrementAndGet();

        if (null == owner.host || owner.host.isScanning())
            return;

        // Similar results are applied on the UI thread by AnalysisResultCallable, while duplicate
        // results below are applied on the calling thread.
        Task.call(new AnalysisResultCallable(this, item), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onMediaScanned(DuplicateGroupItem item) {
        owner.runningCount.decrementAndGet();

        if (null == owner.host || owner.host.isScanning() || null == owner.currentGroup)
            return;

        // The old group is marked done before it is replaced; a null item leaves that same group
        // in place, and it is shown again.
        owner.currentGroup.state = DuplicateGroupItem.STATE_DONE;

        if (null != item)
            owner.currentGroup = item;

        // show record.
        owner.host.showRecord(owner.currentGroup);
    }
}
