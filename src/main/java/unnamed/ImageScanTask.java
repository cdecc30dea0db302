/*
 * Either replays cached similar-image results or starts a new search, depending on what
 * ImageScanCache.isStale returns for the requested threshold.
 */
package unnamed;

import android.content.Context;

import com.image.quality.similar.SimilarImageFinder;

import java.util.Iterator;
import java.util.concurrent.Callable;

class ImageScanTask implements Callable {
  final ImageScanCache scanner;
  final double threshold;
  final Context context;

  ImageScanTask(ImageScanCache scanner, double threshold, Context context) {
    this.scanner = scanner;
    this.threshold = threshold;
    this.context = context;
  }

  public Void run() {
    // On the cached path, empty groups are dropped first. Listeners then get onResultsReady before
    // onResultsUpdated, the same order a real scan produces, so SimilarResultListener's counter
    // rises and then falls back.
    if (!scanner.isStale(threshold)) {
      scanner.removeEmptyGroups();
      if (scanner.listeners != null) {
        for (Iterator iterator = scanner.listeners.iterator(); iterator.hasNext(); ) {
          ImageScanCache.ScanListener listener =
              (ImageScanCache.ScanListener) iterator.next();
          listener.onResultsReady(scanner.results);
        }
      }
      scanner.scanning = false;
      if (scanner.listeners != null) {
        for (Iterator iterator1 = scanner.listeners.iterator(); iterator1.hasNext(); ) {
          ImageScanCache.ScanListener listener1 =
              (ImageScanCache.ScanListener) iterator1.next();
          listener1.onResultsUpdated(scanner.results);
        }
      }
      return null;
    }
    // Records the threshold used, then hands the progress callbacks to ScanCallbackAdapter, which
    // clears scanning in onFinished.
    scanner.lastRatio = threshold;
    SimilarImageFinder.findSimilarImages(context, new ScanCallbackAdapter(this), threshold);
    return null;
  }

  @Override
  public Object call() {
    return run();
  }
}
