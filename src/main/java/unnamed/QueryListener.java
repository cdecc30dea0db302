/*
 * Connects MediaStoreScanner to ImageCleaner. onResult lowers the counter before notifyFinished
 * checks it, so this scan no longer counts as running.
 */
package unnamed;

class QueryListener implements MediaStoreScanner.QueryObserver {
  final ImageCleaner cleaner;

  QueryListener(ImageCleaner cleaner) {
    this.cleaner = cleaner;
  }

  @Override
  public void onStarted() {
    cleaner.scanningCount.incrementAndGet();
  }

  @Override
  public void onResult(DuplicateGroupItem group) {
    cleaner.scanningCount.decrementAndGet();
    cleaner.onMediaResults(group);
    cleaner.notifyFinished();
  }
}
