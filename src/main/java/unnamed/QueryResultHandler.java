/*
 * Last step of MediaStoreScanner.scan, run on the UI thread. It clears scanning first so a new
 * scan can start even when the result is null or no observer is set.
 */
package unnamed;

import bolts.Task;

class QueryResultHandler implements bolts.Continuation<DuplicateGroupItem, Void> {
  final MediaStoreScanner scanner;

  QueryResultHandler(MediaStoreScanner scanner) {
    this.scanner = scanner;
  }

  public Void handleResult(Task<DuplicateGroupItem> task) {
    scanner.scanning = false;

    if (task != null && task.getResult() != null && scanner.observer != null) {
      scanner.observer.onResult(task.getResult());
    }
    return null;
  }

  @Override
  public Void then(Task task) {
    return handleResult(task);
  }
}
