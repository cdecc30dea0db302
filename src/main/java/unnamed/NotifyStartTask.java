/*
 * First step of MediaStoreScanner.scan, run on the UI thread. It tells the observer the query is
 * starting, which QueryListener uses to raise ImageCleaner's counter.
 */
package unnamed;

import java.util.concurrent.Callable;

class NotifyStartTask implements Callable {
  final MediaStoreScanner scanner;

  NotifyStartTask(MediaStoreScanner scanner) {
    this.scanner = scanner;
  }

  public Void notifyStarted() {
    if (scanner.observer != null) {
      scanner.observer.onStarted();
    }
    return null;
  }

  @Override
  public Object call() {
    return notifyStarted();
  }
}
